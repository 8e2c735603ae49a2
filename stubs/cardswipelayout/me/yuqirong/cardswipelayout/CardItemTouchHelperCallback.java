/* Stand-in for the CardSwipeLayout library (me.yuqirong.cardswipelayout), in the modified form this app uses: only the members it calls, written from its callers. */
package me.yuqirong.cardswipelayout;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import java.util.List;

/**
 * Swipe rules of a card stack whose top card is item 0 of the data list. Only the top card can be
 * swiped, left or right. A swipe (ItemTouchHelper calls onSwiped; a test may call it directly)
 * removes item 0 from the list, refreshes the adapter and tells the OnSwipeListener: onSwiped with
 * the removed item and the ItemTouchHelper direction (LEFT 4 / RIGHT 8), then onSwipedTwo if two
 * items are left, then onSwipedClear if none are. A tap on the top card calls the
 * OnClickNextListener.
 */
public class CardItemTouchHelperCallback<T> extends ItemTouchHelper.Callback {
    private final RecyclerView.Adapter adapter;
    private List<T> dataList;
    private OnSwipeListener<T> mListener;
    private OnClickNextListener nextListener;

    public interface OnClickNextListener {
        void onNextListener();
    }

    public CardItemTouchHelperCallback(RecyclerView.Adapter adapter, List<T> dataList) {
        this.adapter = adapter;
        this.dataList = dataList;
    }

    public void setOnSwipedListener(OnSwipeListener<T> listener) {
        this.mListener = listener;
    }

    public void setOnClickNextListener(OnClickNextListener listener) {
        this.nextListener = listener;
    }

    /** Hands over a new or grown list and refreshes the adapter. */
    public void setDataList(List<T> dataList) {
        this.dataList = dataList;
        adapter.notifyDataSetChanged();
    }

    void clickNext() {
        if (nextListener != null) {
            nextListener.onNextListener();
        }
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int swipeFlags = viewHolder.getLayoutPosition() == 0 ? ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT : 0;
        return makeMovementFlags(0, swipeFlags);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        if (dataList == null || dataList.isEmpty()) {
            return;
        }
        T removed = dataList.remove(0);
        adapter.notifyDataSetChanged();
        if (mListener == null) {
            return;
        }
        mListener.onSwiped(viewHolder, removed, direction);
        if (dataList.size() == 2) {
            mListener.onSwipedTwo(dataList);
        }
        if (dataList.isEmpty()) {
            mListener.onSwipedClear();
        }
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        if (actionState != ItemTouchHelper.ACTION_STATE_SWIPE) {
            return;
        }
        float threshold = recyclerView.getWidth() * getSwipeThreshold(viewHolder);
        float ratio = threshold > 0 ? Math.max(-1f, Math.min(1f, dX / threshold)) : 0f;
        // Tilted up to 15 degrees at a full swipe.
        viewHolder.itemView.setRotation(ratio * 15f);
        if (mListener != null) {
            int direction = ratio < 0 ? ItemTouchHelper.LEFT : ratio > 0 ? ItemTouchHelper.RIGHT : 0;
            mListener.onSwiping(viewHolder, ratio, direction);
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        viewHolder.itemView.setRotation(0f);
    }
}
