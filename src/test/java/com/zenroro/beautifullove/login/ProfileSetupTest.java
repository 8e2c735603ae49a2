/*
 * Covers profile setup after login: the basic profile screen, the photo upload screen, the
 * extended profile screen and routing on the next launch. signUp builds the member's server state
 * directly and stores the login on the device, so each test starts at its own screen, with the
 * intent extras from extras(). pick drives picker dialogs, addPhoto fills a photo slot through the
 * gallery or the camera, and choose selects items in OrtherInfoActivity. Results are checked both
 * in shared preferences and in the server's user record, and the refusal tests check the order in
 * which missing fields are reported.
 */
package com.zenroro.beautifullove.login;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;

import com.google.gson.JsonObject;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.zenroro.beautifullove.R;
import com.zenroro.beautifullove.ServerTest;
import com.zenroro.beautifullove.app.AppConstant;
import com.zenroro.beautifullove.common.utils.SPUtils;
import com.zenroro.beautifullove.main.adapter.OrtherInfoAdapter;
import com.zenroro.beautifullove.main.ui.IntroduceActivity;
import com.zenroro.beautifullove.main.ui.MainNewActivity;
import com.zenroro.beautifullove.main.ui.OrtherInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 4-7 of the sign-up: basic profile, photos, extended profile, and the next launch (home). */
public class ProfileSetupTest extends ServerTest {

    /** A member made through the server and logged in on this device as LoginActivity does; with basic: name, sex 1, birthday; photos: slots 0..photos-1. */
    private static String signUp(boolean basic, int photos) {
        // A fresh server user with no profile and no photos.
        String phone = newPhone(), id = server.createUser(phone);
        // The birthday is sent unpadded; the screens show it as "1995-05-20".
        if (basic) server.post("userMember/updateUsreInfo", map("userId", id, "userName", "小北", "sex", "1", "birthday", "1995-5-20"));
        for (int type = 0; type < photos; type++) {
            // One upload per slot type, so signUp(true, 4) gives the member slots 0 to 3.
            server.post("userMember/updataPhoto", map("userId", id, "type", "" + type), Collections.singletonMap("upFile", photo()));
        }
        logIn(phone);
        return id;
    }

    /** Head image and photos that the server holds for this member. */
    private static int photos(String id) {
        JsonObject user = user(id);
        // Counts the entries of the photo array plus one when the head photo URL is non-empty;
        // three photos and a head give 4.
        return user.getAsJsonArray("photo").size() + (user.getAsJsonObject("user").get("photo").getAsString().isEmpty() ? 0 : 1);
    }

    private static Intent extras(Class<?> screen) {
        // The extras the previous screen would pass: sex 1, the name and the padded birthday.
        return new Intent(app(), screen).putExtra("sex", 1).putExtra("userName", "小北").putExtra("birthday", "1995-05-20");
    }

