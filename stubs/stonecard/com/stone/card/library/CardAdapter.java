/* Stand-in for the CardSlidePanel library (com.stone.card.library), with the members this app calls: only those, written from its callers. */
package com.stone.card.library;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.view.View;

/** Gives a CardSlidePanel its items; notifyDataSetChanged makes the panel re-bind its cards. */
public abstract class CardAdapter {
    private final DataSetObservable observable = new DataSetObservable();

    /** Layout inflated once into each of the panel's card views. */
    public abstract int getLayoutId();

    public abstract int getCount();

    /** Shows item index in a card view (a CardItemView). */
    public abstract void bindView(View view, int index);

    /** The item at index; the panel compares item 0 by identity to see whether the list was replaced. */
    public abstract Object getItem(int index);

    /** The part of the top card, in the panel's coordinates, where a drag may start. */
    public abstract Rect obtainDraggableArea(View view);

    public void notifyDataSetChanged() {
        observable.notifyChanged();
    }

    void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }
}
