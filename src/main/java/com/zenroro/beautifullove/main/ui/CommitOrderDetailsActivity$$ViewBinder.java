/*
 * Copies views from a layout source into the fields of a CommitOrderDetailsActivity and wires
 * three click targets to its onViewClicked method. bind looks up each id with findRequiredView, so
 * a layout lacking any of these ids fails at bind time instead of leaving a field null, and
 * castView then assigns the view to the typed field. One local view variable is reused for each
 * lookup. unbind sets to null every field that bind assigned, but the click listeners set in bind
 * stay on their views.
 */
package com.zenroro.beautifullove.main.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obnotia.mylibrary.commonwidget.NormalTitleBar;
import com.zenroro.beautifullove.R;
import com.zenroro.beautifullove.common.view.FillListView;

/**
 * Generic over T so the same binder serves the activity class and its subclasses, reading and
 * writing the activity's package-visible fields directly from the same package.
 */
public class CommitOrderDetailsActivity$$ViewBinder<T extends com.zenroro.beautifullove.main.ui.CommitOrderDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView returns the found view cast to the field's declared type, FillListView here, so a
    // layout element of another type fails at this point.
    view = finder.findRequiredView(source, R.id.order_details_list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.order_details_list_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.order_details_goods_num, "field 'goodsNum'");
    target.goodsNum = finder.castView(view, R.id.order_details_goods_num, "field 'goodsNum'");
    view = finder.findRequiredView(source, R.id.order_details_goods_price, "field 'goodsPrice'");
    target.goodsPrice = finder.castView(view, R.id.order_details_goods_price, "field 'goodsPrice'");
    view = finder.findRequiredView(source, R.id.order_details_title_bar, "field 'orderDetailsTitleBar'");
    target.orderDetailsTitleBar = finder.castView(view, R.id.order_details_title_bar, "field 'orderDetailsTitleBar'");
    view = finder.findRequiredView(source, R.id.order_details_sex_layout, "field 'order_details_sex_layout'");
    target.order_details_sex_layout = finder.castView(view, R.id.order_details_sex_layout, "field 'order_details_sex_layout'");
    view = finder.findRequiredView(source, R.id.order_details_sex_image, "field 'order_details_sex_image'");
    target.order_details_sex_image = finder.castView(view, R.id.order_details_sex_image, "field 'order_details_sex_image'");
    view = finder.findRequiredView(source, R.id.order_details_tv_age, "field 'orderDetailsTvAge'");
    target.orderDetailsTvAge = finder.castView(view, R.id.order_details_tv_age, "field 'orderDetailsTvAge'");
    view = finder.findRequiredView(source, R.id.order_details_tv_constellation, "field 'orderDetailsTvConstellation'");
    target.orderDetailsTvConstellation = finder.castView(view, R.id.order_details_tv_constellation, "field 'orderDetailsTvConstellation'");
    view = finder.findRequiredView(source, R.id.pay_weixin_select, "field 'payWeixinSelect'");
    target.payWeixinSelect = finder.castView(view, R.id.pay_weixin_select, "field 'payWeixinSelect'");
    view = finder.findRequiredView(source, R.id.pay_zhifubao_select, "field 'payZhifubaoSelect'");
    target.payZhifubaoSelect = finder.castView(view, R.id.pay_zhifubao_select, "field 'payZhifubaoSelect'");
    view = finder.findRequiredView(source, R.id.order_details_tv, "field 'orderDetailsTv'");
    target.orderDetailsTv = finder.castView(view, R.id.order_details_tv, "field 'orderDetailsTv'");
    view = finder.findRequiredView(source, R.id.order_details_price, "field 'orderDetailsPrice'");
    target.orderDetailsPrice = finder.castView(view, R.id.order_details_price, "field 'orderDetailsPrice'");
    // The bottom button is both a field and a click target, so its description names both, and the
    // same looked-up view receives the listener below.
    view = finder.findRequiredView(source, R.id.order_details_bottom_btn, "field 'orderDetailsBottomBtn' and method 'onViewClicked'");
    target.orderDetailsBottomBtn = finder.castView(view, R.id.order_details_bottom_btn, "field 'orderDetailsBottomBtn'");
    // DebouncingOnClickListener filters rapid repeated clicks before doClick forwards the view to
    // onViewClicked, where the view id selects the action.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // The fields bound from here on show the profile photo, name and two address lines, plus the
    // goods note and message input, all filled by the activity's initView.
    view = finder.findRequiredView(source, R.id.order_details_head, "field 'headImage'");
    target.headImage = finder.castView(view, R.id.order_details_head, "field 'headImage'");
    view = finder.findRequiredView(source, R.id.order_details_name, "field 'userName'");
    target.userName = finder.castView(view, R.id.order_details_name, "field 'userName'");
    view = finder.findRequiredView(source, R.id.order_details_location, "field 'userLocation'");
    target.userLocation = finder.castView(view, R.id.order_details_location, "field 'userLocation'");
    view = finder.findRequiredView(source, R.id.order_details_location2, "field 'userLocation2'");
    target.userLocation2 = finder.castView(view, R.id.order_details_location2, "field 'userLocation2'");
    view = finder.findRequiredView(source, R.id.order_details_goods_describe, "field 'order_details_goods_describe'");
    target.order_details_goods_describe = finder.castView(view, R.id.order_details_goods_describe, "field 'order_details_goods_describe'");
    view = finder.findRequiredView(source, R.id.order_details_message, "field 'order_details_message'");
    target.order_details_message = finder.castView(view, R.id.order_details_message, "field 'order_details_message'");
    // This layout and the next are bound for clicks only, with no field, so unbind has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.pay_weinxin_layout, "method 'onViewClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pay_zhifubao_layout, "method 'onViewClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.listView = null;
    target.goodsNum = null;
    target.goodsPrice = null;
    target.orderDetailsTitleBar = null;
    target.order_details_sex_layout = null;
    target.order_details_sex_image = null;
    target.orderDetailsTvAge = null;
    target.orderDetailsTvConstellation = null;
    target.payWeixinSelect = null;
    target.payZhifubaoSelect = null;
    target.orderDetailsTv = null;
    target.orderDetailsPrice = null;
    target.orderDetailsBottomBtn = null;
    target.headImage = null;
    target.userName = null;
    target.userLocation = null;
    target.userLocation2 = null;
    target.order_details_goods_describe = null;
    target.order_details_message = null;
  }
}
