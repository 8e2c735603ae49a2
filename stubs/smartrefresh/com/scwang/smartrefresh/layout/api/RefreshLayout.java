/* Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh.layout): only the members this app calls, written from its callers. */
package com.scwang.smartrefresh.layout.api;

/** The refresh layout as handed to the listeners, headers and footers. */
public interface RefreshLayout {
}
