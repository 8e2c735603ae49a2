/*
 * Edits the signed-in user's profile: six photo slots (slot 0 the head photo, 1 to 5 the gallery),
 * basic fields, and option rows defined by the server. initView fills the fields from shared
 * preferences and from the MyInfoTotalBean passed in the intent; initData then fetches the option
 * groups, and getDataInitView turns them into list rows. A slot click stores clickId, and the
 * camera or album result is compressed, uploaded at once, and shown from the reply. Option rows
 * open OrtherInfoActivity, and the chosen value comes back through an EventBus event. saveData
 * posts everything, copies the reply into preferences and finishes.
 */
package com.zenroro.beautifullove.main.ui;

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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.zenroro.beautifullove.common.utils.MaxLengthWatcher;
import com.zenroro.beautifullove.common.utils.ParamsSignUtils;
import com.zenroro.beautifullove.common.utils.SPUtils;
import com.zenroro.beautifullove.common.view.FillListView;
import com.zenroro.beautifullove.main.adapter.AddUserInfoAdapter;
import com.zenroro.beautifullove.main.bean.AddUserBean;
import com.zenroro.beautifullove.main.bean.MyInfoTotalBean;
import com.zenroro.beautifullove.main.bean.UpDataHeadBean;
import com.zenroro.beautifullove.main.bean.UserAddInfoBean;
import com.zenroro.beautifullove.main.view.SelectCityView;
import com.zenroro.beautifullove.main.view.SelectSingleNumView;
import com.zenroro.beautifullove.main.view.SelectTimeView;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.flyco.dialog.widget.NormalDialog;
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
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Besides being the screen, the activity serves as the option list's item listener, as the
 * compression callback through successListener, and as the home-address picker's listener through
 * onSelectCity.
 */
public class AddUserInfoActivity extends BaseActivity implements AdapterView.OnItemClickListener, BitmapCompress.OnCompressSuccessListener, SelectCityView.SelectCityListener {


    /**
     * These fields are package-private so the binder in the same package can assign them. They are
     * null before binding and after unbind.
     */
    @Bind(R.id.add_user_info_title_bar)
    NormalTitleBar titleBar;
    @Bind(R.id.user_info_head_image)
    SimpleDraweeView userInfoHeadImage;
    @Bind(R.id.user_info_head_image1)
    SimpleDraweeView userInfoHeadImage1;
    @Bind(R.id.user_info_head_image2)
    SimpleDraweeView userInfoHeadImage2;
    @Bind(R.id.user_info_head_image3)
    SimpleDraweeView userInfoHeadImage3;
    @Bind(R.id.user_info_head_image4)
    SimpleDraweeView userInfoHeadImage4;
    @Bind(R.id.user_info_head_image5)
    SimpleDraweeView userInfoHeadImage5;
    @Bind(R.id.user_info_head_delete_image)
    ImageView userInfoHeadDeleteImage;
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
    @Bind(R.id.user_info_head_delete_image_d)
    ImageView userInfoHeadDeleteImageD;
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
    @Bind(R.id.base_info_user_name)
    EditText baseInfoUserName;
    @Bind(R.id.base_info_me_layout)
    RelativeLayout baseMe;
    @Bind(R.id.add_user_info_pormpt_rl)
    RelativeLayout infoPormptRl;
    @Bind(R.id.base_info_sex)
    TextView baseInfoSex;
    @Bind(R.id.base_info_birthday)
    TextView baseInfoBirthday;
    @Bind(R.id.base_info_national)
    TextView baseInfoNational;
    @Bind(R.id.base_info_phone)
    TextView baseInfoPhone;
    @Bind(R.id.add_user_layout2_value_me)
    TextView baseInfoMe;
    @Bind(R.id.add_user_info_listView)
    FillListView fillListView;
    @Bind(R.id.base_info_height)
    TextView baseInfoHeight;
    @Bind(R.id.base_info_weight)
    TextView baseInfoWeight;
    @Bind(R.id.base_info_address)
    TextView baseInfoAddress;
    @Bind(R.id.base_info_residence_address)
    TextView baseInfoResidenceAddress;


    /**
     * Maps slot type 0 to 5 to a photo URL or file name. Its size counts occupied slots for the
     * photo rules: saveData needs at least 3 entries and deleteImg refuses at 3 or fewer. Key 0 is
     * always present once initView has run, so a head photo plus two gallery photos already makes
     * 3.
     */
    private Map<Integer, String> imgs = new HashMap<Integer, String>();
    /**
     * The slot chosen when the camera-or-album dialog opened. onActivityResult and successListener
     * read it later to pick the slot and its existing photo id, so it must be set before
     * showDialog runs.
     */
    private int clickId;
    private AddUserInfoAdapter addUserInfoAdapter;
    /**
     * Holds the last option-list response; getDataInitView works on its argument, not on this
     * field.
     */
    List<UserAddInfoBean> addUserBeanData;
    /**
     * Index of the list row most recently opened in onItemClick. A later get_user_info event
     * writes its result into this row.
     */
    int positon;
    /**
     * All code types from every option group, flattened. onItemClick looks up a row's bean here by
     * type id; getDataInitView appends to it on each call.
     */
    private List<UserAddInfoBean.ListCodeTypeBean> tempListCodeTypeBeanList = new ArrayList<>();

    /**
     * Profile bean passed in the intent. Its photo list supplies slot contents at start and photo
     * ids for uploads, and it is replaced after each successful upload.
     */
    MyInfoTotalBean infoTotalBean;
    /**
     * Indexed by slot type, so imageViews[type] is the view for that slot.
     */
    SimpleDraweeView[] imageViews;


    @Override
    public int getLayoutId() {
        return R.layout.activity_add_user_info;
    }

