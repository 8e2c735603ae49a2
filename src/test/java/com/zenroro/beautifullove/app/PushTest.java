/*
 * Sends the broadcasts that the Huawei, Xiaomi and JPush receivers take, and checks what the app
 * does with them: stored tokens, the screen and tab a tap opens, cancelled notifications, badge
 * and state broadcasts, and the JPush alias. deliver is the common path: it broadcasts, idles the
 * main looper so the receivers run, and takes the next activity the application started. Tests
 * that need a login first create a member through the server. TimingOutJPush replaces setAlias
 * only in the test that names it in @Config.
 */
package com.zenroro.beautifullove.app;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;

import com.google.gson.Gson;
import com.huawei.hms.support.api.push.PushReceiver;
import com.xiaomi.mipush.sdk.PushMessageReceiver;
import com.zenroro.beautifullove.ServerTest;
import com.zenroro.beautifullove.common.utils.JPushSetUtils;
import com.zenroro.beautifullove.common.utils.SPUtils;
import com.zenroro.beautifullove.main.ui.MainNewActivity;
import com.zenroro.beautifullove.main.ui.MyNewMessageActivity;
import com.zenroro.beautifullove.order.bean.OrderBean;
import com.zenroro.beautifullove.order.ui.MyOrderDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPackageManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push as the system delivers it: broadcasts to the receivers the manifest declares. */
public class PushTest extends ServerTest {

    /** Sends the broadcast and returns the screen it opened, or null. */
    private static Intent deliver(Intent broadcast) {
        app().sendBroadcast(broadcast);
        // Receivers run only once the main looper is idled. Reading the next started activity
        // afterwards also removes it, so each call sees only its own result.
        shadowOf(getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void assertOpens(Class<?> screen, int tab, Intent next) {
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // The default of -1 stands for no tab: the home intents carry no "type" extra.
        assertEquals(tab, next.getIntExtra("type", -1));
        // The screens are started from a receiver rather than an activity, and Android allows that
        // only with FLAG_ACTIVITY_NEW_TASK.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    /** A tapped notification whose "pushMsg" list names this type (type -1: no list). */
    private static Intent hwTap(int type, int notifyId) {
        Intent i = new Intent(PushReceiver.ACTION_CLICK).putExtra("pushNotifyId", notifyId);
        // For type 3 the extra is [{"data":""},{"data":"{\"type\":3}"}]. The first entry's data is
        // empty, and the second holds the type as JSON text.
        return type < 0 ? i : i.putExtra("pushMsg", "[{\"data\":\"\"},{\"data\":\"{\\\"type\\\":" + type + "}\"}]");
    }

    @Test
    public void huaweiTokenTapBadgeAndState() {
        deliver(new Intent(PushReceiver.ACTION_REGISTRATION).putExtra("device_token", "hw-token-1").putExtra("belongId", "1"));
        assertEquals("hw-token-1", SPUtils.getSharedStringData(app(), "hua_wei_token"));

        NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        nm.notify(7, new Notification());
        // The tap names notification 7, posted just before, so the check below can show that the
        // receiver cancelled it. Type 3 opens the message screen on tab 1.
        Intent next = deliver(hwTap(3, 7));
        assertOpens(MyNewMessageActivity.class, 1, next);
        assertNull(shadowOf(nm).getNotification(7));
        // Type 2 opens tab 0. Type 9 falls back to home with no tab, and so does a tap with no
        // pushMsg list, marked "huanxin_push".
        assertOpens(MyNewMessageActivity.class, 0, deliver(hwTap(2, 0)));
        assertOpens(MainNewActivity.class, -1, deliver(hwTap(9, 0)));
        Intent broken = deliver(hwTap(-1, 0));
        assertOpens(MainNewActivity.class, -1, broken);
        assertEquals("huanxin_push", broken.getStringExtra("push"));

        // The tab the message names is the one shown.
        logIn(newPhone(), 1);
        // Builds the message screen from the first tap's intent (tab 1) once a member is logged
        // in. The fragment tagged noticeFragment must be the visible one.
        MyNewMessageActivity messages = Robolectric.buildActivity(MyNewMessageActivity.class, next).setup().get();
        assertTrue(messages.getSupportFragmentManager().findFragmentByTag("noticeFragment").isVisible());

        // A launcher that shows badges takes them by this broadcast.
        ShadowPackageManager pm = shadowOf(app().getPackageManager());
        ComponentName launcher = new ComponentName("com.example.launcher", "com.example.launcher.BadgeReceiver");
        ActivityInfo info = new ActivityInfo();
        info.packageName = launcher.getPackageName();
        info.name = launcher.getClassName();
        // Registers a receiver for BADGE_COUNT_UPDATE in the package manager, so the device
        // appears to have a launcher that takes badges.
        pm.addOrUpdateReceiver(info);
        pm.addIntentFilterForReceiver(launcher, new IntentFilter("android.intent.action.BADGE_COUNT_UPDATE"));
        // A plain received message starts no screen. Its effect is the badge broadcast read below,
        // with count 1 and the app's package name.
        assertNull(deliver(new Intent(PushReceiver.ACTION_RECEIVE).putExtra("msg_data", "新消息".getBytes())));
        Intent badge = last(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents(), "android.intent.action.BADGE_COUNT_UPDATE");
        assertEquals(1, badge.getIntExtra("badge_count", -1));
        assertEquals(app().getPackageName(), badge.getStringExtra("badge_count_package_name"));

        deliver(new Intent(PushReceiver.ACTION_PUSH_STATE).putExtra("push_state", true));
        // The push-state broadcast is answered by the app's own ACTION_UPDATEUI broadcast, with
        // type 2 and the state it was given.
        Intent state = last(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents(), HWMyReceiver.ACTION_UPDATEUI);
        assertEquals(2, state.getIntExtra("type", 0));
        assertTrue(state.getBooleanExtra("pushState", false));
    }

    private static Intent last(List<Intent> intents, String action) {
        Intent found = null;
        for (Intent i : intents) if (action.equals(i.getAction())) found = i;
        return notNull(found);
    }

    private static Intent xmRegister(String regId, long resultCode) {
        // The id travels as the only command argument. The test expects it stored with resultCode
        // 0 and ignored with another code.
        return new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE).putExtra("command", "register")
                .putStringArrayListExtra("commandArguments", new ArrayList<>(Collections.singletonList(regId)))
                .putExtra("resultCode", resultCode);
    }

    /** A Xiaomi notification whose data names this type (type -1: no data). */
    private static Intent xmMessage(boolean notified, int type) {
        HashMap<String, String> extra = new HashMap<>();
        if (type >= 0) extra.put("data", "{\"type\":" + type + "}");
        return new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE).putExtra("isNotified", notified).putExtra("extra", extra);
    }

    @Test
    public void xiaomiRegisterResultAndTap() {
        deliver(xmRegister("xm-reg-1", 0));
        assertEquals("xm-reg-1", SPUtils.getSharedStringData(app(), "xiao_mi_token"));
        // A register result with a non-zero code leaves the earlier token in place.
        deliver(xmRegister("xm-reg-2", 70000001L));
        assertEquals("xm-reg-1", SPUtils.getSharedStringData(app(), "xiao_mi_token"));

        // Data type 1 opens tab 0 and type 4 opens tab 1. Type 0 and missing data go home, and a
        // message not shown as a notification opens nothing.
        assertOpens(MyNewMessageActivity.class, 0, deliver(xmMessage(true, 1)));
        assertOpens(MyNewMessageActivity.class, 1, deliver(xmMessage(true, 4)));
        assertOpens(MainNewActivity.class, -1, deliver(xmMessage(true, 0)));
        assertOpens(MainNewActivity.class, -1, deliver(xmMessage(true, -1)));
        assertNull(deliver(xmMessage(false, 1)));
    }

    @Test
    public void jpushAliasIsTheMembersUuidAndEmptyOneDropped() {
        String id = logIn(newPhone(), 1);
        // The uuid comes from the server's copy of the member, which is the value the home screen
        // must bind as the alias. An empty alias set afterwards must leave it in place.
        String uuid = user(id).getAsJsonObject("user").get("uuid").getAsString();
        assertTrue(uuid.length() > 0);
        Robolectric.buildActivity(MainNewActivity.class).setup();   // the home binds the alias
        shadowOf(getMainLooper()).idle();
        assertEquals(uuid, JPushInterface.alias);
        JPushSetUtils.setAlias("", app());
        shadowOf(getMainLooper()).idle();
        assertEquals(uuid, JPushInterface.alias);
    }

    @Test
    public void jpushTapWhileNotRunningOpensHomeThenTheScreen() {
        logIn(newPhone(), 1);
        MainNewActivity.isPush = 0;   // a new process: the home has not been built
        shadowOf((android.app.Application) app()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);   // no permission screen first
        String data = "{\"id\":\"5\",\"orderNo\":\"O300\",\"type\":0}";
        // The data field is JSON text, as in the other payloads. With isPush 0 the receiver opens
        // home rather than the order screen.
        Intent home = deliver(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"type\":\"order\",\"data\":" + new Gson().toJson(data) + "}"));
        assertEquals(MainNewActivity.class.getName(), home.getComponent().getClassName());
        // Building home from that intent makes it go on to the order details screen for O300.
        MainNewActivity a = Robolectric.buildActivity(MainNewActivity.class, home).setup().get();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MyOrderDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("O300", ((OrderBean) next.getSerializableExtra("bean")).getOrderNo());
    }

