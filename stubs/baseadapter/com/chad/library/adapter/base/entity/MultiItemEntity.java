/* Stand-in for the BaseRecyclerViewAdapterHelper library (com.chad.library.adapter.base): only the members this app calls, written from its callers. */
package com.chad.library.adapter.base.entity;

/** A row of a BaseMultiItemQuickAdapter; its item type picks the layout registered with addItemType. */
public interface MultiItemEntity {
    int getItemType();
}
