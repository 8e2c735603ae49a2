/*
 * Lets a user fill a head image (slot 0) and up to five photos (slots 1 to 5), then go on to
 * OtherUserInfoActivity. initView restores the slots from the shared preferences "headicon" and
 * "userPhotos". A tap on a slot records clickId and opens a camera/album sheet; the result comes
 * back in onActivityResult, is compressed and is posted by upLoadHeadImg, and the response feeds
 * updataImage, which keeps imgs and the per-slot icons in step. imgs is the shared count that
 * deleteImg and the completion button both check. Deleting a photo needs a confirm dialog and a
 * signed request before the slot is cleared.
 */
package com.zenroro.beautifullove.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obnotia.mylibrary.base.BaseActivity;
import com.obnotia.mylibrary.basebean.BaseResponse;
import com.obnotia.mylibrary.baseview.DialogUtils;
import com.obnotia.mylibrary.baseview.ProgressUtil;
import com.obnotia.mylibrary.callback.DialogCallback;
import com.obnotia.mylibrary.commonutils.BitmapCompress;
import com.obnotia.mylibrary.commonutils.DisplayUtil;
import com.obnotia.mylibrary.commonutils.ImageLoaderUtils;
import com.obnotia.mylibrary.commonutils.TimeUtil;
import com.obnotia.mylibrary.commonutils.ToastUitl;
import com.obnotia.mylibrary.commonwidget.NormalTitleBar;
import com.zenroro.beautifullove.R;
import com.zenroro.beautifullove.app.AppConstant;
import com.zenroro.beautifullove.common.bean.ParamsSignBean;
import com.zenroro.beautifullove.common.eventbus.UserInfoEvent;
import com.zenroro.beautifullove.common.manager.PermissionManager;
import com.zenroro.beautifullove.common.utils.ParamsSignUtils;
import com.zenroro.beautifullove.common.utils.SPUtils;
import com.zenroro.beautifullove.login.bean.LoginBean;
import com.zenroro.beautifullove.main.bean.UpDataHeadBean;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.flyco.dialog.widget.NormalDialog;
import com.github.siyamed.shapeimageview.RoundedImageView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.nanchen.compresshelper.CompressHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements BitmapCompress.OnCompressSuccessListener, so a compressed file path reported to
 * successListener goes through the same upload step as the camera and album results.
 */
public class UploadAvatarActivity extends BaseActivity implements BitmapCompress.OnCompressSuccessListener {
    @Bind(R.id.upload_avatar_title_bar)
    NormalTitleBar uploadAvatarTitleBar;
    @Bind(R.id.upload_avatar_head_image)
    RoundedImageView uploadAvatarHeadImage;
    @Bind(R.id.upload_avatar_btn)
    TextView upload_avatar_btn;
    @Bind(R.id.upload_head_image)
    SimpleDraweeView upload_head_image;
    @Bind(R.id.upload_head_image1)
    ImageView upload_head_image1;
    @Bind(R.id.upload_head_image2)
    ImageView upload_head_image2;
    @Bind(R.id.upload_head_image3)
    ImageView upload_head_image3;
    @Bind(R.id.upload_head_image4)
    ImageView upload_head_image4;
    @Bind(R.id.upload_head_image5)
    ImageView upload_head_image5;
    /**
     * Slot 0 icon. It is hidden once a head image is present, both in initView and after a type-0
     * upload, and no click is ever routed to it.
     */
    @Bind(R.id.user_info_head_delete_image)
    ImageView userInfoHeadDeleteImage;

