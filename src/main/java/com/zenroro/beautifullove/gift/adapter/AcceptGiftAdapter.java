/*
 * Binds gift records into list rows for a quick adapter. Each row shows a title worded by gift
 * direction, the goods, the time, an avatar and an accept-state badge. The url set through setUrl
 * picks the direction, and rows bound before it is set use the "you give" wording. On a row tap,
 * that url and the row's record are forwarded to GiftDetailsActivity.
 */
package com.zenroro.beautifullove.gift.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.obnotia.mylibrary.commonutils.ImageLoaderUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenroro.beautifullove.R;
import com.zenroro.beautifullove.gift.bean.AcceptGiftBean;
import com.zenroro.beautifullove.gift.ui.GiftDetailsActivity;

import java.util.List;

public class AcceptGiftAdapter extends BaseQuickAdapter<AcceptGiftBean> {
    /**
     * Url the list was loaded from; it is read when a row is bound and again when a row is
     * clicked.
     */
    private String url;

    public void setUrl(String url) {
        this.url = url;
    }

    public AcceptGiftAdapter(List<AcceptGiftBean> data) {
        super(R.layout.accept_gift_item,data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final AcceptGiftBean bean) {

        // A url whose path names the received-gifts query gives the "sender gives you" wording.
        // Any other url, including null, gives the "you give" wording.
        if (url != null && url.endsWith("/order/queryGiftByMyAccept.action")){
            baseViewHolder
                    .setText(R.id.accept_gift_item_title, bean.getUserName()+" 送给 您 "+ bean.getNum()+"件礼物")
                    .setText(R.id.accept_gift_item_goods,bean.getGoods())
                    .setText(R.id.accept_gift_item_time,bean.getTime());
        }else {
            baseViewHolder
                    .setText(R.id.accept_gift_item_title,"您 送给 "+ bean.getUserName()+" "+bean.getNum()+"件礼物")
                    .setText(R.id.accept_gift_item_goods,bean.getGoods())
                    .setText(R.id.accept_gift_item_time,bean.getTime());
        }

        // Loads the sender's or recipient's photo into the avatar view of this row.
        ImageLoaderUtils.displayHead(mContext,(ImageView) (baseViewHolder.getView(R.id.accept_gift_item_image)), bean.getPhoto());

        View view = baseViewHolder.getConvertView();
        // The listener is reattached on every bind, so a recycled row always opens the record it
        // currently displays.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, GiftDetailsActivity.class);
                intent.putExtra("url",url);
                // Passing the record as an extra requires AcceptGiftBean to be Serializable or
                // Parcelable.
                intent.putExtra("bean",bean);
                mContext.startActivity(intent);
            }
        });

        // Accept codes 1 to 4 mean not chosen, refused, received and expired; 2 and 4 share the
        // grey refused icon, while 1 and 3 use the accent colour. Any other code sets no badge.
        if (bean.getAccept()==1){
            ((ImageView)(baseViewHolder.getView(R.id.gift_details_right_state))).setImageResource(R.drawable.gift_details_no_accept_gift);
            baseViewHolder.setText(R.id.accept_gift_right_state_text,"未选择")
                    .setTextColor(R.id.accept_gift_right_state_text,mContext.getResources().getColor(R.color.color_ff6f60));
        }else if (bean.getAccept()==2){
            ((ImageView)(baseViewHolder.getView(R.id.gift_details_right_state))).setImageResource(R.drawable.gift_details_refu_gift);
            baseViewHolder.setText(R.id.accept_gift_right_state_text,"已拒绝")
                    .setTextColor(R.id.accept_gift_right_state_text,mContext.getResources().getColor(R.color.color_999999));
        }else if (bean.getAccept()==3){
            ((ImageView)(baseViewHolder.getView(R.id.gift_details_right_state))).setImageResource(R.drawable.gift_details_accept_gift);
            baseViewHolder.setText(R.id.accept_gift_right_state_text,"已接收")
                    .setTextColor(R.id.accept_gift_right_state_text,mContext.getResources().getColor(R.color.color_ff6f60));
        }else if (bean.getAccept()==4){
            ((ImageView)(baseViewHolder.getView(R.id.gift_details_right_state))).setImageResource(R.drawable.gift_details_refu_gift);
            baseViewHolder.setText(R.id.accept_gift_right_state_text,"已过期")
                    .setTextColor(R.id.accept_gift_right_state_text,mContext.getResources().getColor(R.color.color_999999));
        }

    }
}
