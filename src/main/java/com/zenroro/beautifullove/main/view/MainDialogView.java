/*
 * Supplies TwoButtonDialog with the message and labels; the base class builds the view and
 * dismisses the dialog before calling onLeft or onRight, so neither override closes it.
 */
package com.zenroro.beautifullove.main.view;

import android.content.Context;

/**
 * Asks the user to complete the profile: "去完善" calls addInfoListener(), "以后再说" only closes.
 */
public class MainDialogView extends TwoButtonDialog {

    public interface AddUserInfoListener {
        void addInfoListener();
    }

    private AddUserInfoListener addUserInfoListener;

    public MainDialogView(Context context) {
        super(context, "完善个人资料，让更多人认识你", "以后再说", "去完善");
    }

    public void setAddUserInfoListener(AddUserInfoListener addUserInfoListener) {
        this.addUserInfoListener = addUserInfoListener;
    }

    @Override
    void onLeft() {
    }

    @Override
    void onRight() {
        // Without a listener set, the tap still closes the dialog.
        if (addUserInfoListener != null) addUserInfoListener.addInfoListener();
    }
}
