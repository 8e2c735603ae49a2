/* Stand-in for the CardSlidePanel library (com.stone.card.library), with the members this app calls: only those, written from its callers. */
package com.stone.card.library;

import android.content.Context;
import android.widget.FrameLayout;

/** One card of a CardSlidePanel; it holds the view inflated from CardAdapter.getLayoutId(). */
public class CardItemView extends FrameLayout {

    public CardItemView(Context context) {
        super(context);
    }
}
