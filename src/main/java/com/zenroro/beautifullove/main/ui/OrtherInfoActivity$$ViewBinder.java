/*
 * Binds the five views of OrtherInfoActivity's layout into its fields and later clears them. bind
 * looks up each id in source through the finder, which requires the view to be present. It then
 * casts the found view to the field's declared type. unbind sets the same five fields back to
 * null, so the activity no longer holds the views.
 */
package com.zenroro.beautifullove.main.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenroro.beautifullove.R;

public class OrtherInfoActivity$$ViewBinder<T extends OrtherInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.image_left, "field 'imageLeft'");
    target.imageLeft = finder.castView(view, R.id.image_left, "field 'imageLeft'");
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack'");
    target.tvBack = finder.castView(view, R.id.tv_back, "field 'tvBack'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.orther_info_recyclerView, "field 'ortherInfoRecyclerView'");
    target.ortherInfoRecyclerView = finder.castView(view, R.id.orther_info_recyclerView, "field 'ortherInfoRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.imageLeft = null;
    target.tvBack = null;
    target.tvRight = null;
    target.ortherInfoRecyclerView = null;
  }
}
