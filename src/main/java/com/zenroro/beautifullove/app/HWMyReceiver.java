/*
 * Handles Huawei push callbacks: it stores the device token, badges the launcher icon when a
 * pass-through message arrives, opens a screen when a notification is tapped, and rebroadcasts the
 * push connection state. The tap path reads a JSON list from the "pushMsg" extra, takes a PushBean
 * out of the entries' data strings, and picks a screen by that bean's type. The token written here
 * under SpData.HUA_WEI_TOKEN is only stored; it is left in preferences for other code to read. The
 * callbacks share no instance state, so they can arrive in any order.
 */
package com.zenroro.beautifullove.app;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.obnotia.mylibrary.commonutils.LogUtils;
import com.zenroro.beautifullove.common.utils.SPUtils;
import com.zenroro.beautifullove.main.ui.MainNewActivity;
import com.zenroro.beautifullove.main.ui.MyNewMessageActivity;
import com.google.gson.reflect.TypeToken;
import com.huawei.hms.support.api.push.PushReceiver;

import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadger;

public class HWMyReceiver extends PushReceiver {
    public static final String TAG = "HuaweiPushRevicer";
    /**
     * Action string of the state broadcast sent from onPushState; a receiver must register for
     * exactly this string to get it.
     */
    public static final String ACTION_UPDATEUI = "action.updateUI";

    @Override
    public void onToken(Context context, String token, Bundle extras) {
        // belongId is read only so it can be logged; nothing else uses it.
        String belongId = extras.getString("belongId");
        LogUtils.e("belongId为:" + belongId);
        LogUtils.e("Token为:"+token);
       // The token is kept in shared preferences, so a later call overwrites the earlier one.
       SPUtils.setSharedStringData(context,SpData.HUA_WEI_TOKEN,token);
    }

    @Override
    public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
        try {
            String content = new String(msg, "UTF-8");

            // The badge is set to the fixed value 1, not raised per message, so three messages
            // still show 1.
            ShortcutBadger.applyCount(context, 1);
            LogUtils.e("收到PUSH透传消息,消息内容为:" + content);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onEvent(Context context, Event event, Bundle extras) {
        // Only opened and button-click events cancel the notification and open a screen; any other
        // event (a plugin's response) goes straight to super.
        if (Event.NOTIFICATION_OPENED.equals(event) || Event.NOTIFICATION_CLICK_BTN.equals(event)) {
            // 0 is the default for a missing key, so a notification without a stored id is not
            // cancelled.
            int notifyId = extras.getInt("pushNotifyId", 0);
            LogUtils.e("收到通知栏消息点击事件,notifyId:" + notifyId);
            if (notifyId != 0) {
                NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                manager.cancel(notifyId);
            }
        } else {
            super.onEvent(context, event, extras);
            return;
        }

        try {
            LogUtils.e(MainNewActivity.isPush+"push");
            // The extra holds a JSON array of HwBean; each bean's data field is itself a JSON
            // string that is parsed again below.
            List<HwBean> hwBeans = AppConstant.gson.fromJson(extras.getString("pushMsg"), new TypeToken<List<HwBean>> () {}.getType());
            PushBean dataBean = new PushBean();
            // When several entries carry data, each one overwrites dataBean, so the last usable
            // entry decides the screen.
            for (int i = 0; i < hwBeans.size(); i++) {
                // The literal text "null" is skipped as well as an empty string, so it never
                // reaches Gson as a payload.
                if (!TextUtils.isEmpty( hwBeans.get(i).getData()) && !"null".equals( hwBeans.get(i).getData())) {
                    dataBean = AppConstant.gson.fromJson( hwBeans.get(i).getData(), PushBean.class);
                }
            }

                // Type 1 or 2 opens the message screen with bundle type 0; type 3 or 4 opens it
                // with type 1; for example type 4 gives type 1. Every other type goes to the home
                // screen.
                if (dataBean.getType() == 1 || dataBean.getType() == 2){
                    Intent intent = new Intent(context, MyNewMessageActivity.class);
                    // NEW_TASK is required because a receiver's context is not an activity;
                    // CLEAR_TOP removes activities above an existing instance of the target.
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

        } catch (Exception e) {
            // A missing pushMsg makes Gson return null, so hwBeans.size() throws and lands here.
            // Any parse failure opens the home screen with push=huanxin_push.
            e.printStackTrace();
            //解析json异常 默认跳转至首页
            Intent intent = new Intent(context, MainNewActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("push","huanxin_push");
            context.startActivity(intent);
        }

        // For a tap, super runs after the routing above, whichever screen it opened.
        super.onEvent(context, event, extras);
    }

    @Override
    public void onPushState(Context context, boolean pushState) {
        LogUtils.e("Push连接状态为:" + pushState);
        // Implicit broadcast with no target package; type 2 tags it as a push-state update
        // alongside the boolean pushState.
        Intent intent = new Intent();
        intent.setAction(ACTION_UPDATEUI);
        intent.putExtra("type", 2);
        intent.putExtra("pushState", pushState);
        context.sendBroadcast(intent);
    }
}
