/* Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh.layout): only the members this app calls, written from its callers. */
package com.scwang.smartrefresh.layout.constant;

/** Where a SmartRefreshLayout stands; headers and footers show text for it. */
public enum RefreshState {
    None, PullDownToRefresh, ReleaseToRefresh, Refreshing, PullUpToLoad, ReleaseToLoad, Loading
}
