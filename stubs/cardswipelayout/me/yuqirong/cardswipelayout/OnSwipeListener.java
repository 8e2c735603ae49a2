/* Stand-in for the CardSwipeLayout library (me.yuqirong.cardswipelayout), in the modified form this app uses: only the members it calls, written from its callers. */
package me.yuqirong.cardswipelayout;

import android.support.v7.widget.RecyclerView;

import java.util.List;

/** Told about the swipes of the top card; see CardItemTouchHelperCallback for when each is called. */
public interface OnSwipeListener<T> {

    /**
     * While the top card is dragged. ratio is the drag distance against the swipe threshold,
     * from -1 (left) to 1 (right); direction is ItemTouchHelper.LEFT, ItemTouchHelper.RIGHT or 0.
     */
    void onSwiping(RecyclerView.ViewHolder viewHolder, float ratio, int direction);

    /** The top card was swiped away; t is the item removed from the list. */
    void onSwiped(RecyclerView.ViewHolder viewHolder, T t, int direction);

    /** A swipe left exactly two items in the list: time to fetch more. */
    void onSwipedTwo(List<T> datas);

    /** A swipe emptied the list. */
    void onSwipedClear();
}
