/*
 * Shows a single text per row: the bean's title goes into the row's introduce_tv view, and the
 * bean's content is not used.
 */
package com.zenroro.beautifullove.center.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenroro.beautifullove.R;
import com.zenroro.beautifullove.center.bean.CenterDataBean;

import java.util.List;

public class IntroduceAdapter extends BaseQuickAdapter<CenterDataBean> {
    public IntroduceAdapter(int layoutResId, List<CenterDataBean> data) {
        super(layoutResId, data);
    }

    public IntroduceAdapter(List<CenterDataBean> data) {
        super(data);
    }

    public IntroduceAdapter(View contentView, List<CenterDataBean> data) {
        super(contentView, data);
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final CenterDataBean dataBean) {
        // setText finds the view by id inside the row and sets its text, so the row layout must
        // contain introduce_tv.
        baseViewHolder.setText(R.id.introduce_tv,dataBean.getTitle());
    }

}
