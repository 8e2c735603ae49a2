/* Stand-in for the NewbieGuide library (com.app.hubert.guide): only the members this app calls, written from its callers. */
package com.app.hubert.guide.listener;

import android.view.View;

import com.app.hubert.guide.core.Controller;

/** Told when a guide page's layout has been inflated, so its buttons can be wired to the controller. */
public interface OnLayoutInflatedListener {
    void onLayoutInflated(View view, Controller controller);
}
