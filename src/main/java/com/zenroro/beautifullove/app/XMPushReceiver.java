/*
 * Receives Xiaomi push callbacks. Message, click and arrival callbacks record the topic, or else
 * the alias, of each message in instance fields. Command results update the fields for
 * registration, alias, account, topic and accept time, but only on success. A notification tap
 * turns the message extras into a PushBean and opens a screen by its type, using the same mapping
 * as HWMyReceiver. A successful registration stores the token under SpData.XIAO_MI_TOKEN.
 */
package com.zenroro.beautifullove.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.obnotia.mylibrary.commonutils.LogUtils;
import com.obnotia.mylibrary.commonutils.SystemUtil;
import com.zenroro.beautifullove.common.utils.SPUtils;
import com.zenroro.beautifullove.main.ui.MainNewActivity;
import com.zenroro.beautifullove.main.ui.MyNewMessageActivity;
import com.google.gson.Gson;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;
import java.util.Map;

public class XMPushReceiver extends PushMessageReceiver {
    private static final String TAG = "小米";

    /**
     * Per-instance state written by the callbacks below; it is not persisted, so it lasts only as
     * long as this receiver object.
     */
    private String mRegId;
    private String mTopic;
    private String mAlias;
    private String mAccount;
    private String mStartTime;
    private String mEndTime;

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        super.onReceivePassThroughMessage(context, message);
        Log.v(TAG, "onReceivePassThroughMessage is called. " + message.toString());
        // The topic takes precedence; the alias is recorded only when the message has no topic.
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        }
        Message.obtain();
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        Log.v(TAG, "onNotificationMessageClicked is called. " + message.toString());
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        }
        // Only messages that were shown as notifications are routed; pass-through messages skip
        // the block.
        if (message.isNotified()) {
            Map<String, String> map = message.getExtra();
            LogUtils.e(map+"extra");
            // A null extras map means there is nothing to route by, so no activity is started.
            if(map!=null){
                // Serialising the map yields a flat JSON object of string fields, which Gson can
                // then map onto XmBean.
                String json = new Gson().toJson(map);
                LogUtils.e(json+"json");
                // The extra map is turned back into JSON so Gson can map it onto XmBean. Its data
                // field is a nested JSON string and is parsed again into PushBean. Without data it
                // is an empty PushBean, as in HWMyReceiver, which opens the home screen.
                XmBean xmBean = AppConstant.gson.fromJson(json, XmBean.class);
                PushBean dataBean = AppConstant.gson.fromJson( xmBean.getData(), PushBean.class);
                if (dataBean == null) {
                    dataBean = new PushBean();
                }
                LogUtils.e(dataBean.getType()+"dataBean.getType()");
                // Types 1 and 2 map to message tab 0, and 3 and 4 map to tab 1; for example type 2
                // gives tab 0. Any other type opens the home screen without the "push" extra that
                // HWMyReceiver adds on a parse failure.
                if (dataBean.getType() == 1 || dataBean.getType() == 2){
                    Intent intent = new Intent(context, MyNewMessageActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    Bundle bundle = new Bundle();
                    bundle.putInt("type",0);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }else if (dataBean.getType() == 3 || dataBean.getType() == 4){
                    Intent intent = new Intent(context, MyNewMessageActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    Bundle bundle = new Bundle();
                    bundle.putInt("type",1);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }else {
                    //点击推送回到首页
                    Intent intent = new Intent(context, MainNewActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                }

            }

        }
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        super.onNotificationMessageArrived(context, message);
        Log.v(TAG, "onNotificationMessageArrived is called. " + message.toString());
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        }
        // Branch for arrivals of messages that were not shown as notifications.
        if (!message.isNotified()) {

            Map<String, String> map = message.getExtra();
            new Gson().toJson(map);
        }
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        super.onCommandResult(context, message);
        Log.v(TAG, "onCommandResult is called. " + message.toString());
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // The size checks keep get() in range: with one argument cmdArg2 is null, and with none
        // both are null.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        if ("register".equals(command)) {
            // A result code of 0 is taken as success; on any other code the recorded field keeps
            // its previous value.
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1;
            }
        } else if ("set-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAlias = cmdArg1;
            }
        } else if ("unset-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAlias = cmdArg1;
            }
        } else if ("set-account".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAccount = cmdArg1;
            }
        } else if ("unset-account".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAccount = cmdArg1;
            }
        } else if ("subscribe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
                mTopic = cmdArg1;
            }
        } else if ("unsubscibe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
                mTopic = cmdArg1;
            }
        } else if ("accept-time".equals(command)) {
            // accept-time is the only command that reads two arguments, the start and end of the
            // window.
            if (message.getResultCode() == 0L) {
                mStartTime = cmdArg1;
                mEndTime = cmdArg2;
            }
        }
        LogUtils.e(mAlias+"=====");
        Message.obtain();

    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        super.onReceiveRegisterResult(context, message);
        Log.v(TAG, "onReceiveRegisterResult is called. " + message.toString());
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        SystemUtil.getDeviceBrand();
        if ("register".equals(command)) {

            // A successful register result carries the token as its first argument, which is
            // persisted for later reads.
            if (message.getResultCode() == 0L) {
                String token=cmdArg1;
                LogUtils.e("获取小米Token："+token);
                SPUtils.setSharedStringData(context,SpData.XIAO_MI_TOKEN,token);
            } else {
                SPUtils.getSharedStringData(context,SpData.PUSH_UUID);
            }
        }
    }
}
