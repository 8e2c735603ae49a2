/*
 * Connects GiftEvaluateActivity's view fields to its layout. bind looks up each required view by
 * id in the source, casts it to the field's type and stores it on the target. unbind clears the
 * same seven fields so the activity no longer holds the views. bind must run after the layout
 * exists, and unbind before the views are discarded.
 */
package com.zenroro.beautifullove.gift.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obnotia.mylibrary.commonwidget.NormalTitleBar;
import com.zenroro.beautifullove.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class GiftEvaluateActivity$$ViewBinder<T extends com.zenroro.beautifullove.gift.ui.GiftEvaluateActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted description if the id is absent from the layout, so
    // every field set here is non-null once bind returns.
    view = finder.findRequiredView(source, R.id.gift_evaluate_title_bar, "field 'giftEvaluateTitleBar'");
    target.giftEvaluateTitleBar = finder.castView(view, R.id.gift_evaluate_title_bar, "field 'giftEvaluateTitleBar'");
    // The avatar view both fills a field and gets a click listener, so its description names the
    // method as well as the field.
    view = finder.findRequiredView(source, R.id.gift_evaluate_image, "field 'giftEvaluateImage' and method 'onViewClicked'");
    target.giftEvaluateImage = finder.castView(view, R.id.gift_evaluate_image, "field 'giftEvaluateImage'");
    // DebouncingOnClickListener filters out rapid repeat taps before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.gift_evaluate_name, "field 'giftEvaluateName'");
    target.giftEvaluateName = finder.castView(view, R.id.gift_evaluate_name, "field 'giftEvaluateName'");
    view = finder.findRequiredView(source, R.id.gift_evaluate_sex_image, "field 'giftEvaluateSexImage'");
    target.giftEvaluateSexImage = finder.castView(view, R.id.gift_evaluate_sex_image, "field 'giftEvaluateSexImage'");
    view = finder.findRequiredView(source, R.id.gift_evaluate_age, "field 'giftEvaluateAge'");
    target.giftEvaluateAge = finder.castView(view, R.id.gift_evaluate_age, "field 'giftEvaluateAge'");
    view = finder.findRequiredView(source, R.id.gift_evaluate_constellation, "field 'giftEvaluateConstellation'");
    target.giftEvaluateConstellation = finder.castView(view, R.id.gift_evaluate_constellation, "field 'giftEvaluateConstellation'");
    // The tag container is cast to TagFlowLayout, so a different view type under this id would
    // fail at this cast.
    view = finder.findRequiredView(source, R.id.id_flowlayout, "field 'mFlowLayout'");
    target.mFlowLayout = finder.castView(view, R.id.id_flowlayout, "field 'mFlowLayout'");
  }

  @Override
  public void unbind(T target) {
    // Nulls exactly the fields bind filled; the click listener stays attached to the avatar view
    // itself.
    target.giftEvaluateTitleBar = null;
    target.giftEvaluateImage = null;
    target.giftEvaluateName = null;
    target.giftEvaluateSexImage = null;
    target.giftEvaluateAge = null;
    target.giftEvaluateConstellation = null;
    target.mFlowLayout = null;
  }
}
