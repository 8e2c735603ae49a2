/*
 * Builds a styled NormalDialog with the given title and content and shows it at once, then returns
 * the same dialog. The caller can then attach listeners to it or dismiss it later.
 */
package com.obnotia.mylibrary.baseview;

import android.content.Context;

import com.obnotia.mylibrary.R;
import com.flyco.dialog.widget.NormalDialog;

/**
 * @Description 弹出提示框，每个界面所保存的提示信息是不一样的，所以保存信息于弹出dialog写一个工具类
 **/
public class DialogUtils {

    public static NormalDialog showDialog(Context context, String title, String content) {
        final NormalDialog dialog = new NormalDialog(context);
        dialog.style(1);
        dialog.titleTextColor(context.getResources().getColor(R.color.black1));//设置提示框的头部字体颜色
        dialog.title(title);//设置提示框头部文字
        dialog.titleTextSize(18);
        dialog.contentTextSize(17);
        dialog.content(content).show();
        return dialog;
    }
}
