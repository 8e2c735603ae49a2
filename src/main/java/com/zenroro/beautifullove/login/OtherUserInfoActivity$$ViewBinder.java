/*
 * Wires OtherUserInfoActivity's annotated view fields and click handlers to the inflated layout
 * through ButterKnife's finder, and clears those fields again on unbind. bind looks up each
 * required id in source and casts it into the matching field on target. For seven clickable ids it
 * installs a debouncing listener that forwards every click to the single target.onViewClicked,
 * which tells the views apart by id. unbind only nulls the fields; the listeners stay attached to
 * the views.
 */
package com.zenroro.beautifullove.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenroro.beautifullove.R;

public class OtherUserInfoActivity$$ViewBinder<T extends OtherUserInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for every lookup: the cast result goes into the field, while the raw view is
    // kept for attaching listeners.
    View view;
    // findRequiredView fails with the quoted description when the id is absent from source, so
    // every id here must exist in the activity's layout; the description string only feeds that
    // error message.
    view = finder.findRequiredView(source, R.id.add_user_info_listView, "field 'fillListView'");
    // castView casts the found view to the field's declared type, inferred from the assignment,
    // and fails if the view is of another type.
    target.fillListView = finder.castView(view, R.id.add_user_info_listView, "field 'fillListView'");
    view = finder.findRequiredView(source, R.id.other_userinfo_title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.other_userinfo_title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.add_user_layout1_value, "field 'addUserLayout1Value'");
    target.addUserLayout1Value = finder.castView(view, R.id.add_user_layout1_value, "field 'addUserLayout1Value'");
    view = finder.findRequiredView(source, R.id.add_user_layout2_value, "field 'addUserLayout2Value'");
    target.addUserLayout2Value = finder.castView(view, R.id.add_user_layout2_value, "field 'addUserLayout2Value'");
    view = finder.findRequiredView(source, R.id.add_user_layout3_value, "field 'addUserLayout3Value'");
    target.addUserLayout3Value = finder.castView(view, R.id.add_user_layout3_value, "field 'addUserLayout3Value'");
    view = finder.findRequiredView(source, R.id.base_info_national, "field 'baseInfoNational'");
    target.baseInfoNational = finder.castView(view, R.id.base_info_national, "field 'baseInfoNational'");
    view = finder.findRequiredView(source, R.id.other_user_info_title, "field 'other_user_info_title'");
    target.other_user_info_title = finder.castView(view, R.id.other_user_info_title, "field 'other_user_info_title'");
    view = finder.findRequiredView(source, R.id.other_userinfo_tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.other_userinfo_tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.other_userinfo_tv_age, "field 'tvAge'");
    target.tvAge = finder.castView(view, R.id.other_userinfo_tv_age, "field 'tvAge'");
    view = finder.findRequiredView(source, R.id.other_userinfo_tv_constellation, "field 'tvConstellation'");
    target.tvConstellation = finder.castView(view, R.id.other_userinfo_tv_constellation, "field 'tvConstellation'");
    view = finder.findRequiredView(source, R.id.other_userinfo_tv_location, "field 'tvLocation'");
    target.tvLocation = finder.castView(view, R.id.other_userinfo_tv_location, "field 'tvLocation'");
    view = finder.findRequiredView(source, R.id.base_info_residence_address, "field 'baseInfoResidenceAddress'");
    target.baseInfoResidenceAddress = finder.castView(view, R.id.base_info_residence_address, "field 'baseInfoResidenceAddress'");
    view = finder.findRequiredView(source, R.id.add_user_layout2_value_me, "field 'baseInfoMe'");
    target.baseInfoMe = finder.castView(view, R.id.add_user_layout2_value_me, "field 'baseInfoMe'");
    // base_info_me_layout is the only id that is both stored in a field and given a click
    // listener, which is why its description names both.
    view = finder.findRequiredView(source, R.id.base_info_me_layout, "field 'baseMe' and method 'onViewClicked'");
    target.baseMe = finder.castView(view, R.id.base_info_me_layout, "field 'baseMe'");
    // DebouncingOnClickListener ignores further debounced clicks until the main thread has run its
    // re-enable post, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on, views are looked up only to attach listeners; the activity keeps no field for
    // them.
    view = finder.findRequiredView(source, R.id.start_mian_bottom_btn, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.base_info_residence_address_layout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.base_info_address_layout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.base_info_height_layout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.base_info_national_layout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.base_info_weight_layout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls exactly the fourteen fields that bind set, so the activity drops its view references;
   * the click listeners set in bind are not removed here.
   */
  @Override
  public void unbind(T target) {
    target.fillListView = null;
    target.titleBar = null;
    target.addUserLayout1Value = null;
    target.addUserLayout2Value = null;
    target.addUserLayout3Value = null;
    target.baseInfoNational = null;
    target.other_user_info_title = null;
    target.tvName = null;
    target.tvAge = null;
    target.tvConstellation = null;
    target.tvLocation = null;
    target.baseInfoResidenceAddress = null;
    target.baseInfoMe = null;
    target.baseMe = null;
  }
}
