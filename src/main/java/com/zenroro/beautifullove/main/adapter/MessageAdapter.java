/*
 * Lists notification messages with a formatted date and text. A tap opens a screen chosen by the
 * message's type string. For "gift", "order" and "goods", the message's JSON data is decoded with
 * the shared Gson instance to get the order number the target screen needs.
 */
package com.zenroro.beautifullove.main.adapter;

import android.content.Intent;
import android.view.View;

import com.obnotia.mylibrary.commonutils.TimeUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenroro.beautifullove.R;
import com.zenroro.beautifullove.app.AppConstant;
import com.zenroro.beautifullove.center.ui.FriendsDetailsActivity;
import com.zenroro.beautifullove.gift.bean.AcceptGiftBean;
import com.zenroro.beautifullove.gift.ui.GiftDetailsActivity;
import com.zenroro.beautifullove.main.bean.MessageBean;
import com.zenroro.beautifullove.main.bean.MessageDataBean;
import com.zenroro.beautifullove.order.bean.OrderBean;
import com.zenroro.beautifullove.order.ui.MyGoodsOrderActivity;
import com.zenroro.beautifullove.order.ui.MyOrderDetailsActivity;

import java.util.List;

public class MessageAdapter extends BaseQuickAdapter<MessageBean> {

    public MessageAdapter(List<MessageBean> data) {
        super(R.layout.announcement_item, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final MessageBean messageBean) {
        // creationTime is a string of seconds: it is parsed to long and multiplied by 1000 to give
        // milliseconds, so "1600" becomes 1,600,000. A non-numeric value throws
        // NumberFormatException during binding.
        baseViewHolder.setText(R.id.announcement_item_date, TimeUtil.getStringByFormat(Long.parseLong(messageBean.getCreationTime()) * 1000, TimeUtil.dateFormatYMDHMS))
                .setText(R.id.announcement_item_text, messageBean.getContent());

        baseViewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The constant is on the left of equals, so a null type matches no branch instead
                // of throwing. Types that match nothing, including "im", do nothing on tap.
                if ("assess".equals(messageBean.getType())) {//回复留言


                    // Opens the details screen with no extras.
                    Intent intent = new Intent(mContext, FriendsDetailsActivity.class);
                    mContext.startActivity(intent);

                } else if ("gift".equals(messageBean.getType())) {

                    Intent intent = new Intent(mContext, GiftDetailsActivity.class);
                    MessageDataBean dataBean = AppConstant.gson.fromJson(messageBean.getData(), MessageDataBean.class);
                    AcceptGiftBean bean = new AcceptGiftBean();
                    bean.setOrderNo(dataBean.getOrderNo());
                    // A data type of 0 selects the first query URL and any other value the second;
                    // the gift bean carries only the order number.
                    if (dataBean.getType() == 0) {
                        intent.putExtra("url", "https://app-server.example/carvingtime/order/queryGiftByMyAccept.action");
                    } else {
                        intent.putExtra("url", "https://app-server.example/carvingtime/order/queryGiftBySend.action");
                    }
                    intent.putExtra("bean", bean);
                    mContext.startActivity(intent);


                } else if ("order".equals(messageBean.getType())) {//结婚订单
                    // Passes an OrderBean under "bean" that holds only the order number.
                    Intent intent = new Intent(mContext, MyOrderDetailsActivity.class);
                    MessageDataBean dataBean = AppConstant.gson.fromJson(messageBean.getData(), MessageDataBean.class);
                    OrderBean orderBean = new OrderBean();
                    orderBean.setOrderNo(dataBean.getOrderNo());
                    intent.putExtra("bean", orderBean);
                    mContext.startActivity(intent);

                } else if (!"im".equals(messageBean.getType()) && "goods".equals(messageBean.getType())) {//交易订单
                    Intent intent = new Intent(mContext, MyGoodsOrderActivity.class);
                    MessageDataBean dataBean = AppConstant.gson.fromJson(messageBean.getData(), MessageDataBean.class);
                    intent.putExtra("orderNo", dataBean.getOrderNo());
                    mContext.startActivity(intent);
                }
            }
        });

    }
}
