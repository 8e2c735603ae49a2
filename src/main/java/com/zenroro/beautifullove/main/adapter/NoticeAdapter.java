/*
 * Binds notice items (creation time, title and content) into list rows through the quick-adapter
 * base class, and passes long presses on a row to an optional listener. The listener lives in a
 * field that is set from outside. Each row's long-click handler reads that field at the moment of
 * the press, so setting or replacing the listener after binding still takes effect without a
 * rebind.
 */
package com.zenroro.beautifullove.main.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenroro.beautifullove.R;
import com.zenroro.beautifullove.main.bean.NoticeBean;

import java.util.List;

public class NoticeAdapter extends BaseQuickAdapter<NoticeBean.DataBeanX.DataBean> {
    /**
     * Null until set; while it is null, long presses do nothing.
     */
    private OnItemLongNoticeClickListener onItemLongNoticeClickListener;

    public OnItemLongNoticeClickListener getOnItemLongNoticeClickListener() {
        return onItemLongNoticeClickListener;
    }

    public void setOnItemLongNoticeClickListener(OnItemLongNoticeClickListener onItemLongNoticeClickListener) {
        this.onItemLongNoticeClickListener = onItemLongNoticeClickListener;
    }

    public NoticeAdapter(int layoutResId, List<NoticeBean.DataBeanX.DataBean> data) {
        super(layoutResId, data);
    }

    public NoticeAdapter(List<NoticeBean.DataBeanX.DataBean> data) {
        super(data);
    }

    public NoticeAdapter(View contentView, List<NoticeBean.DataBeanX.DataBean> data) {
        super(contentView, data);
    }

    /**
     * Fills the three text views of a row; prefixing an empty string turns each getter's value
     * into text whatever its type.
     */
    @Override
    protected void convert(final BaseViewHolder baseViewHolder, NoticeBean.DataBeanX.DataBean noticeBean) {
        TextView noticeItemTime = baseViewHolder.getView(R.id.notice_item_time);
        noticeItemTime.setText(""+noticeBean.getCreatetime());
        TextView noticeItemTitle = baseViewHolder.getView(R.id.notice_item_title);
        noticeItemTitle.setText(""+noticeBean.getTitle());
        TextView noticeItemContent = baseViewHolder.getView(R.id.notice_item_content);
        noticeItemContent.setText(""+noticeBean.getContent());

        // Each rebind of a recycled row installs a new handler in place of the old one, so the
        // handler always refers to the current holder.
        baseViewHolder.getConvertView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (onItemLongNoticeClickListener!=null){
                    // The position is read from the holder when the press happens, not captured
                    // when the row was bound.
                    onItemLongNoticeClickListener.onItemLongClick(NoticeAdapter.this,view, baseViewHolder.getPosition());
                }
                return false;
            }
        });

    }



    public interface OnItemLongNoticeClickListener {

        /**
         * callback method to be invoked when an item in this view has beenclick and held
         * @param view The view whthin the ItemView that was clicked
         * @param position The position of the view int the adapter
         * @return true if the callback consumed the long click ,false otherwise
         */
        boolean onItemLongClick(NoticeAdapter adapter, View view, int position);

    }






}
