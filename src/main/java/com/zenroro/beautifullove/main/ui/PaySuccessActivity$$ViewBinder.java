/*
 * Connects PaySuccessActivity to its layout. bind finds the title bar and the four value text
 * views by id in source, requiring each to exist, and casts them into the activity's fields of
 * matching type. unbind sets those five fields to null so the views can be released with the
 * layout.
 */
package com.zenroro.beautifullove.main.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obnotia.mylibrary.commonwidget.NormalTitleBar;
import com.zenroro.beautifullove.R;

public class PaySuccessActivity$$ViewBinder<T extends PaySuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pay_success_titleBar, "field 'paySuccessTitleBar'");
    target.paySuccessTitleBar = finder.castView(view, R.id.pay_success_titleBar, "field 'paySuccessTitleBar'");
    view = finder.findRequiredView(source, R.id.pay_success_value1, "field 'paySuccessValue1'");
    target.paySuccessValue1 = finder.castView(view, R.id.pay_success_value1, "field 'paySuccessValue1'");
    view = finder.findRequiredView(source, R.id.pay_success_value2, "field 'paySuccessValue2'");
    target.paySuccessValue2 = finder.castView(view, R.id.pay_success_value2, "field 'paySuccessValue2'");
    view = finder.findRequiredView(source, R.id.pay_success_value3, "field 'paySuccessValue3'");
    target.paySuccessValue3 = finder.castView(view, R.id.pay_success_value3, "field 'paySuccessValue3'");
    view = finder.findRequiredView(source, R.id.pay_success_value4, "field 'paySuccessValue4'");
    target.paySuccessValue4 = finder.castView(view, R.id.pay_success_value4, "field 'paySuccessValue4'");
  }

  @Override
  public void unbind(T target) {
    target.paySuccessTitleBar = null;
    target.paySuccessValue1 = null;
    target.paySuccessValue2 = null;
    target.paySuccessValue3 = null;
    target.paySuccessValue4 = null;
  }
}
