/* Stand-in for the CardSwipeLayout library (me.yuqirong.cardswipelayout), in the modified form this app uses: only the members it calls, written from its callers. */
package me.yuqirong.cardswipelayout;

import android.support.v7.widget.helper.ItemTouchHelper;

/** The ItemTouchHelper of a card stack; it keeps its callback for CardLayoutManager. */
public class CardItemTouchHelper extends ItemTouchHelper {
    final CardItemTouchHelperCallback callback;

    public CardItemTouchHelper(CardItemTouchHelperCallback callback) {
        super(callback);
        this.callback = callback;
    }
}
