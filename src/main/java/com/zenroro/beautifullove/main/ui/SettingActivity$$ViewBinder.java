/*
 * Connects SettingActivity's layout views to its fields and routes clicks on three of them to its
 * single click handler. bind looks up each id in source with findRequiredView, casts the view to
 * the field's type, and for the three clickable views installs a debouncing listener that passes
 * the clicked view to onViewClicked, so the handler tells the views apart by id. unbind clears the
 * fields again.
 */
package com.zenroro.beautifullove.main.ui;

import android.view.View;

import com.zenroro.beautifullove.R;

public class SettingActivity$$ViewBinder<T extends com.zenroro.beautifullove.main.ui.SettingActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so each setOnClickListener call attaches to the
        // view found just before it.
        View view;
        // The description string only labels the error raised when the id is missing from the
        // layout; it does not affect which view is found.
        view = finder.findRequiredView(source, R.id.seting_titleBar, "field 'setingTitleBar'");
        target.setingTitleBar = finder.castView(view, R.id.seting_titleBar, "field 'setingTitleBar'");
        view = finder.findRequiredView(source, R.id.main_personl_center_useragreement, "field 'mainPersonlCenterUseragreement' and method 'onViewClicked'");
        target.mainPersonlCenterUseragreement = finder.castView(view, R.id.main_personl_center_useragreement, "field 'mainPersonlCenterUseragreement'");
        // The debouncing listener filters rapid repeat taps before onViewClicked runs, and the
        // activity also checks for fast double clicks itself.
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.main_personl_center_aboutus, "field 'mainPersonlCenterAboutus' and method 'onViewClicked'");
        target.mainPersonlCenterAboutus = finder.castView(view, R.id.main_personl_center_aboutus, "field 'mainPersonlCenterAboutus'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.seting_exit_tv, "field 'setingExitTv' and method 'onViewClicked'");
        target.setingExitTv = finder.castView(view, R.id.seting_exit_tv, "field 'setingExitTv'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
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
        // unbind nulls only the four fields; the listeners set in bind stay on the views.
        target.setingTitleBar = null;
        target.mainPersonlCenterUseragreement = null;
        target.mainPersonlCenterAboutus = null;
        target.setingExitTv = null;
    }
}
