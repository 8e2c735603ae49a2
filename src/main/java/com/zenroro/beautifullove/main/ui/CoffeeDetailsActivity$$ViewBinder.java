/*
 * Binds CoffeeDetailsActivity to its views by id. It fills the recycler view, the back image and
 * two layout fields, and sends clicks on the gift and message images to onViewClicked. unbind
 * clears the four fields but does not remove the click listeners from their views.
 */
package com.zenroro.beautifullove.main.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenroro.beautifullove.R;

public class CoffeeDetailsActivity$$ViewBinder<T extends CoffeeDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field or method in the error raised when the id is not
    // found in source.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.image_left, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.image_left, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.coffee_details_bottom_layout, "field 'coffee_details_bottom_layout'");
    target.coffee_details_bottom_layout = finder.castView(view, R.id.coffee_details_bottom_layout, "field 'coffee_details_bottom_layout'");
    view = finder.findRequiredView(source, R.id.first_no_data_view, "field 'first_no_data_view'");
    target.first_no_data_view = finder.castView(view, R.id.first_no_data_view, "field 'first_no_data_view'");
    // Each of the two images gets its own DebouncingOnClickListener. It ignores a click that comes
    // right after another before that one is handled, so rapid taps do not call onViewClicked
    // twice in a row.
    view = finder.findRequiredView(source, R.id.coffee_details_gift_image, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.coffee_details_message_image, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.ivBack = null;
    target.coffee_details_bottom_layout = null;
    target.first_no_data_view = null;
  }
}