    /** The push service answering a timeout (6002) to the first setAlias, then success. */
    @Implements(JPushInterface.class)
    public static class TimingOutJPush {
        /**
         * Every alias passed to setAlias, in call order. Its size picks the reply: 6002 for the
         * first call and 0 for the rest. The list is static, so it is shared by all instances in
         * the JVM.
         */
        static final List<String> asked = new ArrayList<>();

        @Implementation
        protected static void setAlias(Context context, String alias, TagAliasCallback callback) {
            asked.add(alias);
            callback.gotResult(asked.size() == 1 ? 6002 : 0, alias, null);
        }
    }

    @Test
    @Config(shadows = TimingOutJPush.class, instrumentedPackages = "cn.jpush.android.api")
    public void jpushAliasIsSetAgainAMinuteAfterATimeout() {
        JPushSetUtils.setAlias("uuid-2", app());
        shadowOf(getMainLooper()).idle();
        assertEquals(Collections.singletonList("uuid-2"), TimingOutJPush.asked);
        // The timeout leads to one retry 60 s later. At 59 s only the first call has been made,
        // one more second brings the second, and the success that answers it brings no further
        // call over five minutes.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertEquals(1, TimingOutJPush.asked.size());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Arrays.asList("uuid-2", "uuid-2"), TimingOutJPush.asked);
        shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(5));
        assertEquals(2, TimingOutJPush.asked.size());
    }
}
