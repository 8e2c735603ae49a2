/* Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh.layout): only the members this app calls, written from its callers. */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/** Shown below the content while pulling up and loading more. */
public interface RefreshFooter {
    View getView();

    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);
}
