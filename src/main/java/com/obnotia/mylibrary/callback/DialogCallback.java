/*
 * JsonCallback variant that shows a ProgressUtil indicator on the given context when a request
 * starts and closes it when the request finishes.
 */
package com.obnotia.mylibrary.callback;

import android.content.Context;

import com.obnotia.mylibrary.baseview.ProgressUtil;
import com.lzy.okgo.request.base.Request;

public abstract class DialogCallback<T> extends JsonCallback<T> {


    private Context context;        // 上下文
    private String progressMsg;     // 进度信息

    public DialogCallback(Context context) {
        this(context, "");
    }

    public DialogCallback(Context context, String progressMsg) {
        this.context = context;
        this.progressMsg = progressMsg;
    }

    @Override
    public void onStart(Request<T, ? extends Request> request) {
        super.onStart(request);
        //加载进度条
        ProgressUtil.show(context);
    }

    @Override
    public void onFinish() {
        // OkGo calls onFinish after both success and error, so the indicator closes on either
        // outcome.
        ProgressUtil.close();
    }


}
