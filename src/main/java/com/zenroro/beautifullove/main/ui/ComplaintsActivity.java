/*
 * Lets the user write a complaint, attach photos and submit it. CameraView posts messages to
 * handler that open either the camera or an image picker. Each result in onActivityResult is
 * downscaled, framed, saved under a time-based path and uploaded at once. The server's reply for
 * each upload is stored in updataImg under that saved path. drr, filePathList, files and updataImg
 * are handed to CameraView after each addition. On submit the text must be non-empty and the phone
 * must pass RegisterUtils; the stored upload results are then joined with commas and posted
 * together with a sign and a timestamp.
 */
package com.zenroro.beautifullove.main.ui;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obnotia.mylibrary.base.BaseActivity;
import com.obnotia.mylibrary.basebean.BaseResponse;
import com.obnotia.mylibrary.callback.DialogCallback;
import com.obnotia.mylibrary.callback.JsonCallback;
import com.obnotia.mylibrary.commonutils.RegisterUtils;
import com.obnotia.mylibrary.commonutils.ToastUitl;
import com.obnotia.mylibrary.commonwidget.NormalTitleBar;
import com.zenroro.beautifullove.R;
import com.zenroro.beautifullove.common.bean.ParamsSignBean;
import com.zenroro.beautifullove.common.manager.PermissionManager;
import com.zenroro.beautifullove.common.utils.MaxLengthWatcher;
import com.zenroro.beautifullove.common.utils.ParamsSignUtils;
import com.zenroro.beautifullove.common.utils.SPUtils;
import com.zenroro.beautifullove.main.bean.UpdataImgBean;
import com.zenroro.beautifullove.main.utils.AsyncTaskForUpLoadFiles;
import com.zenroro.beautifullove.main.utils.Bimp;
import com.zenroro.beautifullove.main.utils.CameraView;
import com.zenroro.beautifullove.main.utils.PhotoActivity;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 投诉
 */

