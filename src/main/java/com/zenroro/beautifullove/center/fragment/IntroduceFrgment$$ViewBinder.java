/*
 * Sets IntroduceFrgment's introduceRv field from the data_recyclerview view in the given source on
 * bind, and nulls it on unbind.
 */
package com.zenroro.beautifullove.center.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.zenroro.beautifullove.R;

public class IntroduceFrgment$$ViewBinder<T extends IntroduceFrgment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field name differs from the view id; the string only names the field in the error thrown
    // when the view is missing.
    view = finder.findRequiredView(source, R.id.data_recyclerview, "field 'introduceRv'");
    target.introduceRv = finder.castView(view, R.id.data_recyclerview, "field 'introduceRv'");
  }

  @Override public void unbind(T target) {
    target.introduceRv = null;
  }
}