    /**
     * Posts set_info_success after leaving, the same event the title bar's discard button sends,
     * so listeners refresh whether or not anything was saved.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        EventBus.getDefault().post(new UserInfoEvent("set_info_success"));
    }

    @Override
    public void initView() {
        // The starting intent must carry extras holding a serializable MyInfoTotalBean under
        // "bean"; getExtras returns null for an intent without extras, and the cast then fails.
        infoTotalBean = (MyInfoTotalBean) getIntent().getExtras().getSerializable("bean");
        // The array order must match slot numbers: initImage, updataImage and the upload reply all
        // index it by type.
        imageViews = new SimpleDraweeView[]{userInfoHeadImage, userInfoHeadImage1, userInfoHeadImage2, userInfoHeadImage3
                , userInfoHeadImage4, userInfoHeadImage5};
        titleBar.setTitleText("编辑个人资料");
        titleBar.setOnLeftImagListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks whether to discard the edits on this page. The first button only closes the
                // dialog; the second posts set_info_success and finishes without saving.
                final NormalDialog dialog = DialogUtils.showDialog(mContext, "提示", "是否放弃本页面已编辑信息?");
                dialog.setOnBtnClickL(
                        new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                dialog.dismiss();
                            }
                        },
                        new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                EventBus.getDefault().post(new UserInfoEvent("set_info_success"));
                                finish();
                                dialog.dismiss();
                            }
                        });
            }
        });
        // The right title text is the save action. Nothing is persisted until saveData succeeds,
        // apart from photo changes, which are uploaded at once.
        titleBar.setRightTitle("保存").setTextColor(getResourcesColor(R.color.color_ff6f60));
        titleBar.setOnRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveData();
            }
        });

        baseInfoUserName.setText(SPUtils.getSharedStringData(mContext, "userName"));
        // A MaxLengthWatcher built with the limit 20 and the name field is attached as the field's
        // text listener.
        MaxLengthWatcher maxLengthWatcher = new MaxLengthWatcher(20, baseInfoUserName);
        baseInfoUserName.addTextChangedListener(maxLengthWatcher);
        // A stored sex of "1" shows 男 (male); anything else, including an empty value, shows 女
        // (female). saveData maps the text back, sending "1" for 男 and "2" for anything else.
        baseInfoSex.setText(TextUtils.equals(SPUtils.getSharedStringData(mContext, "userSex"), "1") ? "男" : "女");
        baseInfoBirthday.setText(SPUtils.getSharedStringData(mContext, "userBirthday"));
        baseInfoNational.setText(SPUtils.getSharedStringData(mContext, "userNational") + "");
        baseInfoPhone.setText(SPUtils.getSharedStringData(mContext, "loginName"));
        // A stored brief equal to 暂无 ("none") is shown as empty rather than as that word.
        baseInfoMe.setText("暂无".equals(SPUtils.getSharedStringData(mContext, "brief")) ? "" : SPUtils.getSharedStringData(mContext, "brief"));
        // Height and weight are shown with " cm" or " kg" suffixes that saveData strips again, so
        // a stored 170 shows as "170 cm" and is sent as "170".
        if (TextUtils.isEmpty(SPUtils.getSharedStringData(mContext, "userHeight"))) {
            baseInfoHeight.setText("");
        } else {
            baseInfoHeight.setText(SPUtils.getSharedStringData(mContext, "userHeight") + " cm");
        }
        if (TextUtils.isEmpty(SPUtils.getSharedStringData(mContext, "userWeight"))) {
            baseInfoWeight.setText("");
        } else {
            baseInfoWeight.setText(SPUtils.getSharedStringData(mContext, "userWeight") + " kg");
        }

        /**
         * 初始化地址（省 市 区）
         * */
        String city = "";
        // Joins province, city and area in that order, skipping any value that is empty or the
        // literal text "null", with one space between the parts kept. For example, province A,
        // city "null" and area C give "A C".
        if (!TextUtils.isEmpty(SPUtils.getSharedStringData(mContext, "userpRrovice")) && !"null".equals(SPUtils.getSharedStringData(mContext, "userpRrovice"))) {
            if (!TextUtils.isEmpty(SPUtils.getSharedStringData(mContext, "userCity")) && !"null".equals(SPUtils.getSharedStringData(mContext, "userCity"))) {
                if (!TextUtils.isEmpty(SPUtils.getSharedStringData(mContext, "userpAreas")) && !"null".equals(SPUtils.getSharedStringData(mContext, "userpAreas"))) {
                    city = SPUtils.getSharedStringData(mContext, "userpRrovice") + " " + SPUtils.getSharedStringData(mContext, "userCity") + " " + SPUtils.getSharedStringData(mContext, "userpAreas");
                } else {
                    city = SPUtils.getSharedStringData(mContext, "userpRrovice") + " " + SPUtils.getSharedStringData(mContext, "userCity");
                }
            } else {
                if (!TextUtils.isEmpty(SPUtils.getSharedStringData(mContext, "userpAreas")) && !"null".equals(SPUtils.getSharedStringData(mContext, "userpAreas"))) {
                    city = SPUtils.getSharedStringData(mContext, "userpRrovice") + " " + SPUtils.getSharedStringData(mContext, "userpAreas");
                } else {
                    city = SPUtils.getSharedStringData(mContext, "userpRrovice");
                }
            }
        } else {
            if (!TextUtils.isEmpty(SPUtils.getSharedStringData(mContext, "userCity")) && !"null".equals(SPUtils.getSharedStringData(mContext, "userCity"))) {
                if (!TextUtils.isEmpty(SPUtils.getSharedStringData(mContext, "userpAreas")) && !"null".equals(SPUtils.getSharedStringData(mContext, "userpAreas"))) {
                    city = SPUtils.getSharedStringData(mContext, "userCity") + " " + SPUtils.getSharedStringData(mContext, "userpAreas");
                } else {
                    city = SPUtils.getSharedStringData(mContext, "userCity");
                }
            } else {
                if (!TextUtils.isEmpty(SPUtils.getSharedStringData(mContext, "userpAreas")) && !"null".equals(SPUtils.getSharedStringData(mContext, "userpAreas"))) {
                    city = SPUtils.getSharedStringData(mContext, "userpAreas");
                }
            }
        }
        baseInfoAddress.setText(city);

