/*
 * Binds MyGiftActivity's title bar and tab layout by id, casting each to its field type, and
 * unbind clears both fields. A missing id makes bind throw with the quoted field description.
 */
package com.zenroro.beautifullove.gift.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.obnotia.mylibrary.commonwidget.NormalTitleBar;
import com.zenroro.beautifullove.R;
import com.flyco.tablayout2.CommonTabLayout;

public class MyGiftActivity$$ViewBinder<T extends com.zenroro.beautifullove.gift.ui.MyGiftActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_gift_title_bar, "field 'myGiftTitleBar'");
    target.myGiftTitleBar = finder.castView(view, R.id.my_gift_title_bar, "field 'myGiftTitleBar'");
    // The tab field reads the all_order_tab_layout id, so the layout must hold a CommonTabLayout
    // under that name.
    view = finder.findRequiredView(source, R.id.all_order_tab_layout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.all_order_tab_layout, "field 'tabLayout'");
  }

  @Override
  public void unbind(T target) {
    target.myGiftTitleBar = null;
    target.tabLayout = null;
  }
}
