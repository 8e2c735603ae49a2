/*
 * Sets HobbiesFragment's dataRecyclerview from the data_recyclerview view in the given source on
 * bind, and nulls it on unbind.
 */
package com.zenroro.beautifullove.center.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.zenroro.beautifullove.R;

public class HobbiesFragment$$ViewBinder<T extends HobbiesFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.data_recyclerview, "field 'dataRecyclerview'");
    target.dataRecyclerview = finder.castView(view, R.id.data_recyclerview, "field 'dataRecyclerview'");
  }

  @Override public void unbind(T target) {
    target.dataRecyclerview = null;
  }
}
