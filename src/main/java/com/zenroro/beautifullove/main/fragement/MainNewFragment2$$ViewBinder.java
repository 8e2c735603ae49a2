/*
 * Attaches the five view fields of MainNewFragment2 to views found by id in the given source, and
 * clears them again. bind must run before the fragment touches any of those fields. After unbind
 * they are all null, so callbacks that arrive later must check a field before using it.
 */
package com.zenroro.beautifullove.main.fragement;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenroro.beautifullove.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MainNewFragment2$$ViewBinder<T extends MainNewFragment2> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, quoting the field description, when the id is missing from the
    // layout, so every id here must exist there. castView then casts the view to the field's
    // declared type.
    view = finder.findRequiredView(source, R.id.main2_refreshLayout, "field 'smartRefreshLayout'");
    target.smartRefreshLayout = finder.castView(view, R.id.main2_refreshLayout, "field 'smartRefreshLayout'");
    view = finder.findRequiredView(source, R.id.main2_recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.main2_recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.first_no_data_view, "field 'first_no_data_view'");
    target.first_no_data_view = finder.castView(view, R.id.first_no_data_view, "field 'first_no_data_view'");
    view = finder.findRequiredView(source, R.id.no_wifi_view, "field 'noWifiView'");
    target.noWifiView = finder.castView(view, R.id.no_wifi_view, "field 'noWifiView'");
    view = finder.findRequiredView(source, R.id.no_wifi_reset_tv, "field 'noWifiTv'");
    target.noWifiTv = finder.castView(view, R.id.no_wifi_reset_tv, "field 'noWifiTv'");
  }

  @Override
  public void unbind(T target) {
    // Dropping these references lets the old view tree be released once the fragment's view is
    // gone.
    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.first_no_data_view = null;
    target.noWifiView = null;
    target.noWifiTv = null;
  }
}
