package com.zenroro.beautifullove.view;

import android.content.Context;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * Pull-up-to-load footer: a line of text that follows the layout's state.
 */
public class ClassicsFooters extends ClassicsText implements RefreshFooter {

    public ClassicsFooters(Context context) {
        super(context, 16, RefreshState.ReleaseToLoad, RefreshState.Loading, "上拉加载更多", "释放立即加载", "正在加载...");
    }
}
