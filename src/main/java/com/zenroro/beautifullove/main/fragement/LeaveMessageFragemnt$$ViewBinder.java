/*
 * Binds three views of a LeaveMessageFragemnt to its fields and clears them again: bind finds each
 * view by id in the source, casts it to the field's type and assigns it, and unbind sets the same
 * three fields back to null.
 */
package com.zenroro.beautifullove.main.fragement;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.zenroro.beautifullove.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LeaveMessageFragemnt$$ViewBinder<T extends LeaveMessageFragemnt> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at bind time when the id is absent, naming the quoted field in its
    // error.
    view = finder.findRequiredView(source, R.id.leavemsg_refreshLayout, "field 'smartRefreshLayout'");
    target.smartRefreshLayout = finder.castView(view, R.id.leavemsg_refreshLayout, "field 'smartRefreshLayout'");
    view = finder.findRequiredView(source, R.id.leavemsg_recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.leavemsg_recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.first_no_data_view, "field 'noDataLinearlayout'");
    target.noDataLinearlayout = finder.castView(view, R.id.first_no_data_view, "field 'noDataLinearlayout'");
  }

  @Override
  public void unbind(T target) {
    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.noDataLinearlayout = null;
  }
}
