/*
 * Registers a push alias with the JPush SDK and retries after a timeout. setAlias stores the
 * context in a static field and posts a message to a static Handler, and the handler calls
 * JPushInterface.setAlias. The result comes back to the shared callback, which on code 6002 posts
 * the same message again a minute later. The context and handler are shared by every caller, so
 * each send uses the context from the most recent setAlias call.
 */
package com.zenroro.beautifullove.common.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.obnotia.mylibrary.commonutils.LogUtils;

import java.util.Set;

//设置极光推送别名，超时后自动重试
public class JPushSetUtils {

    private static final int MSG_SET_ALIAS = 1001;
    private static Context mContext;

    public static void setAlias(String alias, Context context) {
        // Set before the empty check, so even a rejected call replaces the context the handler
        // will use.
        mContext = context;
        if (TextUtils.isEmpty(alias)) {
            LogUtils.e("别名不能为空");
            return;
        }
        // The alias travels in msg.obj, so a retry can reuse it without other state.
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, alias));
    }

    private static final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
            switch (code) {
                case 0:
                    logs = "设置别名成功";
                    LogUtils.e(logs + ":" + alias);
                    break;
                // Only this code, logged as a timeout, is retried; other nonzero codes are logged
                // and dropped.
                case 6002:
                    logs = "设置别名超时 60秒后自动再次设置";
                    LogUtils.e(logs);
                    // 1000 * 60 = 60000 ms; the retry repeats each time the result is 6002, with
                    // no limit.
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                    break;
                default:
                    logs = "极光设置别名失败： = " + code;
                    LogUtils.e(logs);
                    break;
            }
        }
    };

    @SuppressLint("HandlerLeak")
    private static final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    LogUtils.e("在Handle中设置别名");
                    JPushInterface.setAlias(mContext, (String) msg.obj, mAliasCallback);
                    break;
                default:
                    LogUtils.e("Unhandled msg - " + msg.what);
            }
        }
    };
}
