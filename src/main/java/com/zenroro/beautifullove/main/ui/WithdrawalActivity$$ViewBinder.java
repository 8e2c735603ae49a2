/*
 * Connects WithdrawalActivity's six layout views to its fields by id, casting each one to its
 * field's type, and sets them back to null on unbind. It installs no listeners; the activity
 * attaches its own click handlers in code.
 */
package com.zenroro.beautifullove.main.ui;

import android.view.View;

import com.zenroro.beautifullove.R;

public class WithdrawalActivity$$ViewBinder<T extends com.zenroro.beautifullove.main.ui.WithdrawalActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView stops binding with an error naming the quoted field if the id is absent
        // from the layout.
        view = finder.findRequiredView(source, R.id.withdrawal_current_title_bar, "field 'titleBar'");
        target.titleBar = finder.castView(view, R.id.withdrawal_current_title_bar, "field 'titleBar'");
        view = finder.findRequiredView(source, R.id.withdrawal_current_now_withdrawal, "field 'okBtn'");
        target.okBtn = finder.castView(view, R.id.withdrawal_current_now_withdrawal, "field 'okBtn'");
        view = finder.findRequiredView(source, R.id.withdrawal_current_edit_money, "field 'moneyEt'");
        target.moneyEt = finder.castView(view, R.id.withdrawal_current_edit_money, "field 'moneyEt'");
        view = finder.findRequiredView(source, R.id.withdrawal_current_gift_num, "field 'giftNumTv'");
        target.giftNumTv = finder.castView(view, R.id.withdrawal_current_gift_num, "field 'giftNumTv'");
        view = finder.findRequiredView(source, R.id.withdrawal_current_money, "field 'giftMoneyTv'");
        target.giftMoneyTv = finder.castView(view, R.id.withdrawal_current_money, "field 'giftMoneyTv'");
        view = finder.findRequiredView(source, R.id.withdrawal_current_type_rela, "field 'typeReal'");
        target.typeReal = finder.castView(view, R.id.withdrawal_current_type_rela, "field 'typeReal'");
    }

    @Override
    public void unbind(T target) {
        // unbind clears exactly the six fields that bind set.
        target.titleBar = null;
        target.okBtn = null;
        target.moneyEt = null;
        target.giftNumTv = null;
        target.giftMoneyTv = null;
        target.typeReal = null;
    }
}