        /**
         * 初始化居住地址（省 市 区）
         * */
        String citys = "";
        // The residence address is built from its own three keys in the same way, with the same
        // skip rules.
        if (!TextUtils.isEmpty(SPUtils.getSharedStringData(mContext, "userResidencepRrovice")) && !"null".equals(SPUtils.getSharedStringData(mContext, "userResidencepRrovice"))) {
            if (!TextUtils.isEmpty(SPUtils.getSharedStringData(mContext, "userResidenceCity")) && !"null".equals(SPUtils.getSharedStringData(mContext, "userResidenceCity"))) {
                if (!TextUtils.isEmpty(SPUtils.getSharedStringData(mContext, "userpResidenceAreas")) && !"null".equals(SPUtils.getSharedStringData(mContext, "userpResidenceAreas"))) {
                    citys = SPUtils.getSharedStringData(mContext, "userResidencepRrovice") + " " + SPUtils.getSharedStringData(mContext, "userResidenceCity") + " " + SPUtils.getSharedStringData(mContext, "userpResidenceAreas");
                } else {
                    citys = SPUtils.getSharedStringData(mContext, "userResidencepRrovice") + " " + SPUtils.getSharedStringData(mContext, "userResidenceCity");
                }
            } else {
                if (!TextUtils.isEmpty(SPUtils.getSharedStringData(mContext, "userpResidenceAreas")) && !"null".equals(SPUtils.getSharedStringData(mContext, "userpResidenceAreas"))) {
                    citys = SPUtils.getSharedStringData(mContext, "userResidencepRrovice") + " " + SPUtils.getSharedStringData(mContext, "userpResidenceAreas");
                } else {
                    citys = SPUtils.getSharedStringData(mContext, "userResidencepRrovice");
                }
            }
        } else {
            if (!TextUtils.isEmpty(SPUtils.getSharedStringData(mContext, "userResidenceCity")) && !"null".equals(SPUtils.getSharedStringData(mContext, "userResidenceCity"))) {
                if (!TextUtils.isEmpty(SPUtils.getSharedStringData(mContext, "userpResidenceAreas")) && !"null".equals(SPUtils.getSharedStringData(mContext, "userpResidenceAreas"))) {
                    citys = SPUtils.getSharedStringData(mContext, "userResidenceCity") + " " + SPUtils.getSharedStringData(mContext, "userpResidenceAreas");
                } else {
                    citys = SPUtils.getSharedStringData(mContext, "userResidenceCity");
                }
            } else {
                if (!TextUtils.isEmpty(SPUtils.getSharedStringData(mContext, "userpResidenceAreas")) && !"null".equals(SPUtils.getSharedStringData(mContext, "userpResidenceAreas"))) {
                    citys = SPUtils.getSharedStringData(mContext, "userpResidenceAreas");
                }
            }
        }
        baseInfoResidenceAddress.setText(citys);

        // initImage sizes the slot views before anything is loaded into them. updataImage(0, "")
        // records key 0 and shows the head photo from the stored headicon.
        initImage();
        updataImage(0, "");

