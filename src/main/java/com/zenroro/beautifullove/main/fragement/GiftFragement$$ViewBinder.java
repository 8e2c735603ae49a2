/*
 * Attaches two views to a GiftFragement: bind finds each id in source, casts it and stores it in
 * the matching field, and unbind sets both fields back to null so the fragment no longer holds
 * them.
 */
package com.zenroro.beautifullove.main.fragement;

import android.view.View;

import butterknife.ButterKnife;

import com.zenroro.beautifullove.R;

public class GiftFragement$$ViewBinder<T extends GiftFragement> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;

        // The quoted field name is the text used in the error raised when the id is not found.
        view = finder.findRequiredView(source, R.id.my_gift_title_bar, "field 'myGiftTitleBar'");
        target.myGiftTitleBar = finder.castView(view, R.id.my_gift_title_bar, "field 'myGiftTitleBar'");

        view = finder.findRequiredView(source, R.id.all_order_tab_layout, "field 'tabLayout'");
        target.tabLayout = finder.castView(view, R.id.all_order_tab_layout, "field 'tabLayout'");


    }

    //解除findViewById的持有
    @Override
    public void unbind(T target) {
        target.myGiftTitleBar = null;

        target.tabLayout = null;
    }
}
