/*
 * Connects the confirm-order screen's fields to views in its layout and sends clicks on three
 * views to the activity's single click handler. bind looks up each view by id in the source, casts
 * it to the field's declared type and assigns it to the target. unbind clears those same fields.
 * The bottom button is both a field and a click source. The two payment rows are only click
 * sources, so unbind has no field of theirs to clear.
 */
package com.zenroro.beautifullove.main.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obnotia.mylibrary.commonwidget.NormalTitleBar;
import com.zenroro.beautifullove.R;
import com.zenroro.beautifullove.common.view.FillListView;

public class ConfirmGoodsActivity$$ViewBinder<T extends ConfirmGoodsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, which fails with the quoted description when the id is
   * absent. A layout missing any of these ids therefore stops the screen at bind time instead of
   * leaving a null field. castView likewise reports a view of the wrong type using that
   * description.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local holds each looked-up view in turn and is reassigned before every use, so each
    // listener below attaches to the view found just above it.
    View view;
    view = finder.findRequiredView(source, R.id.order_details_title_bar, "field 'orderDetailsTitleBar'");
    target.orderDetailsTitleBar = finder.castView(view, R.id.order_details_title_bar, "field 'orderDetailsTitleBar'");
    view = finder.findRequiredView(source, R.id.order_details_name, "field 'orderDetailsName'");
    target.orderDetailsName = finder.castView(view, R.id.order_details_name, "field 'orderDetailsName'");
    view = finder.findRequiredView(source, R.id.order_details_phone, "field 'orderDetailsPhone'");
    target.orderDetailsPhone = finder.castView(view, R.id.order_details_phone, "field 'orderDetailsPhone'");
    view = finder.findRequiredView(source, R.id.order_details_location, "field 'orderDetailsLocation'");
    target.orderDetailsLocation = finder.castView(view, R.id.order_details_location, "field 'orderDetailsLocation'");
    view = finder.findRequiredView(source, R.id.order_details_list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.order_details_list_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.order_details_goods_num, "field 'orderDetailsGoodsNum'");
    target.orderDetailsGoodsNum = finder.castView(view, R.id.order_details_goods_num, "field 'orderDetailsGoodsNum'");
    view = finder.findRequiredView(source, R.id.order_details_goods_price, "field 'orderDetailsGoodsPrice'");
    target.orderDetailsGoodsPrice = finder.castView(view, R.id.order_details_goods_price, "field 'orderDetailsGoodsPrice'");
    view = finder.findRequiredView(source, R.id.pay_weixin_select, "field 'payWeixinSelect'");
    target.payWeixinSelect = finder.castView(view, R.id.pay_weixin_select, "field 'payWeixinSelect'");
    view = finder.findRequiredView(source, R.id.pay_zhifubao_select, "field 'payZhifubaoSelect'");
    target.payZhifubaoSelect = finder.castView(view, R.id.pay_zhifubao_select, "field 'payZhifubaoSelect'");
    view = finder.findRequiredView(source, R.id.order_details_tv, "field 'orderDetailsTv'");
    target.orderDetailsTv = finder.castView(view, R.id.order_details_tv, "field 'orderDetailsTv'");
    view = finder.findRequiredView(source, R.id.order_details_price, "field 'orderDetailsPrice'");
    target.orderDetailsPrice = finder.castView(view, R.id.order_details_price, "field 'orderDetailsPrice'");
    view = finder.findRequiredView(source, R.id.order_details_bottom_layout, "field 'orderDetailsBottomLayout'");
    target.orderDetailsBottomLayout = finder.castView(view, R.id.order_details_bottom_layout, "field 'orderDetailsBottomLayout'");
    // The description names both the field and the method because this one view is stored on the
    // target and also given a click listener.
    view = finder.findRequiredView(source, R.id.order_details_bottom_btn, "field 'orderDetailsBottomBtn' and method 'onViewClicked'");
    target.orderDetailsBottomBtn = finder.castView(view, R.id.order_details_bottom_btn, "field 'orderDetailsBottomBtn'");
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // dispatched, so a fast double tap on the pay button yields a single onViewClicked call.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          // The clicked view is passed through so onViewClicked can switch on its id.
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.order_details_message, "field 'order_details_message'");
    target.order_details_message = finder.castView(view, R.id.order_details_message, "field 'order_details_message'");
    // The Alipay row is looked up only to attach a listener; no field on the target holds it.
    view = finder.findRequiredView(source, R.id.pay_zhifubao_layout, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // This id spelling must match both the layout and the @OnClick list in the activity, or the
    // lookup fails at bind time.
    view = finder.findRequiredView(source, R.id.pay_weinxin_layout, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Nulls every field that bind assigned, in the same order. Click listeners are not removed here.
   */
  @Override
  public void unbind(T target) {
    target.orderDetailsTitleBar = null;
    target.orderDetailsName = null;
    target.orderDetailsPhone = null;
    target.orderDetailsLocation = null;
    target.listView = null;
    target.orderDetailsGoodsNum = null;
    target.orderDetailsGoodsPrice = null;
    target.payWeixinSelect = null;
    target.payZhifubaoSelect = null;
    target.orderDetailsTv = null;
    target.orderDetailsPrice = null;
    target.orderDetailsBottomLayout = null;
    target.orderDetailsBottomBtn = null;
    target.order_details_message = null;
  }
}