        // Each photo entry's type selects its slot. An entry that throws, for example one whose
        // type falls outside 0 to 5 and fails at imageViews[type] after being recorded in imgs, is
        // printed and skipped, so the remaining entries still load.
        for (int i = 1; i <= infoTotalBean.getPhoto().size(); i++) {
            try {
                String photoUrl = infoTotalBean.getPhoto().get(i - 1).getPhoto();
                updataImage(infoTotalBean.getPhoto().get(i - 1).getType(), photoUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // The pickers are created here, once; onViewClicked reuses them on every tap. The
        // home-address picker reports to this activity's onSelectCity, and the residence picker
        // has its own listener.
        permissionManager = new PermissionManager(this);
        cityView = new SelectCityView(mContext);
        cityView.setSelectCityListener(this); //地址框
        cityResidenceView = new SelectCityView(mContext);//居住地址框
        cityResidenceView.setSelectCityListener(new SelectCityView.SelectCityListener() {
            @Override
            public void onSelectCity(String[] addressParts) {
                // Expects at least three parts and joins them with single spaces, the same form
                // that saveData later splits.
                baseInfoResidenceAddress.setText(addressParts[0] + " " + addressParts[1] + " " + addressParts[2]);
            }
        });
        heightNumView = new SelectSingleNumView(this); //身高框
        nationalNumView = new SelectSingleNumView(this); //民族框
        weightNumView = new SelectSingleNumView(this); //体重框

    }

    //每次自我介绍修改界面后返回，都刷新
    @Override
    protected void onResume() {
        super.onResume();
        baseInfoMe.setText("暂无".equals(SPUtils.getSharedStringData(mContext, "brief")) ? "" : SPUtils.getSharedStringData(mContext, "brief"));
    }


    /**
     * 显示照片，大小都统一
     */
    private void setSdv(SimpleDraweeView sdv, String url, int defaultImageRes) {
        // Builds a fresh Fresco hierarchy on every call: center crop with the focus point (1, 1),
        // the bottom-right corner in relative coordinates, a fade of 1000 ms, the same resource
        // for placeholder and failure image, and a corner radius of 10 on each corner.
        GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(getResources());
        builder.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        PointF pf = new PointF(1, 1);
        builder.setActualImageFocusPoint(pf);
        builder.setFadeDuration(1000);
        builder.setFailureImage(defaultImageRes, ScalingUtils.ScaleType.CENTER_CROP); //加载失败后的占位图
        builder.setPlaceholderImage(defaultImageRes, ScalingUtils.ScaleType.CENTER_CROP); //加载中的占位图
        RoundingParams rp = new RoundingParams();
        rp.setCornersRadii(10, 10, 10, 10);
        builder.setRoundingParams(rp);

        GenericDraweeHierarchy hierachy = builder.build();
        sdv.setHierarchy(hierachy);
        // Prefixing "" turns a null url into the text "null" instead of passing null to Uri.parse.
        Uri uri = Uri.parse("" + url);
        sdv.setImageURI(uri);
    }

    /**
     * 用本地文件更新图片
     */
    private void updataImage(int type, File file) {
        // This overload records only the file name in imgs. For slot 0 it ignores the file and
        // reloads the stored headicon; for slots 1 to 5 it shows the delete icon, hides the A icon
        // and displays the local file.
        imgs.put(type, file.getName());
        if (TextUtils.equals("" + type, "0")) {
            if ("1".equals(SPUtils.getSharedStringData(mContext, "userSex"))) {
                setSdv(userInfoHeadImage, SPUtils.getSharedStringData(mContext, "headicon"), R.drawable.upload_img_man);
            } else {
                setSdv(userInfoHeadImage, SPUtils.getSharedStringData(mContext, "headicon"), R.drawable.upload_img_woman);
            }
        } else {
            switch (type) {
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

            // The file is shown through ImageLoaderUtils, with add_user_jia as the placeholder
            // argument.
            ImageLoaderUtils.display(mContext, imageViews[type], file, R.drawable.add_user_jia);
        }
    }

    /**
     * 更新图片资源
     *
     * @param type 图片布局的对应Type
     * @param url  图片地址
     */
    private void updataImage(int type, String url) {
        // An empty url clears a gallery slot: the type leaves imgs and the A icon replaces the
        // delete icon. Slot 0 never takes this branch, so the head photo always stays counted in
        // imgs even with an empty url.
        if (type != 0 && TextUtils.isEmpty(url)) {
            imgs.remove(type);
            switch (type) {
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

        } else {
            // Every non-empty url, and any url for slot 0, is stored, and the slot shows its
            // delete icon. Slot 0 has no case in the switch because it has no delete icon.
            imgs.put(type, url);
            switch (type) {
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

        }
        // The string comparison is the same test as type == 0. Slot 0 always loads from the stored
        // headicon and ignores the url argument.
        if (TextUtils.equals("" + type, "0")) {
            if ("1".equals(SPUtils.getSharedStringData(mContext, "userSex"))) {
                setSdv(userInfoHeadImage, SPUtils.getSharedStringData(mContext, "headicon"), R.drawable.upload_img_man);
            } else {
                setSdv(userInfoHeadImage, SPUtils.getSharedStringData(mContext, "headicon"), R.drawable.upload_img_woman);
            }
        } else {
            // Gallery slots load the given url, with add_userinfo_img_bg as placeholder and
            // failure image.
            setSdv(imageViews[type], url, R.drawable.add_userinfo_img_bg);
        }
    }

    /**
     * 分割布局比例
     */
    private void initImage() {
        // The head photo is two thirds of the screen width tall and each gallery slot one third,
        // so a 2-by-2 block beside a row of three can line up.
        int screenWidth = DisplayUtil.getScreenWidth(this);
//设置图片大小高度，最大最小
        ViewGroup.LayoutParams lp = userInfoHeadImage.getLayoutParams();
        // Integer division happens first: a 1080 px wide screen gives 360 * 2 + 2 = 722 px for the
        // layout height and 720 px as the max height, and a 1081 px screen gives the same values.
        lp.height = screenWidth / 3 * 2 + 2;
        userInfoHeadImage.setLayoutParams(lp);
        userInfoHeadImage.setMaxHeight(screenWidth / 3 * 2);
        // Starts at 1 so the head photo keeps the size set above.
        for (int i = 1; i < imageViews.length; i++) {
            ViewGroup.LayoutParams lp1 = imageViews[i].getLayoutParams();
            lp1.height = screenWidth / 3;
            imageViews[i].setLayoutParams(lp1);
            imageViews[i].setMaxHeight(screenWidth / 3);
        }
    }

    /**
     * 请求网络数据，填充基本条目数据
     */
    @Override
    public void initData() {
        // Fetches the option groups with only the signature and timestamp as parameters. On
        // success the response data both fills the field and builds the list.
        ParamsSignBean paramsSignBean = ParamsSignUtils.getParamsSign();
        OkGo.<BaseResponse<List<UserAddInfoBean>>>post("https://app.example/carvingtime/codeItem/queryCodeItem.action")
                .tag(this)//
                .params("sign", paramsSignBean.getSignParamsStr())//
                .params("timestamp", paramsSignBean.getTime())//
                .execute(new DialogCallback<BaseResponse<List<UserAddInfoBean>>>(this) {
                    @Override
                    public void onSuccess(Response<BaseResponse<List<UserAddInfoBean>>> response) {
                        addUserBeanData = response.body().data;
                        getDataInitView(addUserBeanData);
                    }
                });
    }

    /**
     * 相应网络请求，显示以及对集合初始化数据
     *
     * @param data
     */
    public void getDataInitView(List<UserAddInfoBean> data) {
        // Collects every item the user has already chosen, across all groups, into one list so
        // each option row can be prefilled by name.
        List<MyInfoTotalBean.CodeItemBean> codeItemBeanList = infoTotalBean.getCodeItem();
        List<MyInfoTotalBean.CodeItemBean.DataBean> tempDataBeanList = new ArrayList<>();
        for (int i = 0; i < codeItemBeanList.size(); i++) {
            tempDataBeanList.addAll(codeItemBeanList.get(i).getData());
        }
        List<AddUserBean> list = new ArrayList<>();
        // Each group yields a header row with tag 0, followed by one row with tag 1 for each of
        // its code types. onItemClick opens only rows with tag 1.
        for (int j = 0; j < data.size(); j++) {
            UserAddInfoBean userAddInfoBean = data.get(j);
            AddUserBean addUserBean = new AddUserBean();
            addUserBean.setTitle(userAddInfoBean.getName());
            addUserBean.setTag(0);
            addUserBean.setHobbies(1);
            list.add(addUserBean);
            tempListCodeTypeBeanList.addAll(data.get(j).getListCodeType());

            for (int k = 0; k < userAddInfoBean.getListCodeType().size(); k++) {
                UserAddInfoBean.ListCodeTypeBean listCodeTypeBean = userAddInfoBean.getListCodeType().get(k);
                addUserBean = new AddUserBean();
                // The first chosen item whose codeName equals the code type's codeName prefills
                // the row's value; the row gets no id here.
                for (int m = 0; m < tempDataBeanList.size(); m++) {
                    if (tempDataBeanList.get(m).getCodeName().equals(listCodeTypeBean.getCodeName())) {
                        addUserBean.setValue(tempDataBeanList.get(m).getCodeItemName());
                        break;
                    }
                }
                addUserBean.setTitle(listCodeTypeBean.getCodeName());
                addUserBean.setPlaceholder(listCodeTypeBean.getRemark());
                // typeId is the code type's id as a string. onItemClick matches it against
                // tempListCodeTypeBeanList, and saveData sends it in typeInfo.
                addUserBean.setTypeId(listCodeTypeBean.getId() + "");
                addUserBean.setTag(1);
                addUserBean.setIsFill(listCodeTypeBean.getIsFill());  //1必填
                addUserBean.setMultichoice(listCodeTypeBean.getMultichoice()); //1多选
                // Options come out as multi-choice when the group is 我的信息 ("my info") and the code
                // type's multichoice is 1, and always when the group is 兴趣爱好 ("hobbies"). Only the
                // hobbies rows get hobbies 0; every other row gets 1.
                if ("我的信息".equals(userAddInfoBean.getName())) {
                    if (listCodeTypeBean.getMultichoice() == 1) {
                        addUserBean.setTag1(1); //1代表多选
                    } else {
                        addUserBean.setTag1(0);
                    }
                    addUserBean.setHobbies(1);
                } else if ("兴趣爱好".equals(userAddInfoBean.getName())) {
                    addUserBean.setTag1(1); //1代表多选
                    addUserBean.setHobbies(0);
                } else {
                    addUserBean.setTag1(0);
                    addUserBean.setHobbies(1);
                }
                list.add(addUserBean);
            }
        }
        //添加数据源，进行页面的分布
        addUserInfoAdapter = new AddUserInfoAdapter(this, list);
        fillListView.setAdapter(addUserInfoAdapter);
        fillListView.setOnItemClickListener(this);
    }

    /**
     * 删除图片
     */
    private void deleteImg(final int type) {
        // Refuses when imgs holds 3 or fewer entries, with key 0 counted. For example, head plus
        // three gallery photos is 4, so deleting one is allowed and leaves 3, after which no
        // further delete is possible.
        if (imgs.size() <= 3) {
            ToastUitl.showShort("每个用户应该至少保留三张照片哦", false);
        } else {
            final NormalDialog dialog = DialogUtils.showDialog(mContext, "提示", "确认删除该照片？");
            dialog.setOnBtnClickL(
                    new OnBtnClickL() {
                        @Override
                        public void onBtnClick() {
                            dialog.dismiss();
                        }
                    },
                    new OnBtnClickL() {
                        @Override
                        public void onBtnClick() {
                            Map<String, String> map = new HashMap<>();
                            map.put("userId", SPUtils.getSharedStringData(mContext, "id"));
                            map.put("type", type + "");
                            ParamsSignBean paramsSignBean = ParamsSignUtils.getParamsSign(map);
                            // The signed map carries userId and type; the same map is also sent as
                            // request parameters.
                            OkGo.<BaseResponse<Integer>>post("https://app.example/carvingtime/userMember/deletePhotoDetail.action")
                                    .tag(this)
                                    .params("sign", paramsSignBean.getSignParamsStr())
                                    .params("timestamp", paramsSignBean.getTime())
                                    .params(map, true)
                                    .execute(new DialogCallback<BaseResponse<Integer>>(mContext) {
                                        @Override
                                        public void onSuccess(Response<BaseResponse<Integer>> response) {
                                            // Only reply code 1001 clears the slot and closes the
                                            // dialog; any other code leaves the dialog open and
                                            // the slot unchanged.
                                            if (response.body().code == 1001) {
                                                updataImage(type, "");
                                                for (int i = 0; i < infoTotalBean.getPhoto().size(); i++) {
                                                    if (type == infoTotalBean.getPhoto().get(i).getType()) {
                                                        // Blanking the id of every photo of this type means
                                                        // a later upload into the slot sends an empty
                                                        // photoId.
                                                        infoTotalBean.getPhoto().get(i).setId("");
                                                    }
                                                }
                                                dialog.dismiss();
                                            }
                                        }
                                    });
                        }
                    });
        }
    }

    /**
     * 修改单个点击事件
     */
    @OnClick({R.id.user_info_head_image, R.id.user_info_head_image1, R.id.user_info_head_delete_image1
            , R.id.user_info_head_delete_image2, R.id.user_info_head_image2, R.id.user_info_head_image3
            , R.id.user_info_head_delete_image3, R.id.user_info_head_image4, R.id.user_info_head_delete_image4
            , R.id.user_info_head_image5, R.id.user_info_head_delete_image5, R.id.user_info_head_delete_image1_a
            , R.id.user_info_head_delete_image2_a, R.id.user_info_head_delete_image3_a, R.id.user_info_head_delete_image4_a
            , R.id.user_info_head_delete_image5_a, R.id.base_info_birthday_layout, R.id.base_info_height_layout
            , R.id.base_info_weight_layout, R.id.base_info_address_layout, R.id.base_info_residence_address_layout
            , R.id.base_info_national_layout, R.id.base_info_me_layout, R.id.add_user_info_pormpt_x_img
            , R.id.base_info_sex_layout})
    public void onViewClicked(View view) {
        // A slot's image and its A icon both set clickId and open the camera-or-album choice,
        // while its delete icon calls deleteImg. Ids without a case here, such as the sex row,
        // fall through with no effect.
        switch (view.getId()) {
            case R.id.user_info_head_image:
                clickId = 0;
                showDialog();
                break;
            case R.id.user_info_head_image1:
                clickId = 1;
                showDialog();
                break;
            case R.id.user_info_head_delete_image1:
                deleteImg(1);
                break;
            case R.id.user_info_head_delete_image1_a:
                clickId = 1;
                showDialog();
                break;
            case R.id.user_info_head_image2:
                clickId = 2;
                showDialog();
                break;
            case R.id.user_info_head_delete_image2:
                deleteImg(2);
                break;
            case R.id.user_info_head_delete_image2_a:
                clickId = 2;
                showDialog();
                break;
            case R.id.user_info_head_image3:
                clickId = 3;
                showDialog();
                break;
            case R.id.user_info_head_delete_image3:
                deleteImg(3);
                break;
            case R.id.user_info_head_delete_image3_a:
                clickId = 3;
                showDialog();
                break;
            case R.id.user_info_head_image4:
                clickId = 4;
                showDialog();
                break;
            case R.id.user_info_head_delete_image4:
                deleteImg(4);
                break;
            case R.id.user_info_head_delete_image4_a:
                clickId = 4;
                showDialog();
                break;
            case R.id.user_info_head_image5:
                clickId = 5;
                showDialog();
                break;
            case R.id.user_info_head_delete_image5:
                deleteImg(5);
                break;
            case R.id.user_info_head_delete_image5_a:
                clickId = 5;
                showDialog();
                break;
            case R.id.base_info_birthday_layout:
                // A new date picker is built on each tap and writes the chosen date straight into
                // the birthday text.
                SelectTimeView selectTimeView = new SelectTimeView(this);
                selectTimeView.initTimePicker(true, true, true, false, false, false);
                selectTimeView.setSelectListener(new SelectTimeView.SelectListener() {
                    @Override
                    public void onSelect(String selectedBirthday) {
                        //修改生日
                        baseInfoBirthday.setText(selectedBirthday);
                    }
                });
                String birthday = SPUtils.getSharedStringData(mContext, "userBirthday");
                if (!TextUtils.isEmpty(birthday) && !"null".equals(birthday)) { //默认位置
                    String[] birthdays = birthday.split("-");
                    // The stored birthday must be three dash-separated numbers, and the month is
                    // passed minus one, so "1990-05-20" gives 1990, 4 and 20. Any other form
                    // throws here, since nothing catches it.
                    selectTimeView.setPvTime(Integer.parseInt(birthdays[0]), Integer.parseInt(birthdays[1]) - 1, Integer.parseInt(birthdays[2]));
                }
                selectTimeView.show();
                break;
            case R.id.base_info_height_layout:
                // Offers values from 150 to 200, and the picked value is shown with " cm"
                // appended.
                heightNumView.initOptionData(150, 200);
                heightNumView.initOptionPicker();
                heightNumView.setSelectListener(new SelectSingleNumView.SelectListener() {
                    @Override
                    public void onSelect(String value) {
                        //修改身高
                        baseInfoHeight.setText(value + " cm");
                    }
                });
                heightNumView.show();
                break;
            case R.id.base_info_weight_layout:
                // Offers values from 40 to 150, and the picked value is shown with " kg" appended.
                weightNumView.initOptionData(40, 150);
                weightNumView.initOptionPicker();
                weightNumView.setSelectListener(new SelectSingleNumView.SelectListener() {
                    @Override
                    public void onSelect(String value) {
                        //修改体重
                        baseInfoWeight.setText(value + " kg");

                    }
                });
                weightNumView.show();
                break;
            case R.id.base_info_address_layout:
                // A tap is ignored until the picker's data has loaded. The current text is handed
                // to setIndexStr before the picker is shown.
                if (cityView.isLoaded) {
                    cityView.setIndexStr(baseInfoAddress.getText().toString());
                    cityView.showPickerView();

                }
                break;
            case R.id.base_info_residence_address_layout:
                if (cityResidenceView.isLoaded) {
                    cityResidenceView.setIndexStr(baseInfoResidenceAddress.getText().toString());
                    cityResidenceView.showPickerView();
                }
                break;
            case R.id.base_info_national_layout:
                // The national picker uses the no-argument initOptionData, and the picked text is
                // shown without a suffix.
                nationalNumView.initOptionData();
                nationalNumView.initOptionPicker();
                nationalNumView.setSelectListener(new SelectSingleNumView.SelectListener() {
                    @Override
                    public void onSelect(String value) {
                        //修改民族
                        baseInfoNational.setText(value);
                    }
                });
                nationalNumView.show();
                break;
            case R.id.base_info_me_layout:
                // onResume picks up the new brief from preferences when this screen returns.
                startActivity(IntroduceActivity.class);
                break;
            case R.id.add_user_info_pormpt_x_img:
                infoPormptRl.setVisibility(View.GONE);
                break;
        }

    }

    /**
     * Created in initView. photo() hands it the capture file, and onActivityResult reads that file
     * back.
     */
    PermissionManager permissionManager;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera result: the file comes back from permissionManager. On success it is compressed
        // and uploaded into slot clickId; on cancel the temp file is deleted and the progress
        // dialog closed.
        if (requestCode == PermissionManager.TAKE_PICTURE) {

            File photoFile = permissionManager.getPhotoFile();
            String filePath = photoFile.getPath();
            if (resultCode == RESULT_OK) {
                // Compression limits the image to 1080 by 1920, quality 80, as JPEG in the public
                // Pictures directory, named with TimeUtil.getCurrentDay().
                File file = new CompressHelper.Builder(mContext)
                        .setMaxWidth(1080)
                        .setMaxHeight(1920)
                        .setQuality(80)
                        .setFileName(TimeUtil.getCurrentDay()) // 压缩后的文件名
                        .setCompressFormat(Bitmap.CompressFormat.JPEG) // 压缩为jpg格式
                        .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_PICTURES).getAbsolutePath())
                        .build()
                        .compressToFile(new File(filePath));
                String photoId = "";
                // For a gallery slot the existing photo id of that type is looked up, and the last
                // matching entry wins. Slot 0, no match, or any exception sends an empty id.
                if (clickId != 0) {
                    try {
                        for (int i = 0; i < infoTotalBean.getPhoto().size(); i++) {
                            if (clickId == infoTotalBean.getPhoto().get(i).getType()) {
                                photoId = infoTotalBean.getPhoto().get(i).getId();
                            }
                        }
                    } catch (Exception e) {
                        photoId = "";
                    }
                }
                upLoadHeadImg(file, clickId, photoId);
            } else {
                if (photoFile != null && photoFile.exists()) {
                    photoFile.delete();
                    ProgressUtil.close();
                }
            }
        } else if (requestCode == PermissionManager.SELECT_PICKER) {
            // Album result: only result code 1004 with data is handled; anything else leaves the
            // slot unchanged.
            if (resultCode == 1004) {
                if (data != null) {
                    // Only the first selected image is used, even if several come back.
                    ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                    if (images.size() > 0) {
                        //压缩后提交服务器
                        ProgressUtil.show(this, "加载中");
                        ProgressUtil.setCancelable(false);
                        // Same compression settings as the camera branch, but each file is named
                        // "ma" plus the current milliseconds.
                        File file = new CompressHelper.Builder(mContext)
                                .setMaxWidth(1080)
                                .setMaxHeight(1920)
                                .setQuality(80)
                                .setFileName("ma" + System.currentTimeMillis()) // 压缩后的文件名
                                .setCompressFormat(Bitmap.CompressFormat.JPEG) // 压缩为jpg格式
                                .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(
                                        Environment.DIRECTORY_PICTURES).getAbsolutePath())
                                .build()
                                .compressToFile(new File(images.get(0).path));
                        ProgressUtil.show(this, "加载中");
                        ProgressUtil.setCancelable(false);
                        String photoId = "";
                        if (clickId != 0) {
                            try {
                                for (int i = 0; i < infoTotalBean.getPhoto().size(); i++) {
                                    if (clickId == infoTotalBean.getPhoto().get(i).getType()) {
                                        photoId = infoTotalBean.getPhoto().get(i).getId();
                                    }
                                }
                            } catch (Exception e) {
                                photoId = "";
                            }
                        }

                        upLoadHeadImg(file, clickId, photoId);
                    }
                }
            }
        }


    }

    /**
     * 压缩成功后回调，上传图片
     *
     * @param filePath
     */
    @Override
    public void successListener(String filePath) {
        // Compression callback: shows a non-cancelable progress dialog, repeats the same photo-id
        // lookup for clickId, and uploads the compressed file from the given path.
        ProgressUtil.show(this, "加载中");
        ProgressUtil.setCancelable(false);
        String photoId = "";
        if (clickId != 0) {
            try {
                for (int i = 0; i < infoTotalBean.getPhoto().size(); i++) {
                    if (clickId == infoTotalBean.getPhoto().get(i).getType()) {
                        photoId = infoTotalBean.getPhoto().get(i).getId();
                    }
                }
            } catch (Exception e) {
                photoId = "";
            }
        }
        upLoadHeadImg(new File(filePath), clickId, photoId);
    }


    /**
     * Signs userId, type and photoId; the file goes as upFile outside the signed map. On success
     * the reply drives both the head photo and the gallery slot views.
     */
    private void upLoadHeadImg(File photoFile, final int type, String photoId) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", SPUtils.getSharedStringData(mContext, "id"));
        map.put("type", type + "");
        map.put("photoId", photoId);
        ParamsSignBean paramsSignBean = ParamsSignUtils.getParamsSign(map);
        OkGo.<BaseResponse<UpDataHeadBean>>post("https://app.example/carvingtime/userMember/updataPhoto.action")
                .tag(this)
                .params("sign", paramsSignBean.getSignParamsStr())
                .params("timestamp", paramsSignBean.getTime())
                .params("upFile", photoFile)
                .params(map, true)
                .execute(new DialogCallback<BaseResponse<UpDataHeadBean>>(this) {
                    @Override
                    public void onSuccess(Response<BaseResponse<UpDataHeadBean>> response) {
                        UpDataHeadBean headBean = response.body().data;
                        // A head upload saves the returned photo as headicon, tells the main
                        // screen to refresh its head photo, and reloads slot 0 from the stored
                        // value.
                        if (TextUtils.equals("" + type, "0")) {
                            SPUtils.setSharedStringData(mContext, "headicon", headBean.getUser().getPhoto());
                            EventBus.getDefault().post(new UserInfoEvent("main_head_user_updata")); //刷新主页头像
                            if ("1".equals(SPUtils.getSharedStringData(mContext, "userSex"))) {
                                setSdv(userInfoHeadImage, SPUtils.getSharedStringData(mContext, "headicon"), R.drawable.upload_img_man);
                            } else {
                                setSdv(userInfoHeadImage, SPUtils.getSharedStringData(mContext, "headicon"), R.drawable.upload_img_woman);
                            }
                        }
                        // Rebuilds the photo list from the reply and refreshes only the uploaded
                        // slot's view. If the reply holds no photo of that type, a gallery slot
                        // keeps its old view.
                        List<MyInfoTotalBean.PhotoBean> list = new ArrayList<>();
                        MyInfoTotalBean.PhotoBean bean;
                        for (int i = 0; i < headBean.getPhoto().size(); i++) {
                            bean = new MyInfoTotalBean.PhotoBean();
                            bean.setBean(headBean.getPhoto().get(i));
                            list.add(bean);
                            if (type == bean.getType()) {
                                updataImage(type, bean.getPhoto());
                            }
                        }
                        // Replacing the bean's photos makes later photo-id lookups use the ids the
                        // server just returned.
                        infoTotalBean.setPhoto(list);
                    }
                });
    }