    /**
     * Depth-first, with the root before its children in child order, so the pickers come back in
     * layout order.
     */
    private static <T extends View> List<T> views(View root, Class<T> type, List<T> found) {
        if (type.isInstance(root)) found.add(type.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) views(((ViewGroup) root).getChildAt(i), type, found);
        }
        return found;
    }

    /** Opens a picker dialog, turns its wheels to these values and taps "确定". */
    private static void pick(Activity a, int layout, int... values) {
        tap(a.findViewById(layout));
        List<NumberPicker> wheels = views(dialog(), NumberPicker.class, new ArrayList<>());
        // Values go to the wheels in order; with no values, as for the address, the wheels keep
        // their defaults.
        for (int i = 0; i < values.length; i++) wheels.get(i).setValue(values[i]);
        tap(byText(dialog(), "确定"));
    }

    /** Taps a photo slot, chooses "相册" or "拍照" and answers as the picker or the camera does; waits for the upload. */
    private static void addPhoto(UploadAvatarActivity a, int slot, boolean camera) throws Exception {
        tap(a.findViewById(slot));
        // tapRow picks the chooser row, which starts either the camera or the image grid for a
        // result.
        tapRow(dialog(), camera ? "拍照" : "相册");
        ShadowActivity.IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
        if (camera) {
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, asked.intent.getAction());
            // For the camera the activity has already made its output file under PIC_PATH; the
            // last listed file is overwritten with the sample photo, as a camera would write it.
            File[] shots = new File(AppConstant.SAVE_MEDAR.PIC_PATH).listFiles();
            Files.copy(photo().toPath(), shots[shots.length - 1].toPath(), StandardCopyOption.REPLACE_EXISTING);
            // No data comes back, because the image is read from the output file.
            shadowOf(a).receiveResult(asked.intent, Activity.RESULT_OK, null);
        } else {
            assertEquals(ImageGridActivity.class.getName(), asked.intent.getComponent().getClassName());
            pickPhoto(a, asked.intent);
        }
        // The upload shows a progress dialog; waiting for it to close means the server has
        // answered.
        Dialog progress = ShadowDialog.getLatestDialog();
        waitFor(() -> !progress.isShowing());
    }

    /** Opens the option row at this list position in OrtherInfoActivity and taps the named items (multiple choice then "确定"). */
    private static void choose(OtherUserInfoActivity a, int row, String... names) {
        ((ListView) a.findViewById(R.id.add_user_info_listView)).performItemClick(null, row, row);
        // The row click starts OrtherInfoActivity, which is built from that started intent.
        OrtherInfoActivity o = Robolectric.buildActivity(OrtherInfoActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        RecyclerView list = o.findViewById(R.id.orther_info_recyclerView);
        OrtherInfoAdapter adapter = (OrtherInfoAdapter) list.getAdapter();
        for (String name : names) {
            for (int i = 0; i < adapter.getData().size(); i++) {
                // Items are matched by codeItemName, and each match is tapped once.
                if (adapter.getData().get(i).getCodeItemName().equals(name)) tap(list.findViewHolderForAdapterPosition(i).itemView);
            }
        }
        // If a tap has already finished the activity, as a single-choice row does, no confirm is
        // needed; otherwise the top-right button confirms the multiple choice.
        if (!o.isFinishing()) tap(o.findViewById(R.id.tv_right));
        assertTrue(o.isFinishing());
    }

    private static OtherUserInfoActivity openExtended(ActivityController<OtherUserInfoActivity> c) {
        OtherUserInfoActivity a = c.setup().get();
        ListView rows = a.findViewById(R.id.add_user_info_listView);
        // The option rows load asynchronously, so choose would fail on an empty list without this
        // wait.
        waitFor(() -> rows.getAdapter().getCount() > 0);    // the option rows from codeItem/queryCodeItem
        return a;
    }

    /** Height 175, weight 60, the first place of the city list, and the two required rows (学历, 婚姻状况). */
    private static void fillRequired(OtherUserInfoActivity a) {
        // Wheel values are offsets from the lowest choice: 175 - 150 = 25 picks 175 cm.
        pick(a, R.id.base_info_height_layout, 175 - 150);
        // 60 - 40 = 20 picks 60 kg.
        pick(a, R.id.base_info_weight_layout, 60 - 40);
        // No values, so the place is whatever the wheels show first.
        pick(a, R.id.base_info_address_layout);
        // List positions 1 and 4 are the two required rows.
        choose(a, 1, "本科");
        choose(a, 4, "未婚");
    }

    @Test
    public void basicProfileSavedThenPhotos() {
        String id = signUp(false, 0);
        PersonalInformationActivity a = Robolectric.buildActivity(PersonalInformationActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.personal_infomation_edit)).setText("小北");
        tap(a.findViewById(R.id.personal_infomation_woman));
        // Year, month and day, in wheel order.
        pick(a, R.id.personal_infomation_birthday_layout, 1995, 5, 20);
        assertEquals("1995-05-20", text(a, R.id.personal_infomation_birthday_text));
        tap(a.findViewById(R.id.personal_infomation_next_text));
        Intent next = nextStarted(a);
        assertEquals(UploadAvatarActivity.class.getName(), next.getComponent().getClassName());
        // Tapping the woman button gives sex 2.
        assertEquals(2, next.getIntExtra("sex", 0));
        assertEquals("小北", next.getStringExtra("userName"));
        assertEquals("1995-05-20", next.getStringExtra("birthday"));
        assertEquals("2", SPUtils.getSharedStringData(a, "userSex"));
        assertEquals("1995-05-20", SPUtils.getSharedStringData(a, "userBirthday"));
        JsonObject user = user(id).getAsJsonObject("user");
        assertEquals("小北", user.get("userName").getAsString());
        assertEquals(2, user.get("sex").getAsInt());
        assertEquals("1995-05-20", user.get("birthday").getAsString());
    }

    @Test
    public void basicProfileRefusesMissingFields() {
        String id = signUp(false, 0);
        PersonalInformationActivity a = Robolectric.buildActivity(PersonalInformationActivity.class).setup().get();
        // The checks run in order: name, then sex, then birthday.
        assertEquals("请填写昵称或真实姓名", toastAfter(a, R.id.personal_infomation_next_text));
        ((EditText) a.findViewById(R.id.personal_infomation_edit)).setText("小北");
        assertEquals("请选择性别", toastAfter(a, R.id.personal_infomation_next_text));
        tap(a.findViewById(R.id.personal_infomation_man));
        assertEquals("请选择生日", toastAfter(a, R.id.personal_infomation_next_text));
        // Nothing reached the server, because the name there is still empty.
        assertEquals("", user(id).getAsJsonObject("user").get("userName").getAsString());
    }

    @Test
    public void photosUploadedThenExtendedProfile() throws Exception {
        String id = signUp(true, 0);
        // The camera path needs this permission and mounted storage above the picture folder so
        // the output file can be created.
        shadowOf((android.app.Application) app()).grantPermissions(Manifest.permission.CAMERA);
        mountStorage(new File(AppConstant.SAVE_MEDAR.PIC_PATH).getParentFile().getParentFile());
        UploadAvatarActivity a = Robolectric.buildActivity(UploadAvatarActivity.class, extras(UploadAvatarActivity.class)).setup().get();
        // The head comes from the gallery, then three slots, one of them by camera: four photos in
        // all.
        addPhoto(a, R.id.upload_head_image, false);
        addPhoto(a, R.id.user_info_head_delete_image1_a, true);
        addPhoto(a, R.id.upload_head_image2, false);
        addPhoto(a, R.id.upload_head_image3, false);
        assertEquals(4, photos(id));
        String head = user(id).getAsJsonObject("user").get("photo").getAsString();
        // The head URL stored on the server is fetched back to show the upload is served.
        assertTrue(page(head).length() > 0);                        // served back by URL
        assertEquals(head, SPUtils.getSharedStringData(a, "headicon"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.user_info_head_delete_image1).getVisibility());

        tap(a.findViewById(R.id.user_info_head_delete_image3));   // 4 shown: one may go
        tap(byText(dialog(), "确定"));
        // The add view of slot 3 showing again marks the slot as empty after the delete.
        waitFor(() -> a.findViewById(R.id.user_info_head_delete_image3_a).getVisibility() == View.VISIBLE);
        // Four photos minus one gives 3.
        assertEquals(3, photos(id));

        // A head and enough photos, so continuing is allowed.
        tap(a.findViewById(R.id.upload_avatar_btn));
        Intent next = nextStarted(a);
        assertEquals(OtherUserInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("sex", 0));
        assertEquals("1995-05-20", next.getStringExtra("birthday"));
    }

    @Test
    public void photoRulesRefuse() throws Exception {
        String id = signUp(true, 0);
        UploadAvatarActivity a = Robolectric.buildActivity(UploadAvatarActivity.class, extras(UploadAvatarActivity.class)).setup().get();
        // Continuing without a head is refused.
        assertEquals("请上传头像", toastAfter(a, R.id.upload_avatar_btn));
        addPhoto(a, R.id.upload_head_image, false);
        // A second head upload replaces the first instead of adding a photo.
        addPhoto(a, R.id.upload_head_image, false);    // the head replaced: still one photo
        addPhoto(a, R.id.upload_head_image1, false);
        String head = SPUtils.getSharedStringData(a, "headicon");
        // Taking the head chooser after filling a photo slot must still replace the head, so the
        // stored head URL changes.
        addPhoto(a, R.id.upload_avatar_head_image, false);    // "选择头像" after a photo slot: a new head
        assertNotEquals(head, SPUtils.getSharedStringData(a, "headicon"));
        // A head and one photo are too few.
        assertEquals("至少上传3张照片", toastAfter(a, R.id.upload_avatar_btn));
        addPhoto(a, R.id.upload_head_image2, false);
        // With exactly three (head, slot 1, slot 2) a delete is refused and the count stays 3.
        assertEquals("每个用户应至少上传三张照片哦", toastAfter(a, R.id.user_info_head_delete_image2));
        assertEquals(3, photos(id));
    }

    @Test
    public void extendedProfileSavedThenHome() {
        // Four photos already, so this screen is the next step.
        String id = signUp(true, 4);
        ActivityController<OtherUserInfoActivity> c = Robolectric.buildActivity(OtherUserInfoActivity.class, extras(OtherUserInfoActivity.class));
        OtherUserInfoActivity a = openExtended(c);
        assertEquals("小北", text(a, R.id.other_userinfo_tv_name));
        // The constellation label comes from the 05-20 birthday extra.
        assertEquals("金牛座", text(a, R.id.other_userinfo_tv_constellation));
        fillRequired(a);
        choose(a, 5, "阳光", "幽默");                                  // multiple choice
        String address = text(a, R.id.add_user_layout1_value);
        // The height wheel's 175 is shown with its unit.
        assertEquals("175 cm", text(a, R.id.add_user_layout2_value));

        tap(a.findViewById(R.id.base_info_me_layout));
        // Pausing while the intro screen is open lets the resume below refresh the page with the
        // saved text.
        c.pause();
        IntroduceActivity intro = Robolectric.buildActivity(IntroduceActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        ((EditText) intro.findViewById(R.id.introduce_edit)).setText("喜欢咖啡和跑步");
        tap(byText(intro.getWindow().getDecorView(), "保存"));
        // Saving finishes the intro screen asynchronously.
        waitFor(intro::isFinishing);
        c.resume();
        assertEquals("喜欢咖啡和跑步", text(a, R.id.add_user_layout2_value_me));

        tap(a.findViewById(R.id.start_mian_bottom_btn));
        assertEquals(MainNewActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        assertTrue(a.isFinishing());
        // With the profile complete, a fresh launch routes to home.
        Intent home = launch();   // the next launch goes home
        assertEquals(MainNewActivity.class.getName(), home.getComponent().getClassName());
        // Home must set up with the stored state.
        Robolectric.buildActivity(MainNewActivity.class, home).setup();
        assertEquals("175", SPUtils.getSharedStringData(a, "userHeight"));
        assertEquals("60", SPUtils.getSharedStringData(a, "userWeight"));
        assertEquals(address, SPUtils.getSharedStringData(a, "userAddress"));
        JsonObject user = user(id);
        assertEquals(175, user.getAsJsonObject("user").get("height").getAsInt());
        // The shown address is "province city", so its first word is the province saved on the
        // server.
        assertEquals(address.split(" ")[0], user.getAsJsonObject("user").get("provice").getAsString());
        assertEquals("喜欢咖啡和跑步", user.getAsJsonObject("user").get("brief").getAsString());
        String items = user.getAsJsonArray("codeItem").toString();
        // Each chosen item name must appear among the saved code items.
        for (String item : new String[]{"本科", "未婚", "阳光", "幽默"}) assertTrue(items, items.contains(item));
    }

    @Test
    public void extendedProfileRefusesMissingFields() {
        String id = signUp(true, 4);
        OtherUserInfoActivity a = openExtended(Robolectric.buildActivity(OtherUserInfoActivity.class, extras(OtherUserInfoActivity.class)));
        assertEquals("身高不能为空", toastAfter(a, R.id.start_mian_bottom_btn));
        // 20 picks 170 cm here, and 20 picks 60 kg on the weight wheel below.
        pick(a, R.id.base_info_height_layout, 20);
        assertEquals("体重不能为空", toastAfter(a, R.id.start_mian_bottom_btn));
        pick(a, R.id.base_info_weight_layout, 20);
        assertEquals("现居住地不能为空", toastAfter(a, R.id.start_mian_bottom_btn));
        pick(a, R.id.base_info_address_layout);
        assertEquals("学历不能为空", toastAfter(a, R.id.start_mian_bottom_btn));
        choose(a, 1, "本科");
        assertEquals("婚姻状况不能为空", toastAfter(a, R.id.start_mian_bottom_btn));
        // No field was saved, because the server record still has no height.
        assertTrue(!user(id).getAsJsonObject("user").has("height"));
    }
}
