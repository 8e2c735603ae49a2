/*
 * Binds and clears the two views NoticeFragment reads. bind looks up each view by its id in the
 * source and casts it into the target's field, and fails with the quoted field name if the view is
 * missing or has another type. unbind sets both fields to null so the fragment no longer holds
 * them.
 */
package com.zenroro.beautifullove.main.fragement;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.zenroro.beautifullove.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NoticeFragment$$ViewBinder<T extends NoticeFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // The third argument only names the field in the error raised when the lookup or cast
        // fails.
        view = (View) finder.findRequiredView(source, R.id.notice_refreshLayout, "field 'smartRefreshLayout'");
        target.smartRefreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.notice_refreshLayout, "field 'smartRefreshLayout'");

        view = (View) finder.findRequiredView(source, R.id.notice_recyclerView, "field 'recyclerView'");
        target.recyclerView = (RecyclerView) finder.castView(view, R.id.notice_recyclerView, "field 'recyclerView'");

    }

    @Override
    public void unbind(T target) {
        target.smartRefreshLayout = null;
        target.recyclerView = null;
    }

}