    /*****************************************************/
    public void showDialog() {
        // Offers 拍照 (take photo) at index 0 and 相册 (album) at index 1, without a title.
        final ActionSheetDialog dialog = new ActionSheetDialog(this, new String[]{"拍照", "相册"}, null);
        dialog.isTitleShow(false).show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Index 0 starts the camera flow; index 1 opens the image picker, whose result
                // arrives under SELECT_PICKER.
                if (position == 0) {
                    photo();
                } else if (position == 1) {
                    //选择相册
                    Intent intent = new Intent(mContext, ImageGridActivity.class);
                    startActivityForResult(intent, PermissionManager.SELECT_PICKER);
                }

                dialog.dismiss();
            }
        });
    }

    //照相功能
    public void photo() {
        // Creates an empty timestamp-named .JPG in the app's picture directory and passes it to
        // the permission manager. If external storage is not mounted, nothing happens and no
        // message is shown.
        try {

            String sdcardState = Environment.getExternalStorageState();
            String sdcardPathDir = AppConstant.SAVE_MEDAR.PIC_PATH;
            File file = null;
            if (Environment.MEDIA_MOUNTED.equals(sdcardState)) {
                //有sd卡，目录不存在则创建
                File fileDir = new File(sdcardPathDir);
                if (!fileDir.exists()) {
                    fileDir.mkdirs();
                }
                //以时间戳命名的照片文件
                file = new File(sdcardPathDir, System.currentTimeMillis() + ".JPG");
            }
            // A file is created only when the path is new. Any exception is printed, and the
            // camera is then not started.
            if (file != null && !file.exists()) {
                file.createNewFile();
                permissionManager.getCameraPermission(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    ////////////////选择列表框

    /**
     * 进入选择
     *
     * @param view
     * @param position
     * @param id
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only rows with tag 1 open the option screen. The bundle carries the row's current value,
        // tag1 as text, and the matching code type bean.
        List<AddUserBean> users = addUserInfoAdapter.getUsers();
        if (users.get(position).getTag() == 1) { //1为可选条目，0为分组标题
            Bundle bundle = new Bundle();
            bundle.putString("value", users.get(position).getValue());
            bundle.putString("tag1", users.get(position).getTag1() + "");
            for (int i = 0; i < tempListCodeTypeBeanList.size(); i++) {
                // positon is set only when a code type with the row's typeId is found; otherwise
                // it keeps the previous index while the option screen still opens.
                if (TextUtils.equals(users.get(position).getTypeId(), tempListCodeTypeBeanList.get(i).getId() + "")) {
                    bundle.putSerializable("bean", tempListCodeTypeBeanList.get(i));
                    positon = position;
                    break;
                }
            }
            startActivity(OrtherInfoActivity.class, bundle);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy keeps event delivery to the activity's
        // lifetime.
        EventBus.getDefault().register(this);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UserInfoEvent event) {
        // Events run on the main thread. Only get_user_info is handled; other messages, including
        // the ones this activity posts itself, are ignored.
        switch (event.message) {

            case "get_user_info":
                // Writing the id marks the row as chosen, so saveData includes it in typeInfo.
                addUserInfoAdapter.getUsers().get(positon).setValue(event.getInfo());
                addUserInfoAdapter.getUsers().get(positon).setId(event.getId());
                addUserInfoAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 保存数据
     */
    private void saveData() {
        // Needs at least 3 entries in imgs, with key 0 counted. The national text is stored before
        // the request, so it stays stored even if the save fails.
        if (imgs.size() < 3) {
            ToastUitl.showShort("每个用户应该至少保留三张照片哦", false);
        } else {
            SPUtils.setSharedStringData(mContext, "userNational", baseInfoNational.getText().toString().trim());
            Map<String, String> map = new HashMap<>();
            map.put("id", SPUtils.getSharedStringData(mContext, "id"));
            if (!TextUtils.isEmpty((baseInfoUserName.getText().toString())))
                map.put("userName", baseInfoUserName.getText().toString());

            // Only non-empty fields are sent. The inner empty checks never apply, because the
            // outer test has already passed.
            if (!TextUtils.isEmpty(baseInfoSex.getText().toString()))
                map.put("sex", "男".equals(TextUtils.isEmpty(baseInfoSex.getText())?"男":baseInfoSex.getText().toString())? "1" : "2");
            if (!TextUtils.isEmpty(baseInfoBirthday.getText().toString()))
                map.put("birthday", TextUtils.isEmpty(baseInfoBirthday.getText())?"2017-01-01":baseInfoBirthday.getText().toString());
            if (!TextUtils.isEmpty(baseInfoHeight.getText().toString()))
                map.put("height", baseInfoHeight.getText().toString().replace(" cm", ""));
            if (!TextUtils.isEmpty(baseInfoWeight.getText().toString()))
                map.put("weight", baseInfoWeight.getText().toString().replace(" kg", ""));
            if (!TextUtils.isEmpty(baseInfoNational.getText().toString()))
                map.put("national", baseInfoNational.getText().toString().replace(" kg", ""));
            String[] strArr; //地址按空格拆分为省、市、区
            // Parts are taken by position after splitting on spaces, so "A C" sends provice A and
            // city C.
            if (!TextUtils.isEmpty(baseInfoAddress.getText().toString())) {
                strArr = baseInfoAddress.getText().toString().split(" ");
                if (!TextUtils.isEmpty(strArr[0]))
                    map.put("provice", strArr[0]);
                if (strArr.length > 1 && !TextUtils.isEmpty(strArr[1]))
                    map.put("city", strArr[1]);
                if (strArr.length > 2 && !TextUtils.isEmpty(strArr[2]))
                    map.put("areas", strArr[2]);
            }

            if (!TextUtils.isEmpty(baseInfoResidenceAddress.getText().toString())) {
                strArr = baseInfoResidenceAddress.getText().toString().split(" ");
                if (!TextUtils.isEmpty(strArr[0]))
                    map.put("residenceprovince", strArr[0]);
                if (strArr.length > 1 && !TextUtils.isEmpty(strArr[1]))
                    map.put("residencecity", strArr[1]);
                if (strArr.length > 2 && !TextUtils.isEmpty(strArr[2]))
                    map.put("residenceareas", strArr[2]);
            }

            // Only rows whose id was set by a get_user_info event are sent. Rows prefilled in
            // getDataInitView get a value but no id, so an untouched row is left out. Each pair is
            // written as "typeId,id;" and the last semicolon is cut off; for example, type 3 with
            // id 12 and type 7 with id 40 give "3,12;7,40". Before the option rows have loaded
            // there is no adapter, and nothing is chosen.
            String typeInfoStr = "";
            for (AddUserBean userBean : addUserInfoAdapter == null ? new ArrayList<AddUserBean>() : addUserInfoAdapter.getUsers()) {
                if (!TextUtils.isEmpty(userBean.getId())) {
                    typeInfoStr += userBean.getTypeId() + "," + userBean.getId() + ";";
                }
            }
            if (typeInfoStr.length() > 1) {
                map.put("typeInfo", typeInfoStr.substring(0, typeInfoStr.length() - 1));
            } else {
                //没有选择时传空
                map.put("typeInfo", "");
            }

            // The whole map is signed, then sent as parameters along with the signature and
            // timestamp.
            ParamsSignBean paramsSignBean = ParamsSignUtils.getParamsSign(map);
            OkGo.<BaseResponse<UpDataHeadBean>>post("https://app.example/carvingtime/userMember/updateUserMember.action")
                    .tag(this)
                    .params("sign", paramsSignBean.getSignParamsStr())
                    .params("timestamp", paramsSignBean.getTime())
                    .params(map, true)
                    .execute(new DialogCallback<BaseResponse<UpDataHeadBean>>(this) {
                        @Override
                        public void onSuccess(Response<BaseResponse<UpDataHeadBean>> response) {
                            // Copies the server's saved values into preferences so initView and
                            // other screens read them next time. userAddress gets the displayed
                            // text, which initView does not read.
                            UpDataHeadBean dataHeadBean = response.body().data; //更新的数据

                            SPUtils.setSharedStringData(mContext, "userName", dataHeadBean.getUser().getUserName());
                            SPUtils.setSharedStringData(mContext, "userSex", dataHeadBean.getUser().getSex() + "");
                            SPUtils.setSharedStringData(mContext, "userBirthday", dataHeadBean.getUser().getBirthday());
                            SPUtils.setSharedStringData(mContext, "userHeight", dataHeadBean.getUser().getHeight());
                            SPUtils.setSharedStringData(mContext, "userWeight", dataHeadBean.getUser().getWeight());
                            SPUtils.setSharedStringData(mContext, "userAddress", baseInfoAddress.getText().toString());
                            SPUtils.setSharedStringData(mContext, "userNational", dataHeadBean.getUser().getNational());
                            SPUtils.setSharedStringData(mContext, "userResidencepRrovice", dataHeadBean.getUser().getResidenceprovince());
                            SPUtils.setSharedStringData(mContext, "userResidenceCity", dataHeadBean.getUser().getResidencecity());
                            SPUtils.setSharedStringData(mContext, "userpResidenceAreas", dataHeadBean.getUser().getResidenceareas());

                            // Appending "" turns a null from the server into the text "null";
                            // initView's address code skips that literal when building the
                            // display.
                            SPUtils.setSharedStringData(mContext, "userpRrovice", dataHeadBean.getUser().getProvice() + "");
                            SPUtils.setSharedStringData(mContext, "userCity", dataHeadBean.getUser().getCity() + "");
                            SPUtils.setSharedStringData(mContext, "userpAreas", dataHeadBean.getUser().getAreas() + "");

                            // Both events are posted before finish, so the main screen refreshes
                            // its profile view and head photo.
                            EventBus.getDefault().post(new UserInfoEvent("set_info_success"));  //通知刷新主界面的View
                            EventBus.getDefault().post(new UserInfoEvent("main_head_user_updata")); //刷新主页头像
                            finish();
                        }
                    });
        }
    }

    /**
     * These pickers are created in initView and reused by onViewClicked on each tap.
     */
    SelectCityView cityView;
    SelectCityView cityResidenceView;
    SelectSingleNumView heightNumView;
    SelectSingleNumView weightNumView;
    SelectSingleNumView nationalNumView;

    @Override
    public void onSelectCity(String[] addressParts) {
        // Home-address result, joined with single spaces in the same form that saveData splits.
        baseInfoAddress.setText(addressParts[0] + " " + addressParts[1] + " " + addressParts[2]);
    }
}
