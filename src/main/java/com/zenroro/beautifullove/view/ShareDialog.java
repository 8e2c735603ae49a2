/*
 * Builds its whole layout in code in onCreate: a row of equal-width text items taken from ITEMS,
 * with a cancel row below it. The window is as wide as the screen and sits at the bottom edge. The
 * constructor's flag sets both back-key cancelling and cancelling on a tap outside. Tapping an
 * item first dismisses the dialog, then passes the item's index to the listener given to
 * setOnClickListener, if there is one. Cancel only dismisses.
 */
package com.zenroro.beautifullove.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Bottom share dialog with two targets: 0 = WeChat chat, 1 = WeChat moments, plus a cancel row.
 * The boolean says whether a tap outside or the back key may close it. A pick closes the dialog
 * and hands its number to the OnClickMode listener.
 */
public class ShareDialog extends Dialog {

    public interface OnClickMode {
        void click(int which);
    }

    /**
     * The index into this array is the number passed to click, so reordering the array changes
     * what callers receive.
     */
    private static final String[] ITEMS = {"微信好友", "朋友圈"};

    private OnClickMode onClickMode;

    public ShareDialog(Context context, boolean cancelable) {
        super(context);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
    }

    public void setOnClickListener(OnClickMode onClickMode) {
        this.onClickMode = onClickMode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before super.onCreate and setContentView, because a window feature cannot be
        // requested once content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        Context context = getContext();
        // 14 dp converted to pixels and truncated; for example, at density 3 this is 42 px.
        int pad = (int) (14 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < ITEMS.length; i++) {
            // A final copy of the index, because the anonymous listener cannot capture the loop
            // variable, which keeps changing.
            final int which = i;
            TextView item = new TextView(context);
            item.setText(ITEMS[i]);
            item.setTextSize(14);
            item.setGravity(Gravity.CENTER);
            item.setPadding(pad, pad, pad, pad);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (onClickMode != null) onClickMode.click(which);
                }
            });
            // A width of 0 with weight 1 shares the row equally among the items, whatever their
            // text lengths.
            row.addView(item, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(row);
        TextView cancel = new TextView(context);
        cancel.setText("取消");
        cancel.setTextSize(16);
        cancel.setGravity(Gravity.CENTER);
        cancel.setPadding(pad, pad, pad, pad);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.addView(cancel);
        setContentView(root);
        // Full width and content height, placed at the bottom edge of the screen.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
    }
}
