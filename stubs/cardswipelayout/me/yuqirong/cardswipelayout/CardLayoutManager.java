/* Stand-in for the CardSwipeLayout library (me.yuqirong.cardswipelayout), in the modified form this app uses: only the members it calls, written from its callers. */
package me.yuqirong.cardswipelayout;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays out the first SHOW_ITEM items as a stack, item 0 on top and centred, each one beneath
 * SCALE smaller and TRANSLATE_Y dp lower. Tapping the top card calls the callback's
 * OnClickNextListener; swiping it is left to the CardItemTouchHelper.
 */
public class CardLayoutManager extends RecyclerView.LayoutManager {
    private static final int SHOW_ITEM = 3;
    private static final float SCALE = 0.1f;
    private static final int TRANSLATE_Y = 14;
    private final CardItemTouchHelper touchHelper;

    public CardLayoutManager(RecyclerView recyclerView, CardItemTouchHelper touchHelper) {
        this.touchHelper = touchHelper;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int shown = Math.min(getItemCount(), SHOW_ITEM);
        // Added bottom card first, so item 0 is drawn last, on top.
        for (int position = shown - 1; position >= 0; position--) {
            View view = recycler.getViewForPosition(position);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int width = getDecoratedMeasuredWidth(view);
            int height = getDecoratedMeasuredHeight(view);
            int left = (getWidth() - width) / 2;
            int top = (getHeight() - height) / 2;
            layoutDecoratedWithMargins(view, left, top, left + width, top + height);
            float scale = 1 - position * SCALE;
            view.setScaleX(scale);
            view.setScaleY(scale);
            view.setTranslationY(position * TRANSLATE_Y * view.getResources().getDisplayMetrics().density);
            if (position == 0) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        touchHelper.callback.clickNext();
                    }
                });
            } else {
                view.setOnClickListener(null);
                view.setClickable(false);
            }
        }
    }
}
