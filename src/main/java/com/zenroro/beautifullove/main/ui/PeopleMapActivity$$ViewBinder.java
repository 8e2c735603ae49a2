/*
 * Binds views from the activity layout to PeopleMapActivity's fields and sends clicks to its
 * onViewClicked method. bind looks up each id through the Finder, casts the view to the field's
 * type and stores it on the target. Ids tied to the click handler get a DebouncingOnClickListener
 * that passes the clicked view on. bind must run before the activity reads these fields, and
 * unbind sets them back to null while leaving the listeners on the views.
 */
package com.zenroro.beautifullove.main.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenroro.beautifullove.R;
import com.github.siyamed.shapeimageview.CircularImageView;

public class PeopleMapActivity$$ViewBinder<T extends PeopleMapActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each id reassigns it before a cast or listener is
    // applied, so the listener always lands on the view just found.
    View view;
    // The description string only labels the failure ButterKnife reports when the id is absent
    // from source; it has no effect on a successful lookup.
    view = finder.findRequiredView(source, R.id.goods_car_number, "field 'goods_car_number'");
    target.goods_car_number = finder.castView(view, R.id.goods_car_number, "field 'goods_car_number'");
    // The head view is both a bound field and a click source, so it is cast once and also receives
    // a listener.
    view = finder.findRequiredView(source, R.id.main_left_user_head, "field 'mainLeftUserHead' and method 'onViewClicked'");
    target.mainLeftUserHead = finder.castView(view, R.id.main_left_user_head, "field 'mainLeftUserHead'");
    // DebouncingOnClickListener drops a further click that arrives while an earlier one is still
    // being delivered, so a double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.main_left_user_name, "field 'mainLeftUserName' and method 'onViewClicked'");
    target.mainLeftUserName = finder.castView(view, R.id.main_left_user_name, "field 'mainLeftUserName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Binding goes by id, so the field name need not match the id name.
    view = finder.findRequiredView(source, R.id.imageView2, "field 'noReadImage'");
    target.noReadImage = finder.castView(view, R.id.imageView2, "field 'noReadImage'");
    view = finder.findRequiredView(source, R.id.main_left_top_red_image, "field 'main_left_top_red_image'");
    target.main_left_top_red_image = finder.castView(view, R.id.main_left_top_red_image, "field 'main_left_top_red_image'");
    view = finder.findRequiredView(source, R.id.left_list_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.left_list_view, "field 'recyclerView'");
    // These ids have no field; only a click listener is attached, and onViewClicked tells them
    // apart by view id.
    view = finder.findRequiredView(source, R.id.image_left, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_right, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.refsh_image, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.location_image, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.main_left_user_editor, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mian_my_gift_text, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.main_right_btn, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the six fields set in bind are cleared; views bound for clicks alone hold no field to
   * reset.
   */
  @Override
  public void unbind(T target) {
    target.goods_car_number = null;
    target.mainLeftUserHead = null;
    target.mainLeftUserName = null;
    target.noReadImage = null;
    target.main_left_top_red_image = null;
    target.recyclerView = null;
  }
}
