/*
 * Connects MyInfoActivity's view fields and its click handler to the inflated layout through
 * ButterKnife. bind looks up each required view by resource id in the source, casts it to the
 * field's type and stores it on the target. For four ids, bind also installs a debounced click
 * listener that forwards to target.onViewClicked. unbind later sets every stored field back to
 * null. bind must run after the layout exists, because every lookup is required.
 */
package com.zenroro.beautifullove.main.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenroro.beautifullove.R;

/**
 * The type parameter lets the same binder serve MyInfoActivity or any subclass of it. It writes
 * the target's fields directly, so those fields must stay non-private and in this package.
 */
public class MyInfoActivity$$ViewBinder<T extends MyInfoActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each findRequiredView call fails with the given description when the id is not in the
     * source, so a layout missing any of these ids stops binding at that id. castView fails in the
     * same way when the found view is not of the field's type.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.my_info_title_bar, "field 'myInfoTitleBar'");
        target.myInfoTitleBar = finder.castView(view, R.id.my_info_title_bar, "field 'myInfoTitleBar'");
        view = finder.findRequiredView(source, R.id.banner_view, "field 'bannerView'");
        target.bannerView = finder.castView(view, R.id.banner_view, "field 'bannerView'");
        view = finder.findRequiredView(source, R.id.no_banner_text_view, "field 'noBannerText'");
        target.noBannerText = finder.castView(view, R.id.no_banner_text_view, "field 'noBannerText'");
        view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
        target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
        view = finder.findRequiredView(source, R.id.base_info_national, "field 'tv_national'");
        target.tv_national = finder.castView(view, R.id.base_info_national, "field 'tv_national'");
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
        view = finder.findRequiredView(source, R.id.add_user_layout2_value_me, "field 'brief'");
        target.brief = finder.castView(view, R.id.add_user_layout2_value_me, "field 'brief'");
        view = finder.findRequiredView(source, R.id.add_user_redidence_layout1_value, "field 'addUserResidenceLayout1Value'");
        target.addUserResidenceLayout1Value = finder.castView(view, R.id.add_user_redidence_layout1_value, "field 'addUserResidenceLayout1Value'");
        view = finder.findRequiredView(source, R.id.add_user_layout1_value, "field 'addUserLayout1Value'");
        target.addUserLayout1Value = finder.castView(view, R.id.add_user_layout1_value, "field 'addUserLayout1Value'");
        view = finder.findRequiredView(source, R.id.add_user_layout2_value, "field 'addUserLayout2Value'");
        target.addUserLayout2Value = finder.castView(view, R.id.add_user_layout2_value, "field 'addUserLayout2Value'");
        view = finder.findRequiredView(source, R.id.add_user_layout3_value, "field 'addUserLayout3Value'");
        target.addUserLayout3Value = finder.castView(view, R.id.add_user_layout3_value, "field 'addUserLayout3Value'");
        view = finder.findRequiredView(source, R.id.my_info_list_view, "field 'listView'");
        target.listView = finder.castView(view, R.id.my_info_list_view, "field 'listView'");
        view = finder.findRequiredView(source, R.id.my_info_ev_list_view, "field 'myInfoEvListView'");
        target.myInfoEvListView = finder.castView(view, R.id.my_info_ev_list_view, "field 'myInfoEvListView'");
        view = finder.findRequiredView(source, R.id.scrollView_myinfo, "field 'scrollView'");
        target.scrollView = finder.castView(view, R.id.scrollView_myinfo, "field 'scrollView'");
        view = finder.findRequiredView(source, R.id.no_wifi_view, "field 'noWifiView'");
        target.noWifiView = finder.castView(view, R.id.no_wifi_view, "field 'noWifiView'");
        view = finder.findRequiredView(source, R.id.id_flowlayout, "field 'mFlowLayout'");
        target.mFlowLayout = finder.castView(view, R.id.id_flowlayout, "field 'mFlowLayout'");
        view = finder.findRequiredView(source, R.id.ev_layout, "field 'evLayout'");
        target.evLayout = finder.castView(view, R.id.ev_layout, "field 'evLayout'");
        view = finder.findRequiredView(source, R.id.my_info_gift_message_layout, "field 'my_info_gift_message_layout'");
        target.my_info_gift_message_layout = finder.castView(view, R.id.my_info_gift_message_layout, "field 'my_info_gift_message_layout'");
        // The description names both the field and the method, because this one view is stored on
        // the target and also gets a click listener.
        view = finder.findRequiredView(source, R.id.my_info_gift_layout, "field 'my_info_gift_layout' and method 'onViewClicked'");
        target.my_info_gift_layout = finder.castView(view, R.id.my_info_gift_layout, "field 'my_info_gift_layout'");
        // DebouncingOnClickListener drops a click that arrives while an earlier click from any
        // such listener is still being handled, so a quick double tap reaches onViewClicked only
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed on unchanged, and onViewClicked tells the four
                // sources apart by view.getId().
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
        // no_wifi_reset_tv and my_info_record_layout are looked up only to attach the listener. No
        // field keeps them, so unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.no_wifi_reset_tv, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.my_info_record_layout, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Clears the 24 field references set in bind, after which the target holds no reference to
     * those views. The click listeners added in bind stay attached to the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.myInfoTitleBar = null;
        target.bannerView = null;
        target.noBannerText = null;
        target.tv_address = null;
        target.tv_national = null;
        target.tv_height = null;
        target.recordImg = null;
        target.tvName = null;
        target.tvAge = null;
        target.tvConstellation = null;
        target.brief = null;
        target.addUserResidenceLayout1Value = null;
        target.addUserLayout1Value = null;
        target.addUserLayout2Value = null;
        target.addUserLayout3Value = null;
        target.listView = null;
        target.myInfoEvListView = null;
        target.scrollView = null;
        target.noWifiView = null;
        target.mFlowLayout = null;
        target.evLayout = null;
        target.my_info_gift_message_layout = null;
        target.my_info_gift_layout = null;
        target.my_info_message_layout = null;
    }
}
