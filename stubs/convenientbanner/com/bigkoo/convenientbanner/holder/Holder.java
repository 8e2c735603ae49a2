/* Stand-in for the ConvenientBanner library (com.bigkoo.convenientbanner): only the members this app calls, written from its callers. */
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

/** Makes one page's view, then fills it with the data at position. */
public interface Holder<T> {
    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
