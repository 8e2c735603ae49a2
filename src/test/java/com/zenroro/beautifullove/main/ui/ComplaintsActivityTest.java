/*
 * Tests ComplaintsActivity, the complaint form. The first test fills the photo grid with an album
 * pick and a camera shot, granting the camera permission when asked, then submits text. It checks
 * what the test server kept: member id, content, the phone filled in from login, two risk paths
 * and uploaded image urls. The second test checks that blank content or a malformed phone is
 * refused with a toast and nothing is posted.
 */
package com.zenroro.beautifullove.main.ui;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.provider.MediaStore;
import android.widget.EditText;

import com.lzy.imagepicker.ui.ImageGridActivity;
import com.zenroro.beautifullove.R;
import com.zenroro.beautifullove.ServerTest;
import com.zenroro.beautifullove.main.utils.CameraView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Map;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ComplaintsActivityTest extends ServerTest {

    /** Taps the grid's add cell and picks "拍照" (0) or "从相册选择" (1). */
    private static void addPhoto(ComplaintsActivity c, int source) {
        CameraView grid = c.findViewById(R.id.complaints_comearview);
        // The add cell is always the grid's last item, so its position is count - 1 however many
        // photos are already there.
        grid.performItemClick(null, grid.getAdapter().getCount() - 1, 0);
        // Items 0 and 1 of the latest AlertDialog are the two photo sources. Idling lets the
        // chosen action run before the caller looks at what was started.
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(source);
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void complaintWithPickedAndCameraPhotosIsKept() throws Exception {
        String phone = newPhone();
        String id = logIn(phone, 1);
        ComplaintsActivity c = Robolectric.buildActivity(ComplaintsActivity.class).setup().get();
        EditText phoneEt = c.findViewById(R.id.complaints_phonenum_edit);
        // The phone field starts filled with the logged-in member's phone.
        assertEquals(phone, phoneEt.getText().toString());

        addPhoto(c, 1);
        ShadowActivity.IntentForResult pick = shadowOf(c).getNextStartedActivityForResult();
        assertEquals(ImageGridActivity.class.getName(), pick.intent.getComponent().getClassName());
        pickPhoto(c, pick.intent);
        // updataImg gains one entry for each photo added.
        waitFor(() -> c.updataImg.size() == 1);
        Thread.sleep(1100); // the screen names its saved copies by the second

        // The camera asks for its permission first; the user grants it.
        mountStorage(new File(ComplaintsActivity.PIC_PATH).getParentFile());
        addPhoto(c, 0);
        ShadowActivity.PermissionsRequest asked = shadowOf(c).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        shadowOf(c.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Robolectric does not answer a permission request by itself, so the grant is delivered
        // with the screen's own request code and permissions.
        c.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult camera = shadowOf(c).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // drr's last entry is the file the capture was pointed at. A real image is copied there,
        // as the camera under Robolectric writes nothing.
        Files.copy(photo().toPath(), new File(c.drr.get(c.drr.size() - 1)).toPath(), StandardCopyOption.REPLACE_EXISTING);
        // The result carries no data intent; the photo is taken from that file.
        shadowOf(c).receiveResult(camera.intent, Activity.RESULT_OK, null);
        waitFor(() -> c.updataImg.size() == 2);

        ((EditText) c.findViewById(R.id.complaints_content_edit)).setText("约会地点的服务太差");
        c.findViewById(R.id.complaints_ok_btn_tv).performClick();
        waitFor(c::isFinishing);
        assertEquals("您的投诉意见我们已经受理", ShadowToast.getTextOfLatestToast());

        Map<String, String> kept = server.complaints().get(server.complaints().size() - 1);
        assertEquals(id, kept.get("memberId"));
        assertEquals("约会地点的服务太差", kept.get("content"));
        assertEquals(phone, kept.get("phone"));
        // Two photos give two comma-separated riskPath entries, and every image url lies under the
        // test server's files path, so both were uploaded.
        assertEquals(2, kept.get("riskPath").split(",").length);
        for (String url : kept.get("image").split(",")) assertTrue(url.startsWith(server.url() + "/files/"));
    }

    @Test
    public void emptyContentOrWrongPhoneIsRefused() {
        logIn(newPhone(), 2);
        int before = server.complaints().size();
        ComplaintsActivity c = Robolectric.buildActivity(ComplaintsActivity.class).setup().get();
        ((EditText) c.findViewById(R.id.complaints_content_edit)).setText("   ");
        c.findViewById(R.id.complaints_ok_btn_tv).performClick();
        assertEquals("请填写投诉意见", ShadowToast.getTextOfLatestToast());
        shadowOf(getMainLooper()).idle();

        ((EditText) c.findViewById(R.id.complaints_content_edit)).setText("有人骚扰");
        ((EditText) c.findViewById(R.id.complaints_phonenum_edit)).setText("2380000");
        // With content filled in, the seven-digit phone is what gets refused.
        c.findViewById(R.id.complaints_ok_btn_tv).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        shadowOf(getMainLooper()).idle();
        assertFalse(c.isFinishing());
        // The kept complaint count is unchanged, so neither tap reached the server.
        assertEquals(before, server.complaints().size());
    }
}
