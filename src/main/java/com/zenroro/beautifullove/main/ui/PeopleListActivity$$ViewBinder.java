/*
 * Finds the title bar, the list RecyclerView under id people_list_listview and the
 * SwipeRefreshLayout in source, requiring each, and casts them into PeopleListActivity's fields.
 * unbind sets all three fields back to null.
 */
package com.zenroro.beautifullove.main.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.obnotia.mylibrary.commonwidget.NormalTitleBar;
import com.zenroro.beautifullove.R;

public class PeopleListActivity$$ViewBinder<T extends PeopleListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.people_list_titlebar, "field 'peopleListTitlebar'");
    target.peopleListTitlebar = finder.castView(view, R.id.people_list_titlebar, "field 'peopleListTitlebar'");
    view = finder.findRequiredView(source, R.id.people_list_listview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.people_list_listview, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.peopleListTitlebar = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
