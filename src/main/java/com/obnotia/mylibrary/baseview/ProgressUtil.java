package com.obnotia.mylibrary.baseview;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * One shared progress dialog. show() again on the same screen only changes the message; on another
 * screen it replaces the dialog. close() is safe when nothing is shown.
 */
public class ProgressUtil {

    private static final String DEFAULT_MESSAGE = "加载中...";

    private static ProgressDialog dialog;
    private static Context owner;

    public static void show(Context context) {
        show(context, DEFAULT_MESSAGE);
    }

    public static void show(Context context, String msg) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) return;
        if (dialog != null && owner != context) close();
        if (dialog == null) {
            dialog = new ProgressDialog(context);
            dialog.setCanceledOnTouchOutside(false);
            owner = context;
        }
        dialog.setMessage(msg);
        if (!dialog.isShowing()) dialog.show();
    }

    public static void setCancelable(boolean cancelable) {
        if (dialog != null) dialog.setCancelable(cancelable);
    }

    public static void close() {
        if (dialog == null) return;
        boolean windowGone = owner instanceof Activity && ((Activity) owner).isDestroyed();
        if (dialog.isShowing() && !windowGone) dialog.dismiss();
        dialog = null;
        owner = null;
    }
}
