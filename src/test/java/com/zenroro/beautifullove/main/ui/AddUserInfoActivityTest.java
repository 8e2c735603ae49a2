package com.zenroro.beautifullove.main.ui;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.zenroro.beautifullove.R;
import com.zenroro.beautifullove.ServerTest;
import com.zenroro.beautifullove.center.ui.FriendsDetailsActivity;
import com.zenroro.beautifullove.common.utils.SPUtils;
import com.zenroro.beautifullove.main.bean.UserAddInfoBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AddUserInfoActivityTest extends ServerTest {

    private FriendsDetailsActivity profile;

    /** The own profile, then its "编辑": the editor as the app opens it, with its option rows loaded. */
    private AddUserInfoActivity openEditor() {
        AddUserInfoActivity a = Robolectric.buildActivity(AddUserInfoActivity.class, editorIntent()).setup().get();
        waitFor(() -> ((ListView) a.findViewById(R.id.add_user_info_listView)).getAdapter() != null);
        return a;
    }

    /** The editor's intent, as the own profile's "编辑" gives it. */
    private Intent editorIntent() {
        profile = Robolectric.buildActivity(FriendsDetailsActivity.class).setup().get();
        waitFor(() -> !text(profile, R.id.tv_height).isEmpty());
        byText(profile.getWindow().getDecorView(), "编辑").performClick();
        return nextStarted(profile);
    }

    private static JsonObject me(String id) {
        return server.post("userMember/queryUserById", map("userId", id, "beUserId", id)).getAsJsonObject("data");
    }

    @Test
    public void editedProfileIsSavedOnTheServerAndInPreferencesAndShown() {
        String id = logIn(newPhone(), 1);
        AddUserInfoActivity a = openEditor();
        assertEquals(SPUtils.getSharedStringData(app(), "userName") + " 170 cm 北京市 北京市 东城区", text(a, R.id.base_info_user_name)
                + " " + text(a, R.id.base_info_height) + " " + text(a, R.id.base_info_address));   // from the preferences

        ((EditText) a.findViewById(R.id.base_info_user_name)).setText("小明");
        a.findViewById(R.id.base_info_height_layout).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ViewGroup sheet = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ((NumberPicker) sheet.getChildAt(1)).setValue(175 - 150);   // the wheel under the 取消/确定 bar
        byText(picker.getWindow().getDecorView(), "确定").performClick();
        assertEquals("175 cm", text(a, R.id.base_info_height));

        // an option row: 学历 through OrtherInfoActivity (single choice: a tap picks and closes)
        tapRow(a.findViewById(R.id.add_user_info_listView), "学历");
        Intent options = nextStarted(a);
        assertEquals("0", options.getStringExtra("tag1"));
        OrtherInfoActivity o = Robolectric.buildActivity(OrtherInfoActivity.class, options).setup().get();
        RecyclerView items = o.findViewById(R.id.orther_info_recyclerView);
        itemAt(items, 3).performClick();   // 硕士
        assertTrue(o.isFinishing());
        waitFor(() -> byText(a.findViewById(R.id.add_user_info_listView), "硕士") != null);

        // the self-introduction through IntroduceActivity; the editor shows it again on return
        a.findViewById(R.id.base_info_me_layout).performClick();
        IntroduceActivity intro = Robolectric.buildActivity(IntroduceActivity.class, nextStarted(a)).setup().get();
        ((EditText) intro.findViewById(R.id.introduce_edit)).setText("爱好旅行");
        byText(intro.getWindow().getDecorView(), "保存").performClick();
        waitFor(intro::isFinishing);
        assertEquals("爱好旅行", SPUtils.getSharedStringData(app(), "brief"));

        byText(a.getWindow().getDecorView(), "保存").performClick();
        waitFor(a::isFinishing);
        assertEquals("小明", SPUtils.getSharedStringData(app(), "userName"));
        assertEquals("175", SPUtils.getSharedStringData(app(), "userHeight"));
        JsonObject user = me(id).getAsJsonObject("user");
        assertEquals("小明", user.get("userName").getAsString());
        assertEquals("爱好旅行", user.get("brief").getAsString());
        assertEquals("硕士", me(id).getAsJsonArray("codeItem").get(0).getAsJsonObject()
                .getAsJsonArray("data").get(0).getAsJsonObject().get("codeItemName").getAsString());
        // the profile behind reloads on the editor's event
        waitFor(() -> text(profile, R.id.tv_height).equals("175cm"));
        assertEquals("小明", text(profile, R.id.tv_name));
    }

    @Test
    public void photosAreUploadedReplacedAndDeletedButThreeAreKept() {
        String id = logIn(newPhone(), 2);
        AddUserInfoActivity a = openEditor();
        String firstUrl = me(id).getAsJsonArray("photo").get(0).getAsJsonObject().get("photo").getAsString();

        // upload into the empty slot 4, then replace slot 1, both from the album
        for (int slot : new int[]{R.id.user_info_head_delete_image4_a, R.id.user_info_head_image1}) {
            a.findViewById(slot).performClick();
            tapRow(dialog(), "相册");
            pickPhoto(a, shadowOf(a).getNextStartedActivityForResult().intent);
            quiet();   // the upload has been answered
        }
        assertEquals(View.VISIBLE, a.findViewById(R.id.user_info_head_delete_image4).getVisibility());
        assertNotEquals(firstUrl, me(id).getAsJsonArray("photo").get(0).getAsJsonObject().get("photo").getAsString());
        assertEquals(4, me(id).getAsJsonArray("photo").size());

        // delete slot 4 after confirming: head + 3 photos are left
        a.findViewById(R.id.user_info_head_delete_image4).performClick();
        byText(dialog(), "确定").performClick();
        waitFor(() -> a.findViewById(R.id.user_info_head_delete_image4_a).getVisibility() == View.VISIBLE);
        assertEquals(3, me(id).getAsJsonArray("photo").size());

        // delete slot 3: allowed (head + 2 kept); slot 2 then is refused, as fewer than 3 would be left
        a.findViewById(R.id.user_info_head_delete_image3).performClick();
        byText(dialog(), "确定").performClick();
        waitFor(() -> a.findViewById(R.id.user_info_head_delete_image3_a).getVisibility() == View.VISIBLE);
        a.findViewById(R.id.user_info_head_delete_image2).performClick();
        assertEquals("每个用户应该至少保留三张照片哦", ShadowToast.getTextOfLatestToast());
        assertEquals(2, me(id).getAsJsonArray("photo").size());
        assertNotEquals(View.VISIBLE, a.findViewById(R.id.user_info_head_delete_image2_a).getVisibility());
    }

    /** 保存 tapped while the option rows are still on their way: the profile is saved and the saved choices are kept. */
    @Test
    public void saveBeforeTheOptionRowsHaveCome() {
        String id = logIn(newPhone(), 1);
        server.post("userMember/updateUserMember", map("id", id, "typeInfo", "1,104"));   // 学历 硕士
        AddUserInfoActivity a = Robolectric.buildActivity(AddUserInfoActivity.class, editorIntent()).create().start().resume().get();
        ((EditText) a.findViewById(R.id.base_info_user_name)).setText("小红");
        ArrayList<View> save = new ArrayList<>();
        a.titleBar.findViewsWithText(save, "保存", View.FIND_VIEWS_WITH_TEXT);
        save.get(0).performClick();   // the main looper has not run: the answer with the option rows is not handled yet
        waitFor(a::isFinishing);
        assertEquals("小红", me(id).getAsJsonObject("user").get("userName").getAsString());
        assertEquals("硕士", me(id).getAsJsonArray("codeItem").get(0).getAsJsonObject()
                .getAsJsonArray("data").get(0).getAsJsonObject().get("codeItemName").getAsString());
    }

    /** The tag of hobby row i of the editor's list. */
    private static String tag(ListView list, int i) {
        ViewGroup tags = list.getAdapter().getView(i, null, list).findViewById(R.id.data_item_content);
        return ((android.widget.TextView) ((ViewGroup) tags.getChildAt(0)).getChildAt(0)).getText().toString();   // in its TagView
    }

    /** The server's option groups with 兴趣爱好 above 我的信息: each hobby row with a choice shows it as a tag. */
    @Test
    public void hobbyRowsAboveOtherGroupsShowTheirTags() {
        String id = logIn(newPhone(), 2);
        server.post("userMember/updateUserMember", map("id", id, "typeInfo", "20,2001;21,2101"));   // 运动 跑步, 音乐 流行
        AddUserInfoActivity a = openEditor();
        List<UserAddInfoBean> groups = new Gson().fromJson(server.post("codeItem/queryCodeItem", map()).get("data"),
                new TypeToken<List<UserAddInfoBean>>() { }.getType());
        Collections.reverse(groups);
        a.getDataInitView(groups);
        ListView list = a.findViewById(R.id.add_user_info_listView);
        assertEquals("跑步", tag(list, 1));
        assertEquals("流行", tag(list, 2));
    }
}
