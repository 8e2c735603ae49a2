/*
 * Renders leave-message entries in two row layouts, chosen by each item's type: a gift notice row
 * and a message row that nests its own list of replies. Each row and each reply loads a circular
 * avatar. Tapping an avatar opens FriendsDetailsActivity, and the sender id is passed only when it
 * differs from the "id" stored in shared preferences. Message-row taps and reply taps go to the
 * OnReplyListener, so setListener must be called before rows can be tapped. Each message row
 * builds a new ReplyAdapterYes and gives it the row position, so a reply callback reports both
 * positions.
 */
package com.zenroro.beautifullove.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.obnotia.mylibrary.commonutils.ImageLoaderUtils;
import com.obnotia.mylibrary.commonutils.ToastUitl;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenroro.beautifullove.R;
import com.zenroro.beautifullove.center.ui.FriendsDetailsActivity;
import com.zenroro.beautifullove.common.CommonAdaper;
import com.zenroro.beautifullove.common.ViewHolder;
import com.zenroro.beautifullove.common.utils.SPUtils;
import com.zenroro.beautifullove.common.view.FillListView;
import com.zenroro.beautifullove.main.bean.LeaveMsgBean;
import com.zenroro.beautifullove.main.bean.MultiItemLeaveMessageBean;

import java.util.List;

public class LeaveMessageAdapter extends BaseMultiItemQuickAdapter<MultiItemLeaveMessageBean> {

    /**
     * Receives taps on message rows and on replies in the nested lists; ReplyAdapterYes calls it
     * as well.
     */
    private OnReplyListener listener;

    public OnReplyListener getListener() {
        return listener;
    }

    public void setListener(OnReplyListener listener) {
        this.listener = listener;
    }

