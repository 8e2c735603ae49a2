/* Stand-in for the FlycoDialog library (com.flyco.dialog): only the members this app calls, written from its callers. */
package com.flyco.dialog.listener;

import android.widget.AdapterView;
import android.view.View;

/** Called when an action sheet item is tapped; position is the index in the items array. */
public interface OnOperItemClickL {
    void onOperItemClick(AdapterView<?> parent, View view, int position, long id);
}
