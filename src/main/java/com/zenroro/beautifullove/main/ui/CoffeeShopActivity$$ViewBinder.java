/*
 * Connects the activity's title bar, list and swipe-refresh layout to the views with matching ids
 * when bind runs, and clears the same three fields in unbind so the activity keeps no view
 * references afterwards.
 */
package com.zenroro.beautifullove.main.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.obnotia.mylibrary.commonwidget.NormalTitleBar;
import com.zenroro.beautifullove.R;

public class CoffeeShopActivity$$ViewBinder<T extends com.zenroro.beautifullove.main.ui.CoffeeShopActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails through ButterKnife if the id is missing, and the quoted string names
    // the field in that error.
    view = finder.findRequiredView(source, R.id.coffee_shop_titlebar, "field 'titleBar'");
    // castView casts to the declared type of the target field, so a layout view of another type
    // fails here.
    target.titleBar = finder.castView(view, R.id.coffee_shop_titlebar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.coffee_shop_listview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.coffee_shop_listview, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
