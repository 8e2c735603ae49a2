/*
 * Attaches the refresh layout and list of a HasSeenFragment: bind finds each id in source, casts
 * it and stores it in the matching field, and unbind nulls both fields so the fragment stops
 * holding the views.
 */
package com.zenroro.beautifullove.main.fragement;

import android.view.View;

import butterknife.ButterKnife;

import com.zenroro.beautifullove.R;

public class HasSeenFragment$$ViewBinder<T extends HasSeenFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {

        View view;

        // The quoted field name is the text used in the error raised when the id is not found.
        view = finder.findRequiredView(source, R.id.notice_refreshLayout, "field 'smartRefreshLayout'");
        target.smartRefreshLayout = finder.castView(view, R.id.notice_refreshLayout, "field 'smartRefreshLayout'");

        view = finder.findRequiredView(source, R.id.notice_recyclerView, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.notice_recyclerView, "field 'recyclerView'");
    }
    @Override
    public void unbind(T target) {
        target.smartRefreshLayout = null;
        target.recyclerView = null;
    }
}
