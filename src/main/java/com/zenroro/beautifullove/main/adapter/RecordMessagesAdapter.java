/*
 * Renders chat messages through the quick-adapter base class and leaves the drawing of each row to
 * the message object itself. Each message receives the holder, the context and the name stored in
 * this adapter.
 */
package com.zenroro.beautifullove.main.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenroro.beautifullove.main.bean.MessagesBean;

import java.util.List;

public class RecordMessagesAdapter extends BaseQuickAdapter<MessagesBean.DataBean> {
    private String name;

    public RecordMessagesAdapter(int layoutResId, List<MessagesBean.DataBean> data) {
        super(layoutResId, data);
    }

    public RecordMessagesAdapter(List<MessagesBean.DataBean> data) {
        super(data);
    }

    public RecordMessagesAdapter(View contentView, List<MessagesBean.DataBean> data) {
        super(contentView, data);
    }

    /**
     * Replaces the backing list without any notify call, so the list redraws only when the adapter
     * is next notified.
     */
    public void setNewDdatas(List<MessagesBean.DataBean> dataBeans) {
        this.mData = dataBeans;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MessagesBean.DataBean dataBean) {
        // Every message after the first is handed its predecessor before it is drawn; position 0
        // has none, so the call is skipped.
        if (baseViewHolder.getPosition()>0) {
            dataBean.setHasTime(getData().get(baseViewHolder.getPosition()-1));
        }
        dataBean.showMessage(baseViewHolder, mContext,name);
    }
}
