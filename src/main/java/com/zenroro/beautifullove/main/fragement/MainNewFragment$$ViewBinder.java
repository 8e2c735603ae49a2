/*
 * Connects MainNewFragment's annotated view fields and its click handler to the views of an
 * inflated layout. bind looks up each view by id in source and casts it into the matching target
 * field. For six views it also installs a listener that forwards the clicked view to
 * target.onViewClicked, which then switches on the view id. unbind clears the seven stored fields
 * afterwards.
 */
package com.zenroro.beautifullove.main.fragement;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenroro.beautifullove.R;

public class MainNewFragment$$ViewBinder<T extends MainNewFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup carries a description naming the field or method being bound. findRequiredView
   * fails with that text when the layout lacks the id, so every id used here must exist in the
   * fragment's layout.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.coffee_details_bottom_layout, "field 'coffee_details_bottom_layout'");
    target.coffee_details_bottom_layout = finder.castView(view, R.id.coffee_details_bottom_layout, "field 'coffee_details_bottom_layout'");
    view = finder.findRequiredView(source, R.id.first_no_data_view, "field 'first_no_data_view'");
    target.first_no_data_view = finder.castView(view, R.id.first_no_data_view, "field 'first_no_data_view'");
    // One lookup serves two bindings: the view is stored in refreshImg and also gets a click
    // listener.
    view = finder.findRequiredView(source, R.id.main_refresh_image, "field 'refreshImg' and method 'onViewClicked'");
    target.refreshImg = finder.castView(view, R.id.main_refresh_image, "field 'refreshImg'");
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.main_glm_relayout, "field 'glmLayout'");
    target.glmLayout = finder.castView(view, R.id.main_glm_relayout, "field 'glmLayout'");
    view = finder.findRequiredView(source, R.id.main_share_image, "field 'shareImg' and method 'onViewClicked'");
    target.shareImg = finder.castView(view, R.id.main_share_image, "field 'shareImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.main_reset_ok_tv, "field 'resetOk' and method 'onViewClicked'");
    target.resetOk = finder.castView(view, R.id.main_reset_ok_tv, "field 'resetOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The gift, leave-message and message views only get listeners. The fragment has no fields for
    // them, so nothing is stored.
    view = finder.findRequiredView(source, R.id.main_gift_image, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.main_leavemessage_image, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.main_message_image, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the stored fields are nulled. The click listeners stay on their views and still refer to
   * target through the anonymous classes.
   */
  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.coffee_details_bottom_layout = null;
    target.first_no_data_view = null;
    target.refreshImg = null;
    target.glmLayout = null;
    target.shareImg = null;
    target.resetOk = null;
  }
}
