/*
 * Binds each CenterDataBean to one list row by writing its title and content into two TextViews of
 * the row layout. A null or empty content shows a fixed placeholder instead, so a recycled row
 * never keeps the previous item's content text.
 */
package com.zenroro.beautifullove.center.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenroro.beautifullove.R;
import com.zenroro.beautifullove.center.bean.CenterDataBean;

import java.util.List;

public class DataAdapter extends BaseQuickAdapter<CenterDataBean> {
    public DataAdapter(int layoutResId, List<CenterDataBean> data) {
        super(layoutResId, data);
    }

    public DataAdapter(List<CenterDataBean> data) {
        super(data);
    }

    public DataAdapter(View contentView, List<CenterDataBean> data) {
        super(contentView, data);
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final CenterDataBean dataBean) {
        ((TextView) baseViewHolder.getView(R.id.data_item_title)).setText(dataBean.getTitle());
        // TextUtils.isEmpty treats null and "" alike, so both take the placeholder branch.
        if (TextUtils.isEmpty(dataBean.getContent())) {
            ((TextView) baseViewHolder.getView(R.id.data_item_content)).setText("暂无");
        }else {
            ((TextView) baseViewHolder.getView(R.id.data_item_content)).setText(dataBean.getContent());
        }
    }
}
