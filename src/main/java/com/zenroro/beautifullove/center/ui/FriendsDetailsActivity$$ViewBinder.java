/*
 * Copies views from the activity's layout into FriendsDetailsActivity's fields and connects its
 * clicks. bind looks up each id with findRequiredView, which fails with the quoted field or method
 * description when the id is absent. It then casts the view to the field's type. The gift, message
 * and record layouts also get debouncing listeners that all forward to the activity's single
 * onViewClicked, which switches on the view id. unbind clears the same fields so the activity no
 * longer holds the views.
 */
package com.zenroro.beautifullove.center.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenroro.beautifullove.R;

/**
 * The type bound lets the binder write the package-private fields of FriendsDetailsActivity, or of
 * a subclass, directly.
 */
public class FriendsDetailsActivity$$ViewBinder<T extends FriendsDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each find must come before the cast and listener
    // that use the view it just found.
    View view;
    view = finder.findRequiredView(source, R.id.friends_details_title_bar, "field 'myInfoTitleBar'");
    target.myInfoTitleBar = finder.castView(view, R.id.friends_details_title_bar, "field 'myInfoTitleBar'");
    view = finder.findRequiredView(source, R.id.banner_view, "field 'bannerView'");
    target.bannerView = finder.castView(view, R.id.banner_view, "field 'bannerView'");
    view = finder.findRequiredView(source, R.id.no_banner_text_view, "field 'noBannerText'");
    target.noBannerText = finder.castView(view, R.id.no_banner_text_view, "field 'noBannerText'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
    target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
    view = finder.findRequiredView(source, R.id.tv_height, "field 'tv_height'");
    target.tv_height = finder.castView(view, R.id.tv_height, "field 'tv_height'");
    view = finder.findRequiredView(source, R.id.my_info_record_image, "field 'recordImg'");
    target.recordImg = finder.castView(view, R.id.my_info_record_image, "field 'recordImg'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_age, "field 'tvAge'");
    target.tvAge = finder.castView(view, R.id.tv_age, "field 'tvAge'");
    view = finder.findRequiredView(source, R.id.tv_constellation, "field 'tvConstellation'");
    target.tvConstellation = finder.castView(view, R.id.tv_constellation, "field 'tvConstellation'");
    view = finder.findRequiredView(source, R.id.tl_7, "field 'slidingTabLayout1'");
    target.slidingTabLayout1 = finder.castView(view, R.id.tl_7, "field 'slidingTabLayout1'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'noScrollViewPager'");
    target.noScrollViewPager = finder.castView(view, R.id.view_pager, "field 'noScrollViewPager'");
    view = finder.findRequiredView(source, R.id.my_info_gift_message_layout, "field 'my_info_gift_message_layout'");
    target.my_info_gift_message_layout = finder.castView(view, R.id.my_info_gift_message_layout, "field 'my_info_gift_message_layout'");
    // The description names both the field and the click method, so a missing id reports every
    // binding that needed it.
    view = finder.findRequiredView(source, R.id.my_info_gift_layout, "field 'my_info_gift_layout' and method 'onViewClicked'");
    target.my_info_gift_layout = finder.castView(view, R.id.my_info_gift_layout, "field 'my_info_gift_layout'");
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_info_message_layout, "field 'my_info_message_layout' and method 'onViewClicked'");
    target.my_info_message_layout = finder.castView(view, R.id.my_info_message_layout, "field 'my_info_message_layout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only a listener is attached here; the activity has no field for this layout, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.my_info_record_layout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls exactly the fields that bind assigned; the click listeners set on the views are left in
   * place.
   */
  @Override
  public void unbind(T target) {
    target.myInfoTitleBar = null;
    target.bannerView = null;
    target.noBannerText = null;
    target.tv_address = null;
    target.tv_height = null;
    target.recordImg = null;
    target.tvName = null;
    target.tvAge = null;
    target.tvConstellation = null;
    target.slidingTabLayout1 = null;
    target.noScrollViewPager = null;
    target.my_info_gift_message_layout = null;
    target.my_info_gift_layout = null;
    target.my_info_message_layout = null;
  }
}
