/*
 * Models a page of chat messages, a total plus a DataBean list, and lets each message draw itself
 * into a BaseViewHolder row. showMessage sends type 2 messages to a one-line system notice and all
 * other types to a left or right bubble. The side is chosen by comparing the sender id with the
 * "id" value saved through SPUtils. setHasTime should be called with the preceding message before
 * drawing, because the time label's visibility reads the hasTime field it sets; the row at
 * position 0 shows its time regardless. setCreatetime also stores the parsed time in msgTime.
 */
package com.zenroro.beautifullove.main.bean;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obnotia.mylibrary.commonutils.ImageLoaderUtils;
import com.obnotia.mylibrary.commonutils.TimeUtil;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenroro.beautifullove.R;
import com.zenroro.beautifullove.app.MyApplication;
import com.zenroro.beautifullove.center.ui.FriendsDetailsActivity;
import com.zenroro.beautifullove.common.utils.SPUtils;

import java.util.List;

public class MessagesBean {

    /**
     * Stored separately from data; nothing here keeps it equal to the list size.
     */
    private int total;
    private List<DataBean> data;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements View.OnLongClickListener {

        private int id;
        private String userName;
        private String sendMemberId;
        private String receiveMemberId;
        private String content;
        private int type;
        private String createtime;
        private long msgTime;
        private String photo;

        /**
         * Read by both show methods to decide whether the time label is visible; drawing a message
         * at position 0 sets it to true, and it then stays true for that bean.
         */
        boolean hasTime;

        public boolean isHasTime() {
            return hasTime;
        }

        /**
         * Returns true only when this message is more than five minutes (300 seconds) after
         * previous, and false when previous is null. Example: 10:00:00 then 10:05:01 gives 301 >
         * 300, so true; 10:05:00 gives exactly 300, so false. Both createtime values must parse
         * with dateFormatYMDHMS, and each is cut to whole seconds before subtracting.
         */
        public boolean setHasTime(DataBean previous) {
            if (previous == null)
                hasTime = false;
            else hasTime = ((TimeUtil.getDatelongMills(TimeUtil.dateFormatYMDHMS, this.createtime) / 1000 - TimeUtil.getDatelongMills(TimeUtil.dateFormatYMDHMS, previous.createtime) / 1000)) > (5 * 60);
            return hasTime;
        }


        public void showMessage(final BaseViewHolder holder, final Context context, String name) {


            // Type 2 is drawn as a system notice line; every other type is drawn as a chat bubble.
            if (type == 2) {
                showSystemMessage(holder, context, name);
            } else {
                showUserMessage(holder, context);
            }
        }

        private void showSystemMessage(BaseViewHolder holder, Context context, String name) {

            if (holder.getPosition() == 0) {
                hasTime = true;
            }
            // The time label gets grey text on a transparent background, while systemMessage below
            // is restyled with white text and a drawable background, since user rows reuse the
            // same views as time labels and a recycled row could still carry that styling.
            holder.getView(R.id.systemMessageTime).setVisibility(hasTime ? View.VISIBLE : View.GONE);
            ((TextView) holder.getView(R.id.systemMessageTime)).setText(createtime);
            ((TextView) holder.getView(R.id.systemMessageTime)).setTextColor(MyApplication.getInstance().getResources().getColor(R.color.color_999999));
            holder.getView(R.id.systemMessageTime).setBackgroundResource(R.color.transparent);


            holder.getView(R.id.systemMessage).setVisibility(View.VISIBLE);
            ((TextView) holder.getView(R.id.systemMessage)).setTextColor(MyApplication.getInstance().getResources().getColor(R.color.white));
            holder.getView(R.id.systemMessage).setBackgroundResource(R.drawable.im_system_message_bg);

            // Repeats the check from showMessage, so only type 2 gets text here; the wording
            // depends on whether the current user is the sender, with name filled in for the other
            // party.
            if (type == 2) {
                // sendMemberId must not be null, because equals is called on it.
                boolean isSelf = sendMemberId.equals(SPUtils.getSharedStringData(context, "id"));
                if (isSelf) {
                    ((TextView) holder.getView(R.id.systemMessage)).setText("您送给" + name + "一份礼物");
                } else {
                    ((TextView) holder.getView(R.id.systemMessage)).setText(name + "送给您一份礼物");
                }
            }
            // Hides both bubble panels, the sender view, the status indicators and the check box,
            // so a recycled user-message row shows none of them.
            holder.getView(R.id.leftPanel).setVisibility(View.GONE);
            holder.getView(R.id.rightPanel).setVisibility(View.GONE);
            holder.getView(R.id.sender).setVisibility(View.GONE);
            holder.getView(R.id.sendError).setVisibility(View.GONE);
            holder.getView(R.id.sending).setVisibility(View.GONE);


            holder.getView(R.id.im_chat_check_box).setVisibility(View.GONE);


        }


        private void showUserMessage(BaseViewHolder holder, Context context) {
            if (holder.getPosition() == 0) {
                hasTime = true;
            }
            // In user rows the systemMessage view carries the time instead, so it is reset to grey
            // on transparent to undo a recycled system row's white text and background.
            holder.getView(R.id.systemMessageTime).setVisibility(View.GONE);

            holder.getView(R.id.systemMessage).setVisibility(hasTime ? View.VISIBLE : View.GONE);

            ((TextView) holder.getView(R.id.systemMessage)).setText(createtime);
            ((TextView) holder.getView(R.id.systemMessage)).setTextColor(MyApplication.getInstance().getResources().getColor(R.color.color_999999));
            holder.getView(R.id.systemMessage).setBackgroundResource(R.color.transparent);

            RelativeLayout messageLayout;
            // Own messages go on the right panel and others on the left; tapping the left avatar
            // opens FriendsDetailsActivity with the sender's id as "userId" and record set to 1.
            boolean isSelf = sendMemberId.equals(SPUtils.getSharedStringData(context, "id"));
            if (isSelf) {
                holder.getView(R.id.leftPanel).setVisibility(View.GONE);
                holder.getView(R.id.rightPanel).setVisibility(View.VISIBLE);
                showHeadImage(context, (ImageView) holder.getView(R.id.rightAvatar));
                messageLayout = holder.getView(R.id.rightMessage);
                // Tapping one's own avatar opens FriendsDetailsActivity with no extras.
                holder.getView(R.id.rightAvatar).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, FriendsDetailsActivity.class);
                        context.startActivity(intent);

                    }
                });
            } else {
                holder.getView(R.id.leftPanel).setVisibility(View.VISIBLE);
                holder.getView(R.id.rightPanel).setVisibility(View.GONE);
                holder.getView(R.id.sender).setVisibility(View.GONE);
                showHeadImage(context, (ImageView) holder.getView(R.id.leftAvatar));
                holder.getView(R.id.leftAvatar).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("userId", getSendMemberId());
                        bundle.putInt("record", 1);
                        Intent intent = new Intent(context, FriendsDetailsActivity.class);
                        intent.putExtras(bundle);
                        context.startActivity(intent);

                    }
                });

                messageLayout = holder.getView(R.id.leftMessage);
            }
            // Cleared before the new text view is added, because a recycled row still holds the
            // view from its previous message; without this, the bubbles would stack up.
            messageLayout.removeAllViews();
            messageLayout.setOnClickListener(null);
            View messageView = getView(isSelf);
            // setPadding takes raw pixels, not dp, so the padding looks different from one screen
            // density to another.
            messageLayout.setPadding(30, 15, 30, 15);
            messageLayout.addView(messageView);
            // Both send-status views are hidden for every user message drawn here.
            holder.getView(R.id.sendError).setVisibility(View.GONE);
            holder.getView(R.id.sending).setVisibility(View.GONE);

        }

        /**
         * Builds a new 16sp black TextView from the application context on each call, with this
         * bean as its long-click listener.
         */
        public View getView(boolean isSelf) {
            TextView tv = new TextView(MyApplication.getInstance());
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tv.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.black));
            tv.setText(content);
            tv.setOnLongClickListener(this);
            return tv;
        }

        void showHeadImage(Context context, ImageView imageView) {
            int headDrawableId = R.drawable.default_head_image;
            // A null or empty photo shows the default head drawable; otherwise the image loader
            // draws the photo as a circle and is given the same drawable id.
            if (getPhoto() == null || getPhoto().equals("")) {

                imageView.setImageResource(headDrawableId);
            } else {
                ImageLoaderUtils.displayCircle(context, imageView, getPhoto(), headDrawableId);
            }
        }

        public String getReceiveMemberId() {
            return receiveMemberId;
        }

        public void setReceiveMemberId(String receiveMemberId) {
            this.receiveMemberId = receiveMemberId;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getSendMemberId() {
            return sendMemberId;
        }

        public void setSendMemberId(String sendMemberId) {
            this.sendMemberId = sendMemberId;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
            // The time is parsed here as well, so createtime must follow the dateFormatYMDHMS
            // pattern whenever it is set.
            this.msgTime = TimeUtil.getDatelongMills(TimeUtil.dateFormatYMDHMS, createtime);
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        /**
         * Returning false leaves the long press unconsumed.
         */
        @Override
        public boolean onLongClick(View v) {
            return false;
        }
    }
}
