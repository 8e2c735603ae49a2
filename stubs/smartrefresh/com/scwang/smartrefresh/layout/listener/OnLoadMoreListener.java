/* Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh.layout): only the members this app calls, written from its callers. */
package com.scwang.smartrefresh.layout.listener;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
