/* Stand-in for the FlycoDialog library (com.flyco.dialog): only the members this app calls, written from its callers. */
package com.flyco.dialog.listener;

/** Called when a dialog button is tapped. */
public interface OnBtnClickL {
    void onBtnClick();
}
