/*
 * Wraps runtime-permission checks and the camera launch for one Activity. getCameraPermission
 * records the destination file, then starts the system camera at once or asks for CAMERA and
 * starts it from the grant callback. The camera writes the image to that file, and the Activity
 * gets the result with request code TAKE_PICTURE. photoFile is the shared state: it must be set
 * through getCameraPermission before startCamera runs, and getPhotoFile hands it back so the
 * caller can read the image. The recording and location helpers only check or request their
 * permission, with no follow-up action.
 */
package com.zenroro.beautifullove.common.manager;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;

import com.obnotia.mylibrary.permissions.PermissionListener;
import com.obnotia.mylibrary.permissions.PermissionsUtil;

import java.io.File;

/**
 * description: 定义各类权限获取
 */
public class PermissionManager {

    //类型（拍照 相册）
    public static final int TAKE_PICTURE = 0;
    /**
     * Only TAKE_PICTURE is used in this class, as the camera request code.
     */
    public static final int SELECT_PICKER = 1;

    private Activity activity;
    /**
     * Null until getCameraPermission is called; a later call replaces it even if the earlier
     * camera session has not returned.
     */
    private File photoFile;

    public File getPhotoFile() {
        return photoFile;
    }

    public PermissionManager(Activity activity) {
        this.activity = activity;
    }

    public void getCameraPermission(File destinationFile) {
        photoFile = destinationFile;
        cameraPermission();
    }

    //是否拥有相机权限
    public boolean hasCameraPermission() {
        return PermissionsUtil.hasPermission(activity, Manifest.permission.CAMERA);
    }

    private void cameraPermission() {
        if (hasCameraPermission()) {
            startCamera();
        } else {
            // When the permission is missing, the camera starts only from the grant callback; on
            // denial nothing happens and the Activity gets no result.
            PermissionsUtil.requestPermission(activity, new PermissionListener() {
                @Override
                public void permissionGranted(@NonNull String[] permission) {
                    startCamera();
                }

                @Override
                public void permissionDenied(@NonNull String[] permission) {
                }
            }, new String[]{Manifest.permission.CAMERA});
        }
    }

    private void startCamera() {
        //跳转到照相界面
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);// 指定开启系统相机的Action
        Uri outFileUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            outFileUri = FileProvider.getUriForFile(activity, "com.zenroro.beautifullove.fileprovider", photoFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            // Older versions accept a plain file URI for the output location.
            outFileUri = Uri.fromFile(photoFile);
        }
        // With EXTRA_OUTPUT the camera writes the full image to photoFile instead of returning a
        // thumbnail in the result data.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outFileUri);
        activity.startActivityForResult(intent, TAKE_PICTURE);
    }

    /**
     * ----- 录音 权限 --------------------------------------------------------
     */

    public boolean hasRecordPermission() {
        return PermissionsUtil.hasPermission(activity, Manifest.permission.RECORD_AUDIO);
    }

    /**
     * ---------- 定位 权限 --------------------------------------------------------
     */

    public void locationPermission() {
        // Requests only when missing; both callbacks are empty, so the caller is never told the
        // outcome.
        if (!PermissionsUtil.hasPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)) {
            PermissionsUtil.requestPermission(activity, new PermissionListener() {
                @Override
                public void permissionGranted(@NonNull String[] permission) {

                }

                @Override
                public void permissionDenied(@NonNull String[] permission) {

                }
            }, new String[]{Manifest.permission.ACCESS_FINE_LOCATION});

        }
    }
}
