/*
 * Binds visitor rows for a BaseQuickAdapter list. Each row shows the sender's avatar, name, age,
 * height, constellation and location, plus the visit time. The time is an updateTime in seconds,
 * turned into milliseconds with a long multiply. Tapping the avatar opens FriendsDetailsActivity:
 * with no extras when the sender's id equals the stored "id", or else with that userId and record
 * 1. Long presses go to an optional OnItemLongNoticeClickListener.
 */
package com.zenroro.beautifullove.main.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotia.mylibrary.commonutils.ImageLoaderUtils;
import com.obnotia.mylibrary.commonutils.TimeUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenroro.beautifullove.R;
import com.zenroro.beautifullove.center.ui.FriendsDetailsActivity;
import com.zenroro.beautifullove.common.utils.SPUtils;
import com.zenroro.beautifullove.main.bean.HasSeenBean;

import java.util.List;

public class HasSeenAdapter extends  BaseQuickAdapter<HasSeenBean.DataBean>{

    /**
     * Optional; while null, long presses do nothing here.
     */
    private OnItemLongNoticeClickListener onItemLongNoticeClickListener;

    public OnItemLongNoticeClickListener getOnItemLongNoticeClickListener() {
        return onItemLongNoticeClickListener;
    }

    public void setOnItemLongNoticeClickListener(OnItemLongNoticeClickListener onItemLongNoticeClickListener) {
        this.onItemLongNoticeClickListener = onItemLongNoticeClickListener;
    }

    /**
     * The constructors only pass their arguments to BaseQuickAdapter.
     */
    public HasSeenAdapter(int layoutResId, List<HasSeenBean.DataBean> data) {
        super(layoutResId, data);
    }

    public HasSeenAdapter(List<HasSeenBean.DataBean> data) {
        super(data);
    }

    public HasSeenAdapter(View contentView, List<HasSeenBean.DataBean> data) {
        super(contentView, data);
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final HasSeenBean.DataBean visitor) {
        // The click listener is set on each bind, so a recycled row opens the visitor it now
        // shows.
        baseViewHolder.getView(R.id.leavemsg_itemtwo_heard_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Compares the stored "id" preference with the sender's id to tell the user's own
                // visit from another member's.
                boolean isSelf = SPUtils.getSharedStringData(mContext,"id").equals(visitor.getSendMemberId());
                if (isSelf) {
                    mContext.startActivity(new Intent(mContext, FriendsDetailsActivity.class));
                }else {
                    Bundle bundle = new Bundle();
                    bundle.putString("userId", visitor.getSendMemberId());
                    // record 1 is sent only with another member's userId.
                    bundle.putInt("record",1);
                    Intent intent = new Intent(mContext, FriendsDetailsActivity.class);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            }
        });
            ((TextView)baseViewHolder.getView(R.id.leavemsg_itemtwo_name_tv)).setText(""+visitor.getUserName());
            ((TextView)baseViewHolder.getView(R.id.tv_age_seen)).setText(visitor.getAge()+"岁");
            // A height of 0 hides the view; both states are set because rows are recycled.
            if(visitor.getHeight()==0){
                baseViewHolder.getView(R.id.tv_height).setVisibility(View.GONE);
            }else{
                baseViewHolder.getView(R.id.tv_height).setVisibility(View.VISIBLE);
                ((TextView)baseViewHolder.getView(R.id.tv_height)).setText(visitor.getHeight()+"cm");
            }
            ((TextView)baseViewHolder.getView(R.id.tv_constellation)).setText(visitor.getConstellation());
            // Drawn as a circle, with the default head image when the photo cannot be shown.
            ImageLoaderUtils.displayCircle(mContext, (ImageView) baseViewHolder.getView(R.id.leavemsg_itemtwo_heard_img),visitor.getPhoto(), R.drawable.center_default_heard_img);
            String citys;
            // Empty text and the literal "null" both count as missing. City "A" and areas "B" give
            // "A B", areas alone gives just areas, and neither gives a fixed placeholder.
            if(!TextUtils.isEmpty(visitor.getCity())&&!"null".equals(visitor.getCity())){
                if(!TextUtils.isEmpty(visitor.getAreas())&&!"null".equals(visitor.getAreas())){
                    citys = visitor.getCity()+" "+visitor.getAreas();
                }else{
                    citys = visitor.getCity();
                }
            }else if(!TextUtils.isEmpty(visitor.getAreas())&&!"null".equals(visitor.getAreas())){
                citys = visitor.getAreas();
            }else{
                citys = "未知";
            }
            ((TextView)baseViewHolder.getView(R.id.tv_location)).setText(citys);
            ((TextView)baseViewHolder.getView(R.id.leavemsg_itemtwo_time_tv)).setText(TimeUtil.formatData( TimeUtil.dateFormatMDHMM, visitor.getUpdateTime()*1000L)+" 访问");
            // Reads the holder's position when the press happens, not when the row was bound.
            baseViewHolder.getConvertView().setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if(onItemLongNoticeClickListener!=null){
                        onItemLongNoticeClickListener.onItemLongClick(HasSeenAdapter.this,v,baseViewHolder.getPosition());
                    }
                    // Always returns false, so the long press is reported as not consumed.
                    return false;
                }
            });
    }

    /**
     * Callback for a long press, with the adapter, the row view and its position.
     */
    public interface OnItemLongNoticeClickListener{
        boolean onItemLongClick(HasSeenAdapter adapter,View view,int position);
    }
}
