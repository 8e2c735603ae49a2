/* Stand-in for the CardSlidePanel library (com.stone.card.library), with the members this app calls: only those, written from its callers. */
package com.stone.card.library;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A stack of cards over a CardAdapter. The card on top shows item showingIndex; the cards beneath
 * show the next items, each a step smaller and lower. Dragging the top card (starting inside
 * CardAdapter.obtainDraggableArea) and letting go more than a quarter of the panel's width to one
 * side makes it vanish: the listener gets onCardVanish(index, VANISH_TYPE_LEFT or _RIGHT), then,
 * if another item follows, onShow(index + 1). A shorter drag puts the card back.
 * <p>
 * The items are not removed; the panel only moves on. When the adapter reports a change, the panel
 * starts again from item 0 (and calls onShow(0)) if item 0 is no longer the same object as before,
 * i.e. the list was replaced; otherwise (items appended) it stays on its item, calling onShow if
 * the top card had run out of items and now has one.
 */
public class CardSlidePanel extends ViewGroup {
    public static final int VANISH_TYPE_LEFT = 0;
    public static final int VANISH_TYPE_RIGHT = 1;
    private static final int VIEW_COUNT = 4;
    private static final float SCALE_STEP = 0.08f;

    /** The card views, top first. */
    private final List<CardItemView> viewList = new ArrayList<>();
    private CardAdapter adapter;
    private CardSwitchListener cardSwitchListener;
    private int showingIndex;
    private Object firstItem;
    private int lastCount;
    private final int yOffsetStep;
    private final int touchSlop;
    private float downX, downY;
    private boolean canDrag, dragging;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            int count = adapter.getCount();
            Object first = count > 0 ? adapter.getItem(0) : null;
            boolean wasShowing = showingIndex < lastCount;
            if (first != firstItem) {
                firstItem = first;
                showingIndex = 0;
                wasShowing = false;
            }
            lastCount = count;
            bindCards();
            if (!wasShowing && showingIndex < count && cardSwitchListener != null) {
                cardSwitchListener.onShow(showingIndex);
            }
        }
    };

    public interface CardSwitchListener {
        /** The card of item index is now on top. */
        void onShow(int index);

        /** The card of item index was swiped away; type is VANISH_TYPE_LEFT or VANISH_TYPE_RIGHT. */
        void onCardVanish(int index, int type);
    }

    public CardSlidePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        yOffsetStep = (int) (12 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setCardSwitchListener(CardSwitchListener listener) {
        this.cardSwitchListener = listener;
    }

    public CardAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(CardAdapter adapter) {
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        for (int i = 0; i < VIEW_COUNT; i++) {
            CardItemView card = new CardItemView(getContext());
            LayoutInflater.from(getContext()).inflate(adapter.getLayoutId(), card, true);
            // The bottom card sits exactly under the one above it.
            int level = Math.min(i, VIEW_COUNT - 2);
            card.setScaleX(1 - level * SCALE_STEP);
            card.setScaleY(1 - level * SCALE_STEP);
            card.setTranslationY(level * yOffsetStep);
            viewList.add(card);
        }
        // Added bottom card first, so the top card is drawn last.
        for (int i = VIEW_COUNT - 1; i >= 0; i--) {
            addView(viewList.get(i));
        }
        lastCount = adapter.getCount();
        firstItem = lastCount > 0 ? adapter.getItem(0) : null;
        bindCards();
    }

    /** The card views, top first. */
    public List<CardItemView> getViewList() {
        return viewList;
    }

    private void bindCards() {
        int count = adapter.getCount();
        for (int i = 0; i < VIEW_COUNT; i++) {
            CardItemView card = viewList.get(i);
            card.setTranslationX(0);
            card.setRotation(0);
            if (showingIndex + i < count) {
                adapter.bindView(card, showingIndex + i);
                card.setVisibility(VISIBLE);
            } else {
                card.setVisibility(INVISIBLE);
            }
        }
    }

    private void vanish(int type) {
        int index = showingIndex;
        showingIndex++;
        bindCards();
        if (cardSwitchListener != null) {
            cardSwitchListener.onCardVanish(index, type);
            if (showingIndex < adapter.getCount()) {
                cardSwitchListener.onShow(showingIndex);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        int cardWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int cardHeight = Math.max(0, height - getPaddingTop() - getPaddingBottom() - yOffsetStep * (VIEW_COUNT - 2));
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cardWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(cardHeight, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(getPaddingLeft(), getPaddingTop(),
                    getPaddingLeft() + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
        }
    }

    /**
     * Every touch starts here (ACTION_DOWN always comes through onInterceptTouchEvent): a drag may
     * start if the top card shows an item and the touch is inside its draggable area.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            canDrag = adapter != null && showingIndex < adapter.getCount()
                    && adapter.obtainDraggableArea(viewList.get(0)).contains((int) downX, (int) downY);
            dragging = false;
            return false;
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && startsDragging(ev);
    }

    /** Whether the top card is being dragged, starting the drag once the touch has moved sideways past the touch slop. */
    private boolean startsDragging(MotionEvent ev) {
        float dx = ev.getX() - downX;
        if (canDrag && !dragging && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
            dragging = true;
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (startsDragging(ev)) {
                    float dx = ev.getX() - downX;
                    viewList.get(0).setTranslationX(dx);
                    viewList.get(0).setRotation(15f * dx / getWidth());
                }
                return canDrag;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float moved = ev.getX() - downX;
                boolean out = dragging && ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(moved) > getWidth() / 4f;
                dragging = false;
                if (out) {
                    vanish(moved < 0 ? VANISH_TYPE_LEFT : VANISH_TYPE_RIGHT);
                } else if (canDrag) {
                    viewList.get(0).setTranslationX(0);
                    viewList.get(0).setRotation(0);
                }
                return canDrag;
            default:
                return canDrag;
        }
    }
}
