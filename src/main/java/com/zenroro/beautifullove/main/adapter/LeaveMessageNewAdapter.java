/*
 * Binds one-to-one message rows and decides which person to show by comparing the sender with the
 * "id" stored in shared preferences. If the current user sent the message, the row shows the
 * receiver's avatar and name and never shows the unread marker. Otherwise it shows the sender and
 * marks unread items. Row taps go to an optional onClickListener.
 */
package com.zenroro.beautifullove.main.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotia.mylibrary.commonutils.ImageLoaderUtils;
import com.obnotia.mylibrary.commonutils.TimeUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenroro.beautifullove.R;
import com.zenroro.beautifullove.common.utils.SPUtils;
import com.zenroro.beautifullove.main.bean.LeaveMessageNewBean;

import java.util.List;

public class LeaveMessageNewAdapter extends BaseQuickAdapter<LeaveMessageNewBean> {

    /**
     * Optional; taps do nothing while it is null.
     */
    private onClickListener listener;

    public onClickListener getListener() {
        return listener;
    }

    public void setListener(onClickListener listener) {
        this.listener = listener;
    }


    /**
     * The constructors pass straight through to BaseQuickAdapter; this one also names the row
     * layout.
     */
    public LeaveMessageNewAdapter(int layoutResId, List<LeaveMessageNewBean> data) {
        super(layoutResId, data);
    }

    public LeaveMessageNewAdapter(List<LeaveMessageNewBean> data) {
        super(data);
    }

    public LeaveMessageNewAdapter(View contentView, List<LeaveMessageNewBean> data) {
        super(contentView, data);
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final LeaveMessageNewBean leaveMessageBean) {

        // Both branches fill the same views and convert createtime from seconds to milliseconds
        // with long arithmetic (for example, 1,600 s becomes 1,600,000 ms) before formatting it as
        // month-day-hour-minute.
        if (SPUtils.getSharedStringData(mContext, "id").equals(leaveMessageBean.getSendMemberId())) {

            // The marker is hidden outright for outgoing messages, because a recycled row may
            // still show it from an earlier item.
            baseViewHolder.getView(R.id.noread_img).setVisibility(View.GONE);

            //这里要去掉未读标记获取右边头像和名字
            ImageLoaderUtils.displayCircle(mContext,
                    (ImageView) baseViewHolder.getView(R.id.leavemsg_itemtwo_heard_img),
                    leaveMessageBean.getReceiveHeadImg(),
                    R.drawable.center_default_heard_img);

            ((TextView) baseViewHolder.getView(R.id.leavemsg_itemtwo_name_tv))
                    .setText("" + leaveMessageBean.getReceiveMemberName());
            //这里是发布者的留言(content)
            ((TextView) baseViewHolder.getView(R.id.leavemsg_itemtwo_content_tv))
                    .setText(leaveMessageBean.getContent());
            //这里的留言时间
            ((TextView) baseViewHolder.getView(R.id.leavemsg_itemtwo_time_tv))
                    .setText(""+ TimeUtil.formatData(TimeUtil.dateFormatMDHM,leaveMessageBean.getCreatetime() * 1000L));
        } else {

            //这里显示未读标记，获取左边人的头像和名字
            if (leaveMessageBean.getReaded()==1){
                // Visibility is set in both cases so recycled rows never keep a stale marker;
                // readed equal to 1 shows it, and any other value hides it.
                baseViewHolder.getView(R.id.noread_img).setVisibility(View.VISIBLE);
            }else {
                baseViewHolder.getView(R.id.noread_img).setVisibility(View.GONE);
            }
            // Incoming message: shows the sender's avatar and name rather than the receiver's.
            ImageLoaderUtils.displayCircle(mContext,
                    (ImageView) baseViewHolder.getView(R.id.leavemsg_itemtwo_heard_img),
                    leaveMessageBean.getSenderHeadImg(),
                    R.drawable.center_default_heard_img);
            ((TextView) baseViewHolder.getView(R.id.leavemsg_itemtwo_name_tv))
                    .setText("" + leaveMessageBean.getSenderMemberName());
            //这里是其他会员的留言(content)
            ((TextView) baseViewHolder.getView(R.id.leavemsg_itemtwo_content_tv))
                    .setText(leaveMessageBean.getContent());
            //这里的留言时间
            ((TextView) baseViewHolder.getView(R.id.leavemsg_itemtwo_time_tv))
                    .setText(""+ TimeUtil.formatData(TimeUtil.dateFormatMDHM,leaveMessageBean.getCreatetime() * 1000L));
        }

        // The position is read from the holder at tap time, and the tap is dropped if no listener
        // is set.
        baseViewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (listener != null) {
                    listener.onItemOnClickListener(v, baseViewHolder.getPosition(), leaveMessageBean);
                }
            }
        });


    }

    public interface onClickListener {

        void onItemOnClickListener(View view, int position, LeaveMessageNewBean messageBean);

    }
}