public class ComplaintsActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    @Bind(R.id.complaints_title_bar)
    NormalTitleBar titleBar;
    @Bind(R.id.complaints_content_edit)
    EditText contentEt;
    @Bind(R.id.complaints_phonenum_edit)
    EditText phoneEt;
    @Bind(R.id.complaints_ok_btn_tv)
    TextView okBtn;
    @Bind(R.id.complaints_comearview)
    CameraView cameraView;

    public static final int REQUEST_CAMERA_PERM = 101;

    PermissionManager permissionManager;

    /**
     * 拍照标记
     */
    private static final int TAKE_PICTURE = 0;

    /**
     * 选择相册标记
     */
    private static final int SELECT_PHOTO = 37;

    /**
     * Message code handed to the batch upload task in uploadFiles; handler has no case for it.
     */
    private static final int UPLOAD_DONE = 11;

    /**
     * 拍照路径
     */
    private Uri photoUri;

    /**
     * Directory for camera output files, computed once when the class loads from the external
     * storage root.
     */
    public static final String PIC_PATH = Environment
            .getExternalStorageDirectory().getPath() + "/tempPic/";

    /**
     * Saved image paths mapped to their File. The same map goes to CameraView and to the batch
     * upload task.
     */
    Map<String, File> files = new HashMap<String, File>();

    /**
     * Upload results keyed by saved path. Entries are added asynchronously as each upload returns
     * code 1001, so a submit made before an upload finishes leaves that image out.
     */
    Map<String, UpdataImgBean> updataImg = new HashMap<>();
    @Override
    public int getLayoutId() {
        return R.layout.activity_complaints;
    }

    @Override
    public void initData() {

    }

    /**
     * Receives CameraView's requests. Message 0 opens the camera and message 86 opens the picker.
     * Both first replace bmp with the "bmp" bitmap list carried in the message's bundle.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case TAKE_PICTURE:
                    bmp = msg.getData().getParcelableArrayList("bmp");
                    takePhotoWithPermission();
                    break;
                case 86:
                    bmp = msg.getData().getParcelableArrayList("bmp");
                    selectPhoto();
                    break;

            }
        }
    };

    private ArrayList<Bitmap> bitmapList = new ArrayList<Bitmap>();
    /**
     * Source paths of the shown images, in the order they were added: camera files or picker
     * paths. CameraView's grid is built from this list.
     */
    public List<String> drr = new ArrayList<String>();
    /**
     * Paths of the saved copies; these are the files that were actually uploaded.
     */
    public List<String> filePathList = new ArrayList<String>();
    /**
     * Framed 480x480 bitmaps; onDestroy recycles them.
     */
    public List<Bitmap> bmp = new ArrayList<Bitmap>();

    @Override
    public void initView() {
        titleBar.setTitleText("投诉意见");
        titleBar.setLeftImagSrc(R.drawable.back_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The phone field is prefilled with the stored login name, so a user who logged in with a
        // phone number does not have to type it.
        phoneEt.setText(SPUtils.getSharedStringData(mContext, "loginName"));
        // MaxLengthWatcher is attached with a limit of 100 to the complaint text field.
        contentEt.addTextChangedListener(new MaxLengthWatcher(100,contentEt));

        permissionManager = new PermissionManager(this);

        // Giving CameraView this handler is how its taps come back here as TAKE_PICTURE and 86
        // messages.
        cameraView.setHandler(handler);
    }

    @OnClick(R.id.complaints_ok_btn_tv)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.complaints_ok_btn_tv:

            String content = contentEt.getText().toString().trim();
                String phoneNum = phoneEt.getText().toString().trim();

                // Both strings start empty, so a complaint with no successful uploads is sent with
                // empty riskPath and image values.
                String riskPath = "";
                String imageUrl = "";

                if (TextUtils.isEmpty(content)){
                    ToastUitl.showShort("请填写投诉意见", false);
                }else {

                    // When RegisterUtils rejects the number, nothing is posted.
                    if (RegisterUtils.registerPhoneNum(phoneNum)){

                        ArrayList<UpdataImgBean> list = new ArrayList<UpdataImgBean>();
                        list.addAll(updataImg.values());
                        // Only the last entry gets no trailing comma; for example, results a and b
                        // give "a,b". The order follows the HashMap's values, not the order in
                        // which the photos were added.
                        for(int i=0;i<list.size();i++){
                            if (i == list.size()-1){
                                riskPath += list.get(i).getRiskPath();
                                imageUrl += list.get(i).getUrl();
                            }else {
                                riskPath = riskPath + list.get(i).getRiskPath() + ",";
                                imageUrl = imageUrl + list.get(i).getUrl() + ",";
                            }

                        }
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("memberId", SPUtils.getSharedStringData(mContext, "id"));
                        map.put("content", content);
                        map.put("phone", phoneNum);
                        map.put("riskPath", riskPath);
                        map.put("image", imageUrl);

                        // The sign is computed from the same map that is then sent as parameters,
                        // and the timestamp comes from the same sign bean, so the server can check
                        // them together.
                        ParamsSignBean paramsSign = ParamsSignUtils.getParamsSign(map);
                        // Only code 1001 counts as success; it shows a confirmation and closes the
                        // screen. Any other code shows the server's msg and leaves the form as it
                        // is.
                        OkGo.<BaseResponse<Integer>> post("https://api.example/carvingtime/complaints/add.action")//
                                .tag(this)//
                                .params("sign", paramsSign.getSignParamsStr())
                                .params("timestamp", paramsSign.getTime())
                                .params(map, true)
                                .execute(new DialogCallback<BaseResponse<Integer>>(mContext) {
                                    @Override
                                    public void onSuccess(Response<BaseResponse<Integer>> response) {
                                        if (response.body().code == 1001){
                                            ToastUitl.showShort("您的投诉意见我们已经受理", true);
                                            finish();
                                        }else {
                                            ToastUitl.showShort(response.body().msg, true);
                                        }
                                    }
                                });
                    }
                }

                break;
            default:
                break;
        }
    }

    //拍照
    public void photo() {
        try {
            // 使用意图调用相机拍照
            Intent openCameraIntent = new Intent(
                    MediaStore.ACTION_IMAGE_CAPTURE);

            // 获取文件
            String sdcardState = Environment.getExternalStorageState();
            String sdcardPathDir = PIC_PATH;
            File file = null;
            // Without mounted external storage, file stays null and the camera is never launched.
            if (Environment.MEDIA_MOUNTED.equals(sdcardState)) {
                // 有sd卡，是否有tempPic文件夹
                File fileDir = new File(sdcardPathDir);
                if (!fileDir.exists()) {
                    fileDir.mkdirs();
                }
                // 以时间戳命名图片文件
                file = new File(sdcardPathDir, System.currentTimeMillis() + ".JPG");

            }

            if (file != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                    openCameraIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    photoUri = FileProvider.getUriForFile(mContext,"com.zenroro.beautifullove.fileprovider",file);
                } else {
                    photoUri = Uri.fromFile(file);
                }
                // The empty file is created up front so the path already exists before the camera
                // writes to it.
                if(!file.exists()) {
                    file.createNewFile();
                }
                // On API 24+ photoUri is a content URI whose getPath() is not a filesystem path,
                // so the File's own path is recorded instead; onActivityResult reads this last drr
                // entry.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                    drr.add(file.getPath());
                } else {
                    drr.add(photoUri.getPath());
                }

                openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                        photoUri);
                // The outcome arrives in onActivityResult under TAKE_PICTURE.
                startActivityForResult(openCameraIntent, TAKE_PICTURE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void selectPhoto() {
        Intent intent = new Intent(mContext, ImageGridActivity.class);
        // The picker's outcome arrives in onActivityResult under SELECT_PHOTO.
        startActivityForResult(intent, SELECT_PHOTO);
    }

    @AfterPermissionGranted(REQUEST_CAMERA_PERM)
    private void takePhotoWithPermission() {
        String[] perms = {Manifest.permission.CAMERA};
        // If the permission is missing, it is requested; after a grant, the
        // @AfterPermissionGranted annotation runs this method again, which is why
        // onPermissionsGranted can stay empty.
        if (EasyPermissions.hasPermissions(this, perms)) {
            photo();

        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, "需要请求camera权限",
                    REQUEST_CAMERA_PERM, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions is what triggers onPermissionsGranted, onPermissionsDenied
        // and the annotated method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // The settings dialog is shown only when the user chose not to be asked again; an ordinary
        // denial shows nothing.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this, "拍照需要在设置页面找到“权限管理->相机->允许”进行操作 ，" +
                    "请点击“确定”进入设置页面去操作。")
                    .setTitle("权限申请")
                    .setPositiveButton("确定")
                    .setNegativeButton("取消", null /* click listener */)
                    .setRequestCode(REQUEST_CAMERA_PERM)
                    .build()
                    .show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case TAKE_PICTURE:
                // A cancelled capture drops the path photo() listed.
                if (resultCode == RESULT_OK) {
                    // The last drr entry is the file photo() just added. It is downscaled, kept in
                    // the static PhotoActivity.bitmap list and framed into a 480x480 copy for bmp.
                    Bitmap photoBitmap = Bimp.revitionImageSize(
                            drr.get(drr.size() - 1));
                    PhotoActivity.bitmap.add(photoBitmap);

                    Bitmap framedBitmap = Bimp.createFramedPhoto(480,
                            480, photoBitmap, 0);
                    bmp.add(framedBitmap);

                    //显示图片
                    cameraView.gridviewInit(drr);

                    // The saved file is named from the current time, and that path becomes the key
                    // in files, filePathList and updataImg.
                    SimpleDateFormat sdf = new SimpleDateFormat(
                            "yyyyMMddHHssmm");
                    // The downscaled bitmap, not the camera original, is written out, and that
                    // copy is what gets uploaded.
                    String pathSD = Bimp.saveBitmap(photoBitmap,
                            sdf.format(new Date()));
                    files.put(pathSD, new File(pathSD));
                    Map<String, String> map = new HashMap<String, String>();
                    ParamsSignBean paramsSign = ParamsSignUtils.getParamsSign(map);
                    OkGo.<BaseResponse<UpdataImgBean>> post("https://api.example/carvingtime/complaints/uploadImage.action")//
                            .tag(this)//
                            .params("sign", paramsSign.getSignParamsStr())
                            .params("timestamp", paramsSign.getTime())
                            .params(map, true)
                            .params("upFile", new File(pathSD))//
                            .execute(new JsonCallback<BaseResponse<UpdataImgBean>>() {
                                @Override
                                public void onSuccess(Response<BaseResponse<UpdataImgBean>> response) {
                                    // Only code 1001 stores a result; a failed upload leaves no
                                    // entry, so the submit skips that image.
                                    if (response.body().code == 1001) {
                                        updataImg.put(pathSD,response.body().data);
                                    }

                                }
                            });
                    filePathList.add(pathSD);

                    // The updated collections are handed to CameraView again after each addition.
                    cameraView.setFilePathList(filePathList);
                    cameraView.setFileList(files);
                    cameraView.setUpdataImgMap(updataImg);

                } else if (!drr.isEmpty()) {
                    drr.remove(drr.size() - 1);
                }
                break;
            case SELECT_PHOTO:
                if (data != null) {
                    // Only result code 1004 with at least one item adds a path, and only the first
                    // selected image is used.
                    if (resultCode == 1004) {
                        // The picker returns its selection as a serializable list under
                        // "extra_result_items".
                        ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");

                        if (images.size() > 0)
                            drr.add(images.get(0).path);
                    }
                    Bitmap photoBitmap = Bimp.revitionImageSize(
                            drr.get(drr.size() - 1));
                    PhotoActivity.bitmap.add(photoBitmap);

                    Bitmap framedBitmap = Bimp.createFramedPhoto(480,
                            480, photoBitmap, 0);
                    bmp.add(framedBitmap);


                    //显示图片
                    cameraView.gridviewInit(drr);

                    SimpleDateFormat sdf = new SimpleDateFormat(
                            "yyyyMMddHHssmm");
                    String pathSD = Bimp.saveBitmap(photoBitmap,
                            sdf.format(new Date()));
                    files.put(pathSD, new File(pathSD));
                    // Here the path is listed before the upload starts; the order does not matter
                    // because the upload reply is applied asynchronously.
                    filePathList.add(pathSD);

                    Map<String, String> map = new HashMap<String, String>();
                    ParamsSignBean paramsSign = ParamsSignUtils.getParamsSign(map);
                    OkGo.<BaseResponse<UpdataImgBean>> post("https://api.example/carvingtime/complaints/uploadImage.action")//
                            .tag(this)//
                            .params("sign", paramsSign.getSignParamsStr())
                            .params("timestamp", paramsSign.getTime())
                            .params(map, true)
                            .params("upFile", new File(pathSD))//
                            .execute(new JsonCallback<BaseResponse<UpdataImgBean>>() {
                                @Override
                                public void onSuccess(Response<BaseResponse<UpdataImgBean>> response) {
                                    if (response.body().code == 1001) {
                                        updataImg.put(pathSD,response.body().data);
                                    }

                                }
                            });

                    cameraView.setFilePathList(filePathList);
                    cameraView.setFileList(files);
                    cameraView.setUpdataImgMap(updataImg);
                }
                break;
            default:
                break;
        }
    }

    private void uploadFiles(List<String> path) {
        Map<String, String> params = new HashMap<String, String>();
        // All entries of files are sent in one task under the field name "images", with an empty
        // parameter map.
        AsyncTaskForUpLoadFiles task = new AsyncTaskForUpLoadFiles("https://api.example/carvingtime/complaints/uploadImage.action", params, files,
                "images", handler.obtainMessage(UPLOAD_DONE));
        task.execute();

    }

    @Override
    public void onDestroy() {
        // Bitmaps in bmp and in the static PhotoActivity.bitmap list are recycled and then
        // cleared. The static list outlives this screen, so clearing it keeps recycled bitmaps
        // from being reached later.
        for (int i = 0; i < bmp.size(); i++) {
            bmp.get(i).recycle();
        }
        for (int i = 0; i < PhotoActivity.bitmap.size(); i++) {
            PhotoActivity.bitmap.get(i).recycle();
        }
        PhotoActivity.bitmap.clear();
        bmp.clear();
        drr.clear();
        super.onDestroy();
    }
}
