/*
 * Connects the gift details screen's views to fields of GiftDetailsActivity and routes its clicks
 * to one handler. bind looks up each id in the source, casts the view to the field's type and
 * stores it on the target. It then attaches debounced listeners to four ids, and all of them
 * forward to onViewClicked, which tells them apart by view id. unbind clears the view fields
 * again, so it assumes bind ran on the inflated layout first.
 */
package com.zenroro.beautifullove.gift.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obnotia.mylibrary.commonwidget.NormalTitleBar;
import com.zenroro.beautifullove.R;
import com.zenroro.beautifullove.common.view.FillListView;

/**
 * Typed on T, so the same binder also serves any subclass of GiftDetailsActivity; every field it
 * assigns must stay non-private, because this class writes them directly from the same package.
 */
public class GiftDetailsActivity$$ViewBinder<T extends GiftDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if an id is absent from the source, and castView throws if the view is
   * not of the field's type. A layout that lacks any one of these ids therefore fails the whole
   * bind.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gift_details_title_bar, "field 'giftDetailsTitleBar'");
    target.giftDetailsTitleBar = finder.castView(view, R.id.gift_details_title_bar, "field 'giftDetailsTitleBar'");
    view = finder.findRequiredView(source, R.id.gift_details_image, "field 'giftDetailsImage'");
    target.giftDetailsImage = finder.castView(view, R.id.gift_details_image, "field 'giftDetailsImage'");
    view = finder.findRequiredView(source, R.id.gift_details_title, "field 'giftDetailsTitle'");
    target.giftDetailsTitle = finder.castView(view, R.id.gift_details_title, "field 'giftDetailsTitle'");
    // The quoted description only feeds the error message when the lookup or cast fails; it has no
    // effect on which view is found.
    view = finder.findRequiredView(source, R.id.xuni_gift_details, "field 'xuni_gift_details'");
    target.xuni_gift_details = finder.castView(view, R.id.xuni_gift_details, "field 'xuni_gift_details'");
    view = finder.findRequiredView(source, R.id.gift_details_goods, "field 'giftDetailsGoods'");
    target.giftDetailsGoods = finder.castView(view, R.id.gift_details_goods, "field 'giftDetailsGoods'");
    view = finder.findRequiredView(source, R.id.gift_details_bottom_layout, "field 'giftDetailsLayout'");
    target.giftDetailsLayout = finder.castView(view, R.id.gift_details_bottom_layout, "field 'giftDetailsLayout'");
    view = finder.findRequiredView(source, R.id.liwu_shengming_layout, "field 'liwu_shengming_layout'");
    target.liwu_shengming_layout = finder.castView(view, R.id.liwu_shengming_layout, "field 'liwu_shengming_layout'");
    view = finder.findRequiredView(source, R.id.gift_details_right_image, "field 'giftDetailsRightImage'");
    target.giftDetailsRightImage = finder.castView(view, R.id.gift_details_right_image, "field 'giftDetailsRightImage'");
    view = finder.findRequiredView(source, R.id.gift_details_right_text, "field 'giftDetailsRightText'");
    target.giftDetailsRightText = finder.castView(view, R.id.gift_details_right_text, "field 'giftDetailsRightText'");
    view = finder.findRequiredView(source, R.id.gift_details_right_layout, "field 'giftDetailsRightLayout'");
    target.giftDetailsRightLayout = finder.castView(view, R.id.gift_details_right_layout, "field 'giftDetailsRightLayout'");
    view = finder.findRequiredView(source, R.id.gift_details_list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.gift_details_list_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.gift_details_bottom_message_layout, "field 'gift_details_bottom_message_layout'");
    target.gift_details_bottom_message_layout = finder.castView(view, R.id.gift_details_bottom_message_layout, "field 'gift_details_bottom_message_layout'");
    view = finder.findRequiredView(source, R.id.gift_details_reasons_refusal_layout, "field 'gift_details_reasons_refusal_layout'");
    target.gift_details_reasons_refusal_layout = finder.castView(view, R.id.gift_details_reasons_refusal_layout, "field 'gift_details_reasons_refusal_layout'");
    view = finder.findRequiredView(source, R.id.gift_details_reasons_refusal_content, "field 'gift_details_reasons_refusal_content'");
    target.gift_details_reasons_refusal_content = finder.castView(view, R.id.gift_details_reasons_refusal_content, "field 'gift_details_reasons_refusal_content'");
    view = finder.findRequiredView(source, R.id.gift_details_message_layout, "field 'gift_details_message_layout'");
    target.gift_details_message_layout = finder.castView(view, R.id.gift_details_message_layout, "field 'gift_details_message_layout'");
    view = finder.findRequiredView(source, R.id.gift_details_message_content, "field 'gift_details_message_content'");
    target.gift_details_message_content = finder.castView(view, R.id.gift_details_message_content, "field 'gift_details_message_content'");
    // The four clickable ids get no fields, only listeners. DebouncingOnClickListener ignores
    // clicks that arrive before the main thread has finished with the previous one, so a quick
    // double tap on accept or refuse is delivered once.
    view = finder.findRequiredView(source, R.id.gift_details_no_btn, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view; onViewClicked switches on its id to choose refuse, accept,
        // message or profile.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.gift_details_yes_btn, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.gift_details_send_message_btn, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.gift_details_top_layout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the view fields are cleared. The click listeners set in bind stay on their views, and
   * each anonymous listener still holds a reference to target.
   */
  @Override
  public void unbind(T target) {
    target.giftDetailsTitleBar = null;
    target.giftDetailsImage = null;
    target.giftDetailsTitle = null;
    target.xuni_gift_details = null;
    target.giftDetailsGoods = null;
    target.giftDetailsLayout = null;
    target.liwu_shengming_layout = null;
    target.giftDetailsRightImage = null;
    target.giftDetailsRightText = null;
    target.giftDetailsRightLayout = null;
    target.listView = null;
    target.gift_details_bottom_message_layout = null;
    target.gift_details_reasons_refusal_layout = null;
    target.gift_details_reasons_refusal_content = null;
    target.gift_details_message_layout = null;
    target.gift_details_message_content = null;
  }
}
