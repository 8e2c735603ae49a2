/*
 * Binds withdrawal records to list rows through BaseQuickAdapter. Each row gets a fixed title, the
 * record's creation time as given, and the withdrawn amount shown as a negative figure with two
 * decimals.
 */
package com.zenroro.beautifullove.main.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenroro.beautifullove.R;
import com.zenroro.beautifullove.main.bean.WithdrawalRecordBean;

import java.text.DecimalFormat;
import java.util.List;

public class WithdrawalRecoreAdapter extends BaseQuickAdapter<WithdrawalRecordBean.DataBean> {
    /**
     * Each constructor only forwards its layout, data or content view to BaseQuickAdapter.
     */
    public WithdrawalRecoreAdapter(int layoutResId, List<WithdrawalRecordBean.DataBean> data) {
        super(layoutResId, data);
    }

    public WithdrawalRecoreAdapter(List<WithdrawalRecordBean.DataBean> data) {
        super(data);
    }

    public WithdrawalRecoreAdapter(View contentView, List<WithdrawalRecordBean.DataBean> data) {
        super(contentView, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, WithdrawalRecordBean.DataBean dataBean) {
        TextView title = baseViewHolder.getView(R.id.withdrawal_record_item_title);
        title.setText("微信提现");
        TextView tvtime = baseViewHolder.getView(R.id.withdrawal_record_item_time);
        tvtime.setText(dataBean.getCreatetime());
        TextView tvamount = baseViewHolder.getView(R.id.withdrawal_record_item_amount);
        // Pattern "0.00" prints exactly two decimals and at least one integer digit, so 5 shows as
        // "-5.00" and 0.5 as "-0.50"; the minus sign is added as text, not by the format.
        DecimalFormat format = new DecimalFormat("0.00");
        tvamount.setText("-" + format.format(dataBean.getWithdraw_money()));
    }
}