    /**
     * Items pick their layout through their item type, which must be one of the two keys
     * registered here.
     */
    public LeaveMessageAdapter(List<MultiItemLeaveMessageBean> data) {
        super(data);
        addItemType(MultiItemLeaveMessageBean.FIRST_TYPE, R.layout.leave_msg_item_one);
        addItemType(MultiItemLeaveMessageBean.SECOND_TYPE, R.layout.leave_msg_item_two);
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final MultiItemLeaveMessageBean leaveMessageBean) {
        // Branches on the view type registered in the constructor, so the view ids used in each
        // case exist only in that case's layout.
        switch (baseViewHolder.getItemViewType()) {
            case MultiItemLeaveMessageBean.FIRST_TYPE:
                ImageLoaderUtils.displayCircle(mContext, (ImageView) baseViewHolder.getView(R.id.leavemsg_itemone_heard_img), leaveMessageBean.getData().getPhoto(), R.drawable.center_default_heard_img);
                // The click listener is set again on every bind, so a recycled row always opens
                // the profile of the item now bound to it.
                baseViewHolder.getView(R.id.leavemsg_itemone_heard_img).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The signed-in user's id is kept under "id". A match opens the details
                        // screen with no extras; otherwise the sender id goes in as "userId" and
                        // "record" is set to 1.
                        if (SPUtils.getSharedStringData(mContext, "id").equals(
                                leaveMessageBean.getData().getSendMemberId())) {

                            Intent intent = new Intent(mContext, FriendsDetailsActivity.class);
                            mContext.startActivity(intent);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("userId",
                                    leaveMessageBean.getData().getSendMemberId());
                            bundle.putInt("record", 1);
                            Intent intent = new Intent(mContext, FriendsDetailsActivity.class);
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);
                        }
                    }
                });
                ((TextView) baseViewHolder.getView(R.id.leavemsg_itemone_name_tv))
                        .setText(leaveMessageBean.getData().getUserName());
                ((TextView) baseViewHolder.getView(R.id.leavemsg_itemone_title_tv))
                        .setText("送您一份礼物");
                ((TextView) baseViewHolder.getView(R.id.leavemsg_itemone_time_tv))
                        .setText(leaveMessageBean.getData().getCreatetime());

                break;
            // Message row: avatar, name, content, time and a nested reply list.
            case MultiItemLeaveMessageBean.SECOND_TYPE:
                ImageLoaderUtils.displayCircle(mContext,
                        (ImageView) baseViewHolder.getView(R.id.leavemsg_itemtwo_heard_img),
                        leaveMessageBean.getData().getPhoto(),
                        R.drawable.center_default_heard_img);
                ((TextView) baseViewHolder.getView(R.id.leavemsg_itemtwo_name_tv))
                        .setText(leaveMessageBean.getData().getUserName());

                baseViewHolder.getView(R.id.leavemsg_itemtwo_heard_img)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (SPUtils.getSharedStringData(mContext, "id").equals(
                                        leaveMessageBean.getData().getSendMemberId())) {
                                    Intent intent = new Intent(mContext,
                                            FriendsDetailsActivity.class);
                                    mContext.startActivity(intent);
                                } else {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("userId",
                                            leaveMessageBean.getData().getSendMemberId());
                                    bundle.putInt("record", 1);
                                    Intent intent = new Intent(mContext,
                                            FriendsDetailsActivity.class);
                                    intent.putExtras(bundle);
                                    mContext.startActivity(intent);
                                }
                            }
                        });
                // The position is read inside onClick, at tap time, not fixed at bind time.
                baseViewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.replyListener(v, baseViewHolder.getPosition(), leaveMessageBean);
                    }
                });
                ((TextView) baseViewHolder.getView(R.id.leavemsg_itemtwo_content_tv))
                        .setText(leaveMessageBean.getData().getContent());
                ((TextView) baseViewHolder.getView(R.id.leavemsg_itemtwo_time_tv))
                        .setText(leaveMessageBean.getData().getCreatetime());
                // A new reply adapter is built on every bind, so the nested list always shows this
                // item's receive list even when the row view is recycled.
                ReplyAdapterYes replyAdapter = new ReplyAdapterYes(mContext,
                        leaveMessageBean.getData().getReceive(), R.layout.leavemsg_item_reply_item);
                // Records the parent row position at bind time; ReplyAdapterYes sends it as
                // positionParent when a reply is tapped.
                replyAdapter.setPositions(baseViewHolder.getPosition());
                ((FillListView) baseViewHolder.getView(R.id.leavemsg_itemtwo_replylist_lv))
                        .setAdapter(replyAdapter);
                ((FillListView) baseViewHolder.getView(R.id.leavemsg_itemtwo_replylist_lv))
                        .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position,
                                                    long id) {
                                //点击回复
                                ToastUitl.show(""
                                        + leaveMessageBean.getData().getReceive().get(position)
                                        .getUserName(), Toast.LENGTH_SHORT);
                            }
                        });
                break;
        }
    }

    /**
     * Contract for the host screen: replyListener handles a whole message row; replyListenerItem
     * handles one reply, with the parent row position and the reply's index in the nested list.
     */
    public interface OnReplyListener {

        void replyListener(View view, int position, MultiItemLeaveMessageBean messageBean);

        void replyListenerItem(View view, int positionParent, LeaveMsgBean.DataBeanX.DataBean.ReceiveBeanX messageBean, int posotionChild);
    }

    /**
     * Non-static inner adapter for the nested reply list, so its click handlers reach the
     * enclosing adapter's OnReplyListener.
     */
    class ReplyAdapterYes extends CommonAdaper<LeaveMsgBean.DataBeanX.DataBean.ReceiveBeanX> {

        /**
         * Position of the enclosing message row. It stays 0 until setPositions is called.
         */
        private int positions;

        public ReplyAdapterYes(Context context, List<LeaveMsgBean.DataBeanX.DataBean.ReceiveBeanX> mDatas, int itemLayoutId) {
            super(context, mDatas, itemLayoutId);
        }

        public int getPositions() {
            return positions;
        }

        public void setPositions(int positions) {
            this.positions = positions;
        }

        @Override
        public void convert(final ViewHolder holder, final LeaveMsgBean.DataBeanX.DataBean.ReceiveBeanX item) {
            // A tap on the whole reply row sends the reply bean, the parent position and this
            // reply's own position from its holder.
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.replyListenerItem(v, positions, item, holder.getPosition());
                }
            });
            TextView tv_name = holder.getView(R.id.leavemsg_reply_item_name_tv);
            TextView tv_time = holder.getView(R.id.leavemsg_reply_item_time_tv);
            ImageView imageView = holder.getView(R.id.leavemsg_reply_item_heard_img);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the same own-id check as the outer rows: the reply's sender id decides
                    // whether "userId" and "record" are attached.
                    if (SPUtils.getSharedStringData(mContext, "id")
                            .equals(item.getSendMemberId())) {
                        Intent intent = new Intent(mContext, FriendsDetailsActivity.class);
                        mContext.startActivity(intent);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("userId", item.getSendMemberId());
                        bundle.putInt("record", 1);
                        Intent intent = new Intent(mContext, FriendsDetailsActivity.class);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                }
            });
            TextView tv_title = holder.getView(R.id.leavemsg_reply_item_title_tv);

            tv_name.setText(item.getUserName());
            tv_time.setText(item.getCreatetime());
            tv_title.setText(item.getContent());
            // The default head image is shown when the photo cannot be loaded.
            ImageLoaderUtils.displayCircle(mContext, imageView, item.getPhoto(), R.drawable.center_default_heard_img);
        }
    }
}
