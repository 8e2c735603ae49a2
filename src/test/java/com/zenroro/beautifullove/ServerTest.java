package com.zenroro.beautifullove;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.zenroro.beautifullove.app.AppDataUtils;
import com.zenroro.beautifullove.login.bean.LoginBean;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import replacement.ReplacementServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertNotNull;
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

    /** Makes a complete member and stores its login on this device as LoginActivity does (AppDataUtils.saveSp); returns its id. */
    protected static String logIn(String phone, int sex) {
        String id = newMember(phone, sex);
        server.post("userMember/getPhoneCode", map("loginName", phone));
        String data = server.post("userMember/userLogin", map("loginName", phone, "code", server.lastCode(phone))).get("data").toString();
        AppDataUtils.saveSp(app(), new Gson().fromJson(data, LoginBean.class));
        return id;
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
}
