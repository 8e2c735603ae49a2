/*
 * A share sheet inflated from a layout: onCreate sizes the window to full width at the bottom and
 * routes the three target views and the cancel view to one click handler. Every tap closes the
 * sheet; the listener receives the view id, so it tells targets apart by comparing ids.
 */
package com.zenroro.beautifullove.main.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.zenroro.beautifullove.R;

/**
 * Bottom dialog with three share targets (R.layout.share_dialog_view). A tap on a target closes
 * the dialog and hands its view id (R.id.share_layout1/2/3) to the listener.
 */
public class ShareDialogView extends Dialog implements View.OnClickListener {

    public interface ShareListener {
        void share(int viewId);
    }

    private ShareListener shareListener;

    public ShareDialogView(Context context) {
        super(context);
    }

    public void setShareListener(ShareListener shareListener) {
        this.shareListener = shareListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Requested before super.onCreate and setContentView, after which a window feature can no
        // longer be requested.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_dialog_view);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        findViewById(R.id.share_layout1).setOnClickListener(this);
        findViewById(R.id.share_layout2).setOnClickListener(this);
        findViewById(R.id.share_layout3).setOnClickListener(this);
        findViewById(R.id.share_dialog_view_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Closed before the listener runs, so a share action that opens another screen does so
        // with the sheet gone.
        dismiss();
        if (v.getId() != R.id.share_dialog_view_cancel && shareListener != null) {
            shareListener.share(v.getId());
        }
    }
}
