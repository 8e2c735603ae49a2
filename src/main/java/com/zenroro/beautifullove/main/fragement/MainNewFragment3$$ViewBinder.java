/*
 * Connects the fragment's layout to its fields and its one click handler. bind looks up each view
 * by resource id inside source, casts it to the field's type and assigns it. Seven views also get
 * a debouncing click listener that passes every click to onViewClicked. unbind clears only the
 * eleven view fields and leaves those listeners on the views.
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
import com.stone.card.library.CardSlidePanel;

public class MainNewFragment3$$ViewBinder<T extends MainNewFragment3> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted description when the id is absent from the layout
   * behind source, so an id removed from the layout must also be removed here.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.image_slide_panel, "field 'slidePanel'");
    target.slidePanel = finder.castView(view, R.id.image_slide_panel, "field 'slidePanel'");
    view = finder.findRequiredView(source, R.id.coffee_details_bottom_layout, "field 'coffee_details_bottom_layout'");
    target.coffee_details_bottom_layout = finder.castView(view, R.id.coffee_details_bottom_layout, "field 'coffee_details_bottom_layout'");
    view = finder.findRequiredView(source, R.id.first_no_data_view, "field 'first_no_data_view'");
    target.first_no_data_view = finder.castView(view, R.id.first_no_data_view, "field 'first_no_data_view'");
    view = finder.findRequiredView(source, R.id.no_wifi_view, "field 'no_wifi_view'");
    target.no_wifi_view = finder.castView(view, R.id.no_wifi_view, "field 'no_wifi_view'");
    // The refresh image needs both a field and a listener, so one lookup serves both, and the
    // description names both uses for the error text.
    view = finder.findRequiredView(source, R.id.main_refresh_image, "field 'refreshImg' and method 'onViewClicked'");
    target.refreshImg = finder.castView(view, R.id.main_refresh_image, "field 'refreshImg'");
    // ButterKnife's debouncing listener suppresses rapid repeat clicks before doClick runs.
    // doClick hands the clicked view to onViewClicked, which tells the seven buttons apart by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // glmLayout gets a field but no listener, which matches its absence from the id list of
    // onViewClicked.
    view = finder.findRequiredView(source, R.id.main_glm_relayout, "field 'glmLayout'");
    target.glmLayout = finder.castView(view, R.id.main_glm_relayout, "field 'glmLayout'");
    view = finder.findRequiredView(source, R.id.main_share_image, "field 'shareImg' and method 'onViewClicked'");
    target.shareImg = finder.castView(view, R.id.main_share_image, "field 'shareImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.main_message_image_red, "field 'redNum'");
    target.redNum = finder.castView(view, R.id.main_message_image_red, "field 'redNum'");
    view = finder.findRequiredView(source, R.id.main_reset_ok_tv, "field 'resetOk' and method 'onViewClicked'");
    target.resetOk = finder.castView(view, R.id.main_reset_ok_tv, "field 'resetOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.no_wifi_reset_tv, "field 'noWifiResetOk' and method 'onViewClicked'");
    target.noWifiResetOk = finder.castView(view, R.id.no_wifi_reset_tv, "field 'noWifiResetOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The gift, leave-message and message images have no field; they are looked up only to attach
    // the listener, so unbind has nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.main_gift_image, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.main_leavemessage_image, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.main_message_image, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls each bound view field so the fragment stops holding the views; listeners set in bind are
   * not removed, and fragment code that reads these fields after this call sees null.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.slidePanel = null;
    target.coffee_details_bottom_layout = null;
    target.first_no_data_view = null;
    target.no_wifi_view = null;
    target.refreshImg = null;
    target.glmLayout = null;
    target.shareImg = null;
    target.redNum = null;
    target.resetOk = null;
    target.noWifiResetOk = null;
  }
}
