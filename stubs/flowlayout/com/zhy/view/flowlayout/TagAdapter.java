/* Stand-in for the FlowLayout library (com.zhy.view.flowlayout): only the members this app calls, written from its callers. */
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

/** Gives a TagFlowLayout its items and makes the view of each. */
public abstract class TagAdapter<T> {
    private final List<T> tagDatas;

    public TagAdapter(List<T> datas) {
        this.tagDatas = datas;
    }

    public int getCount() {
        return tagDatas == null ? 0 : tagDatas.size();
    }

    public T getItem(int position) {
        return tagDatas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
