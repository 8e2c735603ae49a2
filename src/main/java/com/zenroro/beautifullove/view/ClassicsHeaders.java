package com.zenroro.beautifullove.view;

import android.content.Context;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * Pull-to-refresh header: a line of text that follows the layout's state.
 */
public class ClassicsHeaders extends ClassicsText implements RefreshHeader {

    public ClassicsHeaders(Context context) {
        super(context, 20, RefreshState.ReleaseToRefresh, RefreshState.Refreshing, "下拉刷新", "释放立即刷新", "正在刷新...");
    }
}
