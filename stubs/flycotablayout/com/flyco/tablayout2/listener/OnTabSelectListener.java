/* Stand-in for the FlycoTabLayout library (com.flyco.tablayout2, a renamed copy): only the members this app calls, written from its callers. */
package com.flyco.tablayout2.listener;

/** onTabSelect when another tab is tapped, onTabReselect when the current one is tapped again. */
public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
