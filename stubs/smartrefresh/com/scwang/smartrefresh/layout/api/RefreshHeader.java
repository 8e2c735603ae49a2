/* Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh.layout): only the members this app calls, written from its callers. */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/** Shown above the content while pulling down and refreshing. */
public interface RefreshHeader {
    View getView();

    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);
}