    /**
     * updataImage swaps the numbered delete icons 1 to 5 with their _a partners. A filled slot
     * shows the numbered icon and hides the _a one; an emptied slot does the reverse.
     */
    @Bind(R.id.user_info_head_delete_image1)
    ImageView userInfoHeadDeleteImage1;
    @Bind(R.id.user_info_head_delete_image2)
    ImageView userInfoHeadDeleteImage2;
    @Bind(R.id.user_info_head_delete_image3)
    ImageView userInfoHeadDeleteImage3;
    @Bind(R.id.user_info_head_delete_image4)
    ImageView userInfoHeadDeleteImage4;
    @Bind(R.id.user_info_head_delete_image5)
    ImageView userInfoHeadDeleteImage5;
    /**
     * Slot number 0 to 5 from the last tap. It is read only after the camera or album returns, as
     * the upload type and as the key for the photoId lookup, so whatever slot was tapped last
     * receives the result.
     */
    private int clickId;
    @Bind(R.id.user_info_head_delete_image_d)
    ImageView userInfoHeadDeleteImageD;
    /**
     * Latest upload response. It is null until the first successful upload in this activity, and
     * while it is null, uploads send an empty photoId.
     */
    private UpDataHeadBean headBean;
    @Bind(R.id.user_info_head_delete_image1_a)
    ImageView userInfoHeadDeleteImage1A;
    @Bind(R.id.user_info_head_delete_image2_a)
    ImageView userInfoHeadDeleteImage2A;
    @Bind(R.id.user_info_head_delete_image3_a)
    ImageView userInfoHeadDeleteImage3A;
    @Bind(R.id.user_info_head_delete_image4_a)
    ImageView userInfoHeadDeleteImage4A;
    @Bind(R.id.user_info_head_delete_image5_a)
    ImageView userInfoHeadDeleteImage5A;
    /**
     * Grows by one entry for every url loaded in initView and every successful upload. Nothing
     * here removes from it; the completion button counts the filled slots in imgs instead.
     */
    private List<String> urlList = new ArrayList<>();
    /**
     * Maps a slot number to the url of each filled slot, with the head under key 0. Only
     * updataImage(int, String) changes it, so its size is the count that both the delete guard and
     * the completion button use.
     */
    private Map<Integer,String>imgs = new HashMap<>();

    PermissionManager permissionManager;
    /**
     * sex, userName and birthday come from the starting intent and are forwarded unchanged to
     * OtherUserInfoActivity.
     */
    private int sex;
    private String userName;
    private String birthday;
    /**
     * Indexed by slot number: element 0 is upload_head_image and elements 1 to 5 are the photo
     * views, so updataImage can use type directly as the index.
     */
    ImageView imageViews [];
    @Override
    public int getLayoutId() {
        return R.layout.activity_upload_avatar1;
    }

