/*
 * Wires the views of SendGiftActivity's layout into its fields for ButterKnife. bind finds each
 * view by its resource id in source, casts it to the type of the field it fills, and stores it on
 * the target. It also attaches a click handler to the bottom button that calls the activity's
 * onClick. unbind sets the same eighteen fields back to null. The activity's fields must keep the
 * names and types used here, and bind has to run on the inflated layout before any of these fields
 * is read.
 */
package com.zenroro.beautifullove.main.ui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.obnotia.mylibrary.commonwidget.NormalTitleBar;
import com.zenroro.beautifullove.R;

/**
 * The type parameter lets this binder also serve subclasses of SendGiftActivity, since it only
 * touches fields they inherit.
 */
public class SendGiftActivity$$ViewBinder<T extends SendGiftActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup; each found view is cast and assigned before
    // the next lookup overwrites it.
    View view;
    // findRequiredView fails with the quoted description when the id is not found in source, so
    // every listed id must exist in the layout. castView checks the view against the field's type;
    // for example, liwu_layout must be a LinearLayout.
    view = finder.findRequiredView(source, R.id.liwu_layout, "field 'liwu_layout'");
    target.liwu_layout = finder.castView(view, R.id.liwu_layout, "field 'liwu_layout'");
    view = finder.findRequiredView(source, R.id.xuniliwu_layout, "field 'xuniliwu_layout'");
    target.xuniliwu_layout = finder.castView(view, R.id.xuniliwu_layout, "field 'xuniliwu_layout'");
    view = finder.findRequiredView(source, R.id.pager_goods_layout, "field 'pager_goods_layout'");
    target.pager_goods_layout = finder.castView(view, R.id.pager_goods_layout, "field 'pager_goods_layout'");
    view = finder.findRequiredView(source, R.id.pager_line_goods_layout, "field 'pager_line_goods_layout'");
    target.pager_line_goods_layout = finder.castView(view, R.id.pager_line_goods_layout, "field 'pager_line_goods_layout'");
    view = finder.findRequiredView(source, R.id.send_gift_title_bar, "field 'sendGiftTitleBar'");
    target.sendGiftTitleBar = finder.castView(view, R.id.send_gift_title_bar, "field 'sendGiftTitleBar'");
    view = finder.findRequiredView(source, R.id.send_gift_head_view, "field 'headImage'");
    target.headImage = finder.castView(view, R.id.send_gift_head_view, "field 'headImage'");
    view = finder.findRequiredView(source, R.id.send_gift_banner_view, "field 'banner'");
    target.banner = finder.castView(view, R.id.send_gift_banner_view, "field 'banner'");
    view = finder.findRequiredView(source, R.id.send_gift_tv_name, "field 'sendGiftTvName'");
    target.sendGiftTvName = finder.castView(view, R.id.send_gift_tv_name, "field 'sendGiftTvName'");
    view = finder.findRequiredView(source, R.id.send_gift_tv_age, "field 'sendGiftTvAge'");
    target.sendGiftTvAge = finder.castView(view, R.id.send_gift_tv_age, "field 'sendGiftTvAge'");
    view = finder.findRequiredView(source, R.id.send_gift_tv_constellation, "field 'sendGiftTvConstellation'");
    target.sendGiftTvConstellation = finder.castView(view, R.id.send_gift_tv_constellation, "field 'sendGiftTvConstellation'");
    view = finder.findRequiredView(source, R.id.send_gift_price, "field 'sendGiftPrice'");
    target.sendGiftPrice = finder.castView(view, R.id.send_gift_price, "field 'sendGiftPrice'");
    // The description names both the field and the onClick method because this one view serves
    // both bindings.
    view = finder.findRequiredView(source, R.id.send_gift_bottom_btn, "field 'sendGiftBottomBtn' and method 'onClick'");
    target.sendGiftBottomBtn = finder.castView(view, R.id.send_gift_bottom_btn, "field 'sendGiftBottomBtn'");
    // Debounced listener: taps that arrive in quick succession collapse into a single call, so a
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.send_gift_coffee_name, "field 'send_gift_coffee_name'");
    target.send_gift_coffee_name = finder.castView(view, R.id.send_gift_coffee_name, "field 'send_gift_coffee_name'");
    // The id is spelled send_figt_viewPager both here and in the activity's @Bind, and both must
    // match the layout.
    view = finder.findRequiredView(source, R.id.send_figt_viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.send_figt_viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.send_figt_viewPager1, "field 'viewPager1'");
    target.viewPager1 = finder.castView(view, R.id.send_figt_viewPager1, "field 'viewPager1'");
    view = finder.findRequiredView(source, R.id.send_gift_point_layout, "field 'pointLayout'");
    target.pointLayout = finder.castView(view, R.id.send_gift_point_layout, "field 'pointLayout'");
    view = finder.findRequiredView(source, R.id.send_gift_sex_layout, "field 'send_gift_sex_layout'");
    target.send_gift_sex_layout = finder.castView(view, R.id.send_gift_sex_layout, "field 'send_gift_sex_layout'");
    view = finder.findRequiredView(source, R.id.send_gift_sex, "field 'send_gift_sex'");
    target.send_gift_sex = finder.castView(view, R.id.send_gift_sex, "field 'send_gift_sex'");
  }

  @Override
  public void unbind(T target) {
    target.liwu_layout = null;
    target.xuniliwu_layout = null;
    target.pager_goods_layout = null;
    target.pager_line_goods_layout = null;
    target.sendGiftTitleBar = null;
    target.headImage = null;
    target.banner = null;
    target.sendGiftTvName = null;
    target.sendGiftTvAge = null;
    target.sendGiftTvConstellation = null;
    target.sendGiftPrice = null;
    target.sendGiftBottomBtn = null;
    target.send_gift_coffee_name = null;
    target.viewPager = null;
    target.viewPager1 = null;
    target.pointLayout = null;
    target.send_gift_sex_layout = null;
    target.send_gift_sex = null;
  }
}
