/*
 * Looks up the star-sign screen's list, back icon and right-hand text by id and assigns them to
 * the activity's fields; unbind clears the same three fields. Each lookup fails with the quoted
 * description when the layout lacks that id. No click listeners are set here, because the activity
 * sets its own in initView.
 */
package com.zenroro.beautifullove.main.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenroro.beautifullove.R;

public class ConstellationActivity$$ViewBinder<T extends ConstellationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.constellation_recyclerView, "field 'constellationRecyclerView'");
    target.constellationRecyclerView = finder.castView(view, R.id.constellation_recyclerView, "field 'constellationRecyclerView'");
    view = finder.findRequiredView(source, R.id.image_left, "field 'imageLeft'");
    target.imageLeft = finder.castView(view, R.id.image_left, "field 'imageLeft'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
  }

  @Override
  public void unbind(T target) {
    target.constellationRecyclerView = null;
    target.imageLeft = null;
    target.tvRight = null;
  }
}