    @Override
    public void initView() {
        // setSwipeBackEnable(false) pairs with the empty onBackPressed below.
        setSwipeBackEnable(false);
        uploadAvatarTitleBar.setLeftImagVisibility(false);
        uploadAvatarTitleBar.setLineVisibility(View.GONE);
        // The array must exist before initImage runs, because initImage reads element 0's layout
        // through its own field and walks the array from index 1.
        imageViews = new ImageView[]{upload_head_image,upload_head_image1,upload_head_image2,upload_head_image3,upload_head_image4,
        upload_head_image5};
        initImage();
        permissionManager= new PermissionManager(UploadAvatarActivity.this);
        // getExtras() is read without a null check, so the starting intent has to carry these
        // extras.
        sex = getIntent().getExtras().getInt("sex");
        userName = getIntent().getExtras().getString("userName");
        birthday = getIntent().getExtras().getString("birthday");
        // The saved "userPhotos" JSON is parsed into PhotoBean entries. Each entry's getType() is
        // used as its slot number.
        List<LoginBean.PhotoBean> list = new Gson().fromJson(SPUtils.getSharedStringData(this, "userPhotos"), new TypeToken<List<LoginBean.PhotoBean>>() {}.getType());
        // A saved head icon goes into imgs as slot 0 through updataImage. Without one, the head
        // view only gets a placeholder picked by sex (1 gives upload_img_man, anything else
        // upload_img_woman), and imgs gets no key 0.
        if(!TextUtils.isEmpty(SPUtils.getSharedStringData(mContext, "headicon"))){
            userInfoHeadDeleteImage.setVisibility(View.GONE);
            urlList.add(SPUtils.getSharedStringData(mContext, "headicon"));
            updataImage(0,SPUtils.getSharedStringData(mContext, "headicon"));
        }else {
            if(getIntent().getExtras().getInt("sex")==1){
                setSdv(upload_head_image, "", R.drawable.upload_img_man);
            }else {
                setSdv(upload_head_image, "", R.drawable.upload_img_woman);
            }
        }
        if(list!=null&&list.size()>0){
            // Each saved photo is applied on its own. An exception from one entry, such as a type
            // above 5 indexing past imageViews, is printed and the loop moves on to the next
            // entry.
            for (int i = 0; i < list.size(); i++) {
                try {
                    String str =list.get(i).getPhoto();
                    urlList.add(str);
                    updataImage(list.get(i).getType(),str);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {//禁止返回键

    }

    @Override
    public void initData() {

    }
    /**
     * Sizes the slots from the screen width using integer division. With a width of 1080, slot 0
     * gets height 1080/3*2+2 = 722 and max height 720, and each of slots 1 to 5 gets 360.
     */
    private void  initImage(){
        int width = DisplayUtil.getScreenWidth(this);
        ViewGroup.LayoutParams lp=upload_head_image.getLayoutParams();
        lp.height=width/3*2+2;
        upload_head_image.setLayoutParams(lp);
        upload_head_image.setMaxHeight(width/3*2);
        for (int i = 1;i<imageViews.length;i++){
            ViewGroup.LayoutParams lp1= imageViews[i].getLayoutParams();
            lp1.height=width/3;
            imageViews[i].setLayoutParams(lp1);
            imageViews[i].setMaxHeight(width/3);
        }
    }
    /**
     * Builds a new Fresco hierarchy on every call: center crop with focus point (1,1), the
     * bottom-right corner, a 1000 ms fade, the drawable id as both placeholder and failure image,
     * and corner radii of 10. It then loads url into sdv.
     */
    private void setSdv(SimpleDraweeView sdv, String url, int id) {
        GenericDraweeHierarchyBuilder builder =
                new GenericDraweeHierarchyBuilder(getResources());
        builder.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        PointF pf = new PointF(1f, 1f);
        builder.setActualImageFocusPoint(pf);
        builder.setFadeDuration(1000);
        builder.setFailureImage(id, ScalingUtils.ScaleType.CENTER_CROP);
        builder.setPlaceholderImage(id, ScalingUtils.ScaleType.CENTER_CROP);
        RoundingParams rp = new RoundingParams();
        rp.setCornersRadii(10, 10, 10, 10);
        builder.setRoundingParams(rp);
        GenericDraweeHierarchy hierachy = builder.build();
        sdv.setHierarchy(hierachy);
        Uri uri = Uri.parse("" + url);
        sdv.setImageURI(uri);
    }

    /**
     * Refuses when imgs holds three or fewer slots, head included. With the head plus three photos
     * (4) the dialog opens; after one deletion (3), the next attempt only shows the toast. In the
     * dialog, the first button only closes it and the second sends the delete.
     */
    private void deleteImg(final int type){
        if(imgs.size()<=3){
            ToastUitl.showShort("每个用户应至少上传三张照片哦",false);
        }else {
            final NormalDialog dialog = DialogUtils.showDialog(mContext, "提示", "确认删除该照片？");
            dialog.setOnBtnClickL(new OnBtnClickL() {
                @Override
                public void onBtnClick() {
                    dialog.dismiss();
                }
            }, new OnBtnClickL() {
                @Override
                public void onBtnClick() {
                    // sign and timestamp come from ParamsSignUtils computed over this same map,
                    // which is then sent as the form params.
                    Map<String,String>map = new HashMap<>();
                    map.put("userId",SPUtils.getSharedStringData(mContext,"id"));
                    map.put("type",type+"");
                    ParamsSignBean paramsSignBean = ParamsSignUtils.getParamsSign(map);
                    // Here this is the anonymous OnBtnClickL, so the request is tagged with that
                    // listener rather than with the activity.
                    OkGo.<BaseResponse<Integer>>post("https://api.example/carvingtime/userMember/deletePhotoDetail.action")
                            .tag(this)
                            .params("sign",paramsSignBean.getSignParamsStr())
                            .params("timestamp",paramsSignBean.getTime())
                            .params(map,true)
                            .execute(new DialogCallback<BaseResponse<Integer>>(mContext) {
                                @Override
                                public void onSuccess(Response<BaseResponse<Integer>> response) {
                                    // Only code 1001 clears the slot and closes the dialog;
                                    // updataImage with an empty string drops the slot from imgs
                                    // and swaps its icons. Any other code leaves both the dialog
                                    // and the slot as they were.
                                    if(response.body().code==1001){
                                        updataImage(type,"");
                                        dialog.dismiss();
                                    }

                                }
                            });
                }
            });
        }

    }

    @OnClick({R.id.user_info_head_delete_image_d,R.id.user_info_head_delete_image1,
            R.id.user_info_head_delete_image1_a,R.id.user_info_head_delete_image2,R.id.user_info_head_delete_image2_a,
        R.id.user_info_head_delete_image3,R.id.user_info_head_delete_image3_a,R.id.user_info_head_delete_image4,R.id.user_info_head_delete_image4_a,
        R.id.user_info_head_delete_image5,R.id.user_info_head_delete_image5_a,R.id.upload_avatar_head_image,R.id.upload_head_image,
            R.id.upload_head_image1,R.id.upload_head_image2,R.id.upload_head_image3,R.id.upload_head_image4,R.id.upload_head_image5,R.id.upload_avatar_btn})

    public void onViewClicked(View view) {
        // Delete icons 1 to 5 map to deleteImg with the same number. Every other image id sets
        // clickId to its slot and opens the source sheet; the head image, upload_head_image and
        // the D icon all mean slot 0.
        switch (view.getId()) {
            case R.id.user_info_head_delete_image1://删除照片
                deleteImg(1);
                break;
            case R.id.user_info_head_delete_image2://删除照片
                deleteImg(2);
                break;
            case R.id.user_info_head_delete_image3://删除照片
                deleteImg(3);
                break;
            case R.id.user_info_head_delete_image4://删除照片
                deleteImg(4);
                break;
            case R.id.user_info_head_delete_image5://删除照片
                deleteImg(5);
                break;
            case R.id.upload_avatar_head_image://选择头像
                clickId = 0;
                showDialog();
                break;
            case R.id.upload_head_image://点击头像
                clickId = 0;
                showDialog();
                break;
            case R.id.upload_head_image1://点击照片
                clickId = 1;
                showDialog();
                break;
            case R.id.upload_head_image2://点击照片
                clickId = 2;
                showDialog();
                break;
            case R.id.upload_head_image3://点击照片
                clickId = 3;
                showDialog();
                break;
            case R.id.upload_head_image4://点击照片
                clickId = 4;
                showDialog();
                break;
            case R.id.upload_head_image5://点击照片
                clickId = 5;
                showDialog();
                break;
            case R.id.user_info_head_delete_image_d://点击头像
                clickId = 0;
                showDialog();
                break;
            case R.id.user_info_head_delete_image1_a://点击照片
                clickId = 1;
                showDialog();
                break;
            case R.id.user_info_head_delete_image2_a://点击照片
                clickId = 2;
                showDialog();
                break;
            case R.id.user_info_head_delete_image3_a://点击照片
                clickId = 3;
                showDialog();
                break;
            case R.id.user_info_head_delete_image4_a://点击照片
                clickId = 4;
                showDialog();
                break;
            case R.id.user_info_head_delete_image5_a://点击照片
                clickId = 5;
                showDialog();
                break;
            case R.id.upload_avatar_btn://选择完成
                // Moving on needs both the saved head icon and at least three filled slots in imgs.
                if (TextUtils.isEmpty(SPUtils.getSharedStringData(mContext, "headicon"))) {
                    ToastUitl.showShort("请上传头像", false);
                } else if (imgs.size()<3) {
                    ToastUitl.showShort("至少上传3张照片", false);
                }else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("sex", sex);
                    bundle.putString("userName", userName);
                    bundle.putString("birthday", birthday);
                    startActivity(OtherUserInfoActivity.class, bundle);
                }
                break;
        }

    }

    /**
     * Position 0 starts the camera flow through photo(). Position 1 opens ImageGridActivity for a
     * result under PermissionManager.SELECT_PICKER. The sheet is dismissed in both cases.
     */
    public void showDialog() {
        final String[] stringItems = {"拍照", "相册"};
        final ActionSheetDialog dialog = new ActionSheetDialog(UploadAvatarActivity.this, stringItems, null);
        dialog.isTitleShow(false).show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (position == 0) {//相机
                    photo();
                } else if (position == 1) {//相册
                    Intent intent = new Intent(mContext, ImageGridActivity.class);
                    startActivityForResult(intent, PermissionManager.SELECT_PICKER);
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Creates an empty .JPG named by the current milliseconds in AppConstant.SAVE_MEDAR.PIC_PATH
     * and hands it to permissionManager.getCameraPermission; onActivityResult reads it back
     * through getPhotoFile. If external storage is not mounted, file stays null and nothing
     * happens. If a file of that name already exists, getCameraPermission is not called.
     * Exceptions such as a failed createNewFile are only printed.
     */
    public void photo() {
        try {
            String sdcardState = Environment.getExternalStorageState();
            String sdcardPathDir = AppConstant.SAVE_MEDAR.PIC_PATH;
            File file = null;
            if (Environment.MEDIA_MOUNTED.equals(sdcardState)) {
                File fileDir = new File(sdcardPathDir);
                if (!fileDir.exists()) {
                    fileDir.mkdirs();
                }
                file = new File(sdcardPathDir, System.currentTimeMillis() + ".JPG");
            }
            if (null != file) {
                if (!file.exists()) {
                    file.createNewFile();
                    permissionManager.getCameraPermission(file);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The camera result depends on permissionManager still holding the file that photo()
        // created.
        if (requestCode == PermissionManager.TAKE_PICTURE) {//相机
            File photoFile = permissionManager.getPhotoFile();
            String filePath = photoFile.getPath();
            if (resultCode == Activity.RESULT_OK) {
                // Compression caps the image at 1080 by 1920 at JPEG quality 80. The result is
                // written to the public Pictures directory under the name from
                // TimeUtil.getCurrentDay().
                File newFile = new CompressHelper.Builder(mContext)
                        .setMaxWidth(1080)
                        .setMaxHeight(1920)
                        .setQuality(80)
                        .setFileName(TimeUtil.getCurrentDay()) // 设置你需要修改的文件名
                        .setCompressFormat(Bitmap.CompressFormat.JPEG) // 压缩为jpg格式
                        .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath())
                        .build().compressToFile(new File(filePath));
                ProgressUtil.show(UploadAvatarActivity.this, "加载中");
                ProgressUtil.setCancelable(false);
                // photoId ends up as the id of the last headBean photo whose type equals clickId,
                // because the loop does not stop at the first match. It stays empty when headBean
                // is null or no photo has that slot.
                String photoId="";
                if(headBean!=null){
                    for (int i = 0; i <headBean.getPhoto().size(); i++) {
                        if(clickId==headBean.getPhoto().get(i).getType()){
                            photoId =  headBean.getPhoto().get(i).getId();
                        }
                    }
                }
                upLoadHeadImg(newFile, clickId,photoId);
            } else if (null != photoFile && photoFile.exists()) {//取消拍照
                photoFile.delete();//删除文件
                ProgressUtil.close();
            }
        } else if (requestCode == PermissionManager.SELECT_PICKER && resultCode == 1004 && data != null) {//相册
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            if (images.size() > 0) {
                //这里压缩
                File newFile = new CompressHelper.Builder(mContext)
                        .setMaxWidth(1080)
                        .setMaxHeight(1920)
                        .setQuality(80)
                        .setFileName(TimeUtil.getCurrentDay()) // 设置你需要修改的文件名
                        .setCompressFormat(Bitmap.CompressFormat.JPEG) // 压缩为jpg格式
                        .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath())
                        .build().compressToFile(new File(images.get(0).path));
                String photoId="";
                if(headBean!=null){
                    for (int i = 0; i <headBean.getPhoto().size(); i++) {
                        if(clickId==headBean.getPhoto().get(i).getType()){
                            photoId =  headBean.getPhoto().get(i).getId();
                        }
                    }
                }
                ProgressUtil.show(UploadAvatarActivity.this, "加载中");
                ProgressUtil.setCancelable(false);
                upLoadHeadImg(newFile, clickId,photoId);

            }
        }
    }

    /*上传图片*/
    private void upLoadHeadImg(File file, final int type,String photoId) {
        // Sends userId, the slot type and photoId, signed by ParamsSignUtils, together with the
        // file as the multipart part upFile.
        Map<String, String> map = new HashMap<>();
        map.put("userId", SPUtils.getSharedStringData(mContext, "id"));
        map.put("type", type + "");
        map.put("photoId", photoId);
        ParamsSignBean paramsSignBean = ParamsSignUtils.getParamsSign(map);
        OkGo.<BaseResponse<UpDataHeadBean>>post("https://api.example/carvingtime/userMember/updataPhoto.action")
                .tag(this)
                .params("sign", paramsSignBean.getSignParamsStr())
                .params("timestamp", paramsSignBean.getTime())
                .params("upFile", file)
                .params(map, true)
                .execute(new DialogCallback<BaseResponse<UpDataHeadBean>>(this) {
                    @Override
                    public void onSuccess(Response<BaseResponse<UpDataHeadBean>> response) {
                        // headBean is replaced by every response, so later photoId lookups use the
                        // photo list from the latest upload.
                        headBean = response.body().data;
                        urlList.add(headBean.getUser().getPhoto());
                        // For slot 0, the url is saved as "headicon" before updataImage(0, ...)
                        // runs, because that branch loads the head view from the saved value
                        // rather than from its argument. A UserInfoEvent carrying
                        // "main_head_user_updata" is posted afterwards.
                        if (TextUtils.equals(type + "", "0")) {
                            userInfoHeadDeleteImage.setVisibility(View.GONE);
                            SPUtils.setSharedStringData(mContext, "headicon", headBean.getUser().getPhoto());
                            updataImage(0,headBean.getUser().getPhoto());
                            EventBus.getDefault().post(new UserInfoEvent("main_head_user_updata"));
                        }
                        // Each response photo whose type matches the uploaded slot is passed to
                        // updataImage, which records it in imgs and shows it. For slot 0 this can
                        // apply the head a second time.
                        for (int i = 0; i < headBean.getPhoto().size(); i++) {
                            if(type==headBean.getPhoto().get(i).getType()){
                                updataImage(type,headBean.getPhoto().get(i).getPhoto());
                            }

                        }
                        // The button look switches once three slots are filled. Nothing here
                        // switches it back.
                        if(imgs.size()>=3){
                            upload_avatar_btn.setBackgroundResource(R.drawable.btn_radius_accent_rectangle);
                        }

                    }
                });

    }
    /**
     * File overload: swaps the slot's icons and shows the file with add_user_jia as placeholder,
     * or reloads the saved head icon for slot 0. Unlike the String overload it leaves imgs
     * untouched, so the file does not count toward the three-slot checks.
     */
    private void updataImage(final int type, final File file){
        switch (type){
            case 1:
                userInfoHeadDeleteImage1.setVisibility(View.VISIBLE);
                userInfoHeadDeleteImage1A.setVisibility(View.GONE);
                break;
            case 2:
                userInfoHeadDeleteImage2.setVisibility(View.VISIBLE);
                userInfoHeadDeleteImage2A.setVisibility(View.GONE);
                break;
            case 3:
                userInfoHeadDeleteImage3.setVisibility(View.VISIBLE);
                userInfoHeadDeleteImage3A.setVisibility(View.GONE);
                break;
            case 4:
                userInfoHeadDeleteImage4.setVisibility(View.VISIBLE);
                userInfoHeadDeleteImage4A.setVisibility(View.GONE);
                break;
            case 5:
                userInfoHeadDeleteImage5.setVisibility(View.VISIBLE);
                userInfoHeadDeleteImage5A.setVisibility(View.GONE);
                break;
        }
        if(TextUtils.equals(type + "", "0")){
            if(getIntent().getExtras().getInt("sex")==1){
                setSdv(upload_head_image, SPUtils.getSharedStringData(mContext, "headicon"), R.drawable.upload_img_man);
            }else {
                setSdv(upload_head_image, SPUtils.getSharedStringData(mContext, "headicon"), R.drawable.upload_img_woman);
            }
        }else {
            ImageLoaderUtils.displayRound(mContext, imageViews[type],file, R.drawable.add_user_jia);

        }
    }
    /**
     * A non-empty str fills slot type: imgs gets the url, the numbered delete icon shows, its _a
     * partner hides, and the image loads with add_userinfo_img_bg as placeholder. An empty str
     * empties the slot: imgs drops it, except for slot 0, and the icons swap back. In both
     * branches, slot 0 reloads the head view from the saved "headicon", not from str.
     */
    private void updataImage(final int type, final String str){
        if(!TextUtils.isEmpty(str)){
            imgs.put(type,str);
            switch (type){
                case 1:
                    userInfoHeadDeleteImage1.setVisibility(View.VISIBLE);
                    userInfoHeadDeleteImage1A.setVisibility(View.GONE);
                    break;
                case 2:
                    userInfoHeadDeleteImage2.setVisibility(View.VISIBLE);
                    userInfoHeadDeleteImage2A.setVisibility(View.GONE);
                    break;
                case 3:
                    userInfoHeadDeleteImage3.setVisibility(View.VISIBLE);
                    userInfoHeadDeleteImage3A.setVisibility(View.GONE);
                    break;
                case 4:
                    userInfoHeadDeleteImage4.setVisibility(View.VISIBLE);
                    userInfoHeadDeleteImage4A.setVisibility(View.GONE);
                    break;
                case 5:
                    userInfoHeadDeleteImage5.setVisibility(View.VISIBLE);
                    userInfoHeadDeleteImage5A.setVisibility(View.GONE);
                    break;
            }
            if(TextUtils.equals(type + "", "0")){
                if(getIntent().getExtras().getInt("sex")==1){
                    setSdv(upload_head_image, SPUtils.getSharedStringData(mContext, "headicon"), R.drawable.upload_img_man);
                }else {
                    setSdv(upload_head_image, SPUtils.getSharedStringData(mContext, "headicon"), R.drawable.upload_img_woman);
                }
            }else {
                ImageLoaderUtils.displayRound(mContext, imageViews[type],str, R.drawable.add_userinfo_img_bg);
            }
        }else {
            if(type!=0){
                imgs.remove(type);
                switch (type){
                    case 1:
                        userInfoHeadDeleteImage1.setVisibility(View.GONE);
                        userInfoHeadDeleteImage1A.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        userInfoHeadDeleteImage2.setVisibility(View.GONE);
                        userInfoHeadDeleteImage2A.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        userInfoHeadDeleteImage3.setVisibility(View.GONE);
                        userInfoHeadDeleteImage3A.setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        userInfoHeadDeleteImage4.setVisibility(View.GONE);
                        userInfoHeadDeleteImage4A.setVisibility(View.VISIBLE);
                        break;
                    case 5:
                        userInfoHeadDeleteImage5.setVisibility(View.GONE);
                        userInfoHeadDeleteImage5A.setVisibility(View.VISIBLE);
                        break;
                }
            }

            if(TextUtils.equals(type + "", "0")){
                if(getIntent().getExtras().getInt("sex")==1){
                    setSdv(upload_head_image, SPUtils.getSharedStringData(mContext, "headicon"), R.drawable.upload_img_man);
                }else {
                    setSdv(upload_head_image, SPUtils.getSharedStringData(mContext, "headicon"), R.drawable.upload_img_woman);
                }
            }else {
                ImageLoaderUtils.displayRound(mContext, imageViews[type],str, R.drawable.add_userinfo_img_bg);
            }
        }

    }


    /**
     * Runs the same photoId lookup and upload as onActivityResult for the path that BitmapCompress
     * reports, using the current clickId as the slot.
     */
    @Override
    public void successListener(String filePath) {
        ProgressUtil.show(UploadAvatarActivity.this, "加载中");
        ProgressUtil.setCancelable(false);
        String photoId="";
        if(headBean!=null){
            for (int i = 0; i <headBean.getPhoto().size(); i++) {
                if(clickId==headBean.getPhoto().get(i).getType()){
                    photoId =  headBean.getPhoto().get(i).getId();
                }
            }
        }
        upLoadHeadImg(new File(filePath), clickId,photoId);
    }
}
