/* Stand-in for the FlowLayout library (com.zhy.view.flowlayout): only the members this app calls, written from its callers. */
package com.zhy.view.flowlayout;

import android.content.Context;
import android.widget.FrameLayout;

/** The container a TagFlowLayout puts around each tag view; it is what click listeners receive. */
public class TagView extends FrameLayout {

    public TagView(Context context) {
        super(context);
    }
}
