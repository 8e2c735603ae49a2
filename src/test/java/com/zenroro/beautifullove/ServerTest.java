package com.zenroro.beautifullove;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.okgo.OkGo;
import com.zenroro.beautifullove.app.AppDataUtils;
import com.zenroro.beautifullove.login.SplashActivity;
import com.zenroro.beautifullove.login.bean.LoginBean;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import replacement.ReplacementServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the job tests: the replacement server runs in this JVM, and the app is pointed at it
 * through the "server" setting that MyApplication reads.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    protected static ReplacementServer server;
    private static int phones;

    @BeforeClass
    public static void startServer() {
        server = ReplacementServer.start();
        System.setProperty("server", server.url());
    }

    /** ButtonUtils keeps its last tap time across tests, while each test's clock starts again. */
    @org.junit.Before
    public void freshTaps() {
        org.robolectric.util.ReflectionHelpers.setStaticField(com.zenroro.beautifullove.view.ButtonUtils.class, "lastClickTime", -1L);
        // ButterKnife's click guard re-arms by a posted task, which a test ending before it runs would strand.
        org.robolectric.util.ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("server");
    }

    protected static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    protected static Map<String, String> map(String... keysAndValues) {
        Map<String, String> m = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) m.put(keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }

    /** A phone number that no other test of this class has used. */
    protected static String newPhone() {
        return String.format("1380000%04d", ++phones);
    }

    /** Runs the main looper until cond holds: the server's answer arrives from a worker thread. */
    protected static void waitFor(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(getMainLooper()).idle();
            if (cond.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Waits for the next activity that a screen starts and returns its intent. */
    protected static Intent nextStarted(Activity from) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    /** A member with a complete profile (name, sex, birthday, head image and 3 photos, height, weight, address) made through the server's own calls; returns its id. */
    protected static String newMember(String phone, int sex) {
        String id = server.createUser(phone);
        server.post("userMember/updateUsreInfo", map("userId", id, "userName", "用户" + phone.substring(7), "sex", "" + sex, "birthday", "1995-5-20"));
        for (int type = 0; type < 4; type++) {
            server.post("userMember/updataPhoto", map("userId", id, "type", "" + type),
                    Collections.singletonMap("upFile", photo()));
        }
        server.post("userMember/updateUserMember", map("id", id, "height", "170", "weight", "60",
                "provice", "北京市", "city", "北京市", "areas", "东城区", "typeInfo", ""));
        return id;
    }

    /** Makes a complete member and stores its login on this device; returns its id. */
    protected static String logIn(String phone, int sex) {
        String id = newMember(phone, sex);
        logIn(phone);
        return id;
    }

    /** Logs the member of this phone in through the server and stores the login on this device as LoginActivity does (AppDataUtils.saveSp). */
    protected static void logIn(String phone) {
        server.post("userMember/getPhoneCode", map("loginName", phone));
        String data = server.post("userMember/userLogin", map("loginName", phone, "code", server.lastCode(phone))).get("data").toString();
        AppDataUtils.saveSp(app(), new Gson().fromJson(data, LoginBean.class));
    }

    /** A small JPEG file, as a camera or the picker gives. */
    protected static File photo() {
        try {
            File f = File.createTempFile("photo", ".jpg");
            android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
            try (FileOutputStream out = new FileOutputStream(f)) {
                b.compress(android.graphics.Bitmap.CompressFormat.JPEG, 80, out);
            }
            return f;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Answers the image picker that a started for a result, as the picker does when one photo is chosen. */
    protected static void pickPhoto(Activity a, Intent picker) {
        ImageItem item = new ImageItem();
        item.path = photo().getPath();
        shadowOf(a).receiveResult(picker, ImageGridActivity.RESULT_CODE_ITEMS,
                new Intent().putExtra(ImageGridActivity.EXTRA_RESULT_ITEMS, new ArrayList<>(Collections.singletonList(item))));
    }

    /**
     * Mounts the external storage at dir. A device's storage folder stays put, while the host gives each test a new one;
     * the screens' camera folders (fixed when first loaded) and FileProvider's cached roots keep the first they saw.
     */
    protected static void mountStorage(File dir) {
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        ShadowEnvironment.setExternalStorageDirectory(dir.toPath());
        ReflectionHelpers.<Map<?, ?>>getStaticField(android.support.v4.content.FileProvider.class, "sCache").clear();
    }

    /** The members the server recommends to me on a page of the home stack, in order. */
    protected static JsonArray recommended(String me, int page) {
        return server.post("punchClock/queryPunchClockById", map("userId", me, "page", "" + page))
                .getAsJsonObject("data").getAsJsonArray("punchClock");
    }

    /** The shown view under root whose text is text (a title bar's title or button, a dialog button), or null. */
    protected static android.widget.TextView byText(android.view.View root, String text) {
        if (root instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) root).getText())
                && root.isShown()) return (android.widget.TextView) root;
        if (!(root instanceof android.view.ViewGroup)) return null;
        for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
            android.widget.TextView found = byText(((android.view.ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The view of the list row at position, after laying the list out as a shown screen does. */
    protected static android.view.View itemAt(android.support.v7.widget.RecyclerView list, int position) {
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(480, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(4000, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return notNull(list.findViewHolderForAdapterPosition(position)).itemView;
    }

    /** Clicks v, then runs the main looper: ButterKnife's @OnClick takes no second click until its posted reset has run. */
    protected static void tap(android.view.View v) {
        v.performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** Taps the ListView row showing text under root (an ActionSheetDialog's item, a screen's list row) as a finger does. */
    protected static void tapRow(android.view.View root, String text) {
        waitFor(() -> byText(root, text) != null);
        android.view.View item = byText(root, text);
        while (!(item.getParent() instanceof android.widget.ListView)) item = (android.view.View) item.getParent();
        android.widget.ListView list = (android.widget.ListView) item.getParent();
        int position = list.getPositionForView(item);
        list.performItemClick(item, position, list.getItemIdAtPosition(position));
    }

    protected static <T> T notNull(T t) {
        assertNotNull(t);
        return t;
    }

    protected static String text(android.view.View root, int id) {
        return ((android.widget.TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** The decor view of the dialog shown last. */
    protected static android.view.View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** The text of the latest toast, plain or with an image (a custom view holding a TextView). */
    protected static String toast() {
        if (ShadowToast.getLatestToast() == null) return null;
        android.view.View v = ShadowToast.getLatestToast().getView();
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.view.View child = ((android.view.ViewGroup) v).getChildAt(i);
                if (child instanceof android.widget.TextView) return ((android.widget.TextView) child).getText().toString();
            }
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /** Taps the view id of a and returns the toast that answers, once it has come. */
    protected static String toastAfter(Activity a, int id) {
        ShadowToast.reset();
        tap(a.findViewById(id));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** A tap as a user makes it: later than the screens' fast-double-tap window. */
    protected static void slowTap(android.view.View v) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
        tap(v);
    }

    /** The page at url, as a browser or WebView fetches it. */
    protected static String page(String url) throws IOException {
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    /** Waits until no request is in flight and their answers have been handed to the screens. */
    protected static void quiet() {
        okhttp3.Dispatcher d = OkGo.getInstance().getOkHttpClient().dispatcher();
        waitFor(() -> d.runningCallsCount() == 0 && d.queuedCallsCount() == 0);
        shadowOf(getMainLooper()).idle();
    }

    /** Runs r with no server to answer: each request fails as on a lost network. */
    protected static void offline(Runnable r) {
        System.setProperty("server", "http://127.0.0.1:1");
        try {
            r.run();
            quiet();
        } finally {
            System.setProperty("server", server.url());
        }
    }

    /** Launches the app as the launcher does: SplashActivity waits 2 s, opens the next screen and goes; returns that screen's intent. */
    protected static Intent launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    /** An order made as the app makes it (order/addOrder, order/addOrderForMerchandise), paid: the payment gateway's notice confirms it; returns its number. */
    protected static String paidOrder(String path, String... params) {
        String orderNo = server.post(path, map(params)).getAsJsonObject("data").get("orderNo").getAsString();
        server.post("pay/notify", map("orderNo", orderNo));
        return orderNo;
    }

    /** A gift from one member to another (at a café when cafeId is not empty), paid; returns its order number. */
    protected static String paidGift(String from, String to, String cafeId, String goodsIds) {
        return paidOrder("order/addOrder", "userId", from, "byGiveUserId", to, "payWay", "2", "cafeId", cafeId, "goodsIds", goodsIds);
    }

    /** How many gifts the member has received and not yet accepted, as the server counts them. */
    protected static int unaccepted(String member) {
        return server.post("userMember/queryGiftByUnAccept", map("userId", member)).get("data").getAsInt();
    }

    /** A message from one member to another, as the app leaves it; returns the server's reply. */
    protected static JsonObject message(String from, String to, String content) {
        return server.post("leaveMessage/add", map("sendMemberId", from, "receiveMemberId", to, "content", content, "pId", "0", "type", "1"));
    }

    /** The member as the server holds it: {user, photo, codeItem}. */
    protected static JsonObject user(String id) {
        return server.post("userMember/queryUserById", map("userId", id)).getAsJsonObject("data");
    }

    protected static boolean blacklisted(String member, String other) {
        return server.post("blackList/getBlackList", map("memberId", member, "blackMemberId", other)).get("data").getAsInt() > 0;
    }

    /** Test side only, for tests that name it in @Config(shadows): Alipay answers paid ("9000") with the result the app reads, and keeps the order string. */
    @Implements(PayTask.class)
    public static class PaidAlipay {
        static String orderInfo;

        @Implementation
        protected Map<String, String> payV2(String orderInfo, boolean showLoading) {
            PaidAlipay.orderInfo = orderInfo;
            Map<String, String> result = new HashMap<>();
            result.put("resultStatus", "9000");
            result.put("result", "{\"alipay_trade_app_pay_response\":{\"total_amount\":\""
                    + orderInfo.replaceAll(".*total_amount=([^&]*).*", "$1") + "\"}}");
            return result;
        }

        /** The order number in the Alipay order string. */
        public static String orderNo() {
            return orderInfo.replaceAll(".*out_trade_no=([^&]*).*", "$1");
        }
    }
}
