/*
 * Shows a member profile: a photo banner, basic fields, grouped attribute rows and deduplicated
 * assessment tags, plus gift payment and leave-message actions when the member is someone else. An
 * empty userId, the default when no userId extra is given, means the logged-in user's own profile,
 * and that choice sets the request keys, the title button and which actions are visible. initData
 * fires two signed POSTs whose callbacks fill the views through getDataInitView and the tag
 * adapter, and it runs again on a set_info_success event or a retry tap. The gift dialog is built
 * only once the goods query returns at least one good, which giftFlag and goodsBean record. A gift
 * payment ends either in the Alipay callback relayed through mHandler or in a WeiXinPayEvent, and
 * both swap the gift dialog for the success dialog, whose button leads to the leave-message
 * dialog.
 */
package com.zenroro.beautifullove.main.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.obnotia.mylibrary.alipay.AlipayRequest;
import com.obnotia.mylibrary.alipay.PayCallback;
import com.obnotia.mylibrary.alipay.PayResult;
import com.obnotia.mylibrary.base.BaseActivity;
import com.obnotia.mylibrary.basebean.BaseResponse;
import com.obnotia.mylibrary.callback.DialogCallback;
import com.obnotia.mylibrary.callback.JsonCallback;
import com.obnotia.mylibrary.commonutils.ToastUitl;
import com.obnotia.mylibrary.commonwidget.NormalTitleBar;
import com.zenroro.beautifullove.R;
import com.zenroro.beautifullove.app.AppConstant;
import com.zenroro.beautifullove.common.bean.ParamsSignBean;
import com.zenroro.beautifullove.common.eventbus.UserInfoEvent;
import com.zenroro.beautifullove.common.eventbus.WeiXinPayEvent;
import com.zenroro.beautifullove.common.utils.ParamsSignUtils;
import com.zenroro.beautifullove.common.utils.SPUtils;
import com.zenroro.beautifullove.common.view.FillListView;
import com.zenroro.beautifullove.main.LocalImageHolderView;
import com.zenroro.beautifullove.main.adapter.MyInfoAdapter;
import com.zenroro.beautifullove.main.bean.AddUserBean;
import com.zenroro.beautifullove.main.bean.MyInfoEvBean;
import com.zenroro.beautifullove.main.bean.MyInfoTotalBean;
import com.zenroro.beautifullove.main.bean.QueryGoodsPriceBean;
import com.zenroro.beautifullove.main.utils.NetWorkCheckTool;
import com.zenroro.beautifullove.order.bean.PayBean;
import com.zenroro.beautifullove.order.bean.WxPayBean;
import com.zenroro.beautifullove.view.ButtonUtils;
import com.zenroro.beautifullove.wxapi.WXPayEntryActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人详情
 */
public class MyInfoActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @Bind(R.id.my_info_title_bar)
    NormalTitleBar myInfoTitleBar;
    @Bind(R.id.banner_view)
    ConvenientBanner bannerView;
    @Bind(R.id.no_banner_text_view)
    TextView noBannerText;//没有图片时显示的文字
    @Bind(R.id.tv_address)
    TextView tv_address;
    @Bind(R.id.base_info_national)
    TextView tv_national;
    @Bind(R.id.tv_height)
    TextView tv_height;
    @Bind(R.id.my_info_record_image)
    ImageView recordImg;//记录按钮
    @Bind(R.id.tv_name)
    TextView tvName;//昵称
    @Bind(R.id.tv_age)
    TextView tvAge;//年龄
    @Bind(R.id.tv_constellation)
    TextView tvConstellation;//星座
    @Bind(R.id.add_user_layout2_value_me)
    TextView brief;//个性签名
    @Bind(R.id.add_user_redidence_layout1_value)
    TextView addUserResidenceLayout1Value;//居住地点
    @Bind(R.id.add_user_layout1_value)
    TextView addUserLayout1Value;//籍贯
    @Bind(R.id.add_user_layout2_value)
    TextView addUserLayout2Value;//身高
    @Bind(R.id.add_user_layout3_value)
    TextView addUserLayout3Value;//体重
    @Bind(R.id.my_info_list_view)
    FillListView listView;//基本信息
    @Bind(R.id.my_info_ev_list_view)
    FillListView myInfoEvListView;//评价
    @Bind(R.id.scrollView_myinfo)
    ScrollView scrollView;
    @Bind(R.id.no_wifi_view)
    LinearLayout noWifiView;
    @Bind(R.id.id_flowlayout)
    TagFlowLayout mFlowLayout;//标签
    @Bind(R.id.ev_layout)
    LinearLayout evLayout;
    /**
     * Holds the gift and message actions. initView shows it only when another member's profile is
     * open.
     */
    @Bind(R.id.my_info_gift_message_layout)
    LinearLayout my_info_gift_message_layout;
    @Bind(R.id.my_info_gift_layout)
    LinearLayout my_info_gift_layout;
    @Bind(R.id.my_info_message_layout)
    LinearLayout my_info_message_layout;

    /**
     * Adapter over userInfoList. getDataInitView appends rows to it, and a set_info_success event
     * clears it before reloading.
     */
    private MyInfoAdapter myInfoAdapter; //基本信息
    private List<AddUserBean> userInfoList = new ArrayList<>();
    /**
     * Null until queryUserById succeeds. The edit button and the record click both read it, so
     * both rely on the profile having loaded.
     */
    MyInfoTotalBean infoTotalBean;//所有信息的Bean

    /**
     * Empty means the logged-in user's own profile. initView replaces it with the userId extra
     * when the launching intent has extras.
     */
    String userId = "";
    /**
     * Taken from the record extra. Any value above 0 selects the history_love_y icon, and 0 or
     * less selects history_love_n.
     */
    int record = 0;
    /**
     * Shared source for the random background colour of each assessment tag.
     */
    Random random = new Random();

    /**
     * giftDialogSuccess is built before leaveMessageDialog. That order is fine because its button
     * reads the leaveMessageDialog field only when clicked. The gift dialog itself appears later,
     * when queryGoodsData answers.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so both onMessageEvent handlers receive
        // events for the whole life of the activity.
        EventBus.getDefault().register(this);
        giftDialogSuccess();
        queryGoodsData();
        leaveMessageDialog();
    }

    @Override
    public void onStart() {
        // Banner paging runs only while the activity is visible: it starts here with a 3000 ms
        // interval and stops in onStop.
        super.onStart();
        //开始自动翻页
        bannerView.startTurning(3000);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UserInfoEvent event) {
        // Runs on the main thread, so it may touch views directly. Any message other than
        // set_info_success is ignored.
        switch (event.message) {
            //不同页面同步信息
            case "set_info_success":
                // Cleared first because getDataInitView appends rows with addData. Without this,
                // the reloaded rows would follow the old ones.
                myInfoAdapter.clearData();
                initData();
                break;
            default:
                break;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        //停止翻页
        bannerView.stopTurning();
    }

    /**
     * Created with the default constructor while the activity is being constructed, so it is tied
     * to the main thread's looper. Whatever thread the Alipay callback runs on, the dialog changes
     * therefore happen on the main thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                //支付宝
                case 0x1111:
                    // 0x1111 is only the what code that payZhiFuBao's callback uses. msg.obj
                    // carries the raw result map from the Alipay SDK.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // giftDialog is non-null here, because a payment can only be started from
                        // inside it.
                        giftDialog.dismiss();
                        giftDialogSuccess.show();
                    } else {
                        // 其他值均按未完成支付处理
                        ToastUitl.showLong("取消支付", false);
                    }
                    break;
            }
        }
    };

    /**
     * Order response for the Alipay path. Only its pay string is used, to start the Alipay
     * request.
     */
    private PayBean payBean;

    /**
     * Creates an order with payWay 2 for the first good in goodsBean, sent from the logged-in user
     * to userId, then hands the returned pay string to AlipayRequest. goodsBean must already hold
     * at least one good, which the gift dialog's existence guarantees. The onLine value is read
     * from the launching intent's extras.
     */
    private void payZhiFuBao() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", SPUtils.getSharedStringData(mContext, "id"));
        map.put("byGiveUserId", userId);
        map.put("payWay", "2");
        map.put("cafeId", "");
        map.put("goodsIds", goodsBean.getGoods().get(0).getId());
        map.put("orderNote", "");
        map.put("onLine", getIntent().getExtras().getString("onLine"));
        // Every parameter is in the map before the signature is derived from it. sign and
        // timestamp are sent alongside the map's own entries.
        ParamsSignBean paramsSign = ParamsSignUtils.getParamsSign(map);
        OkGo.<BaseResponse<PayBean>>post("https://api.carving.example/carvingtime/order/addOrder.action")
                .tag(this)
                .params("sign", paramsSign.getSignParamsStr())
                .params("timestamp", paramsSign.getTime())
                .params(map, true)
                .execute(new DialogCallback<BaseResponse<PayBean>>(mContext) {

                    @Override
                    public void onSuccess(Response<BaseResponse<PayBean>> response) {
                        // The payment outcome does not come in this response. It arrives later
                        // through the callback below.
                        payBean = response.body().data;
                        AlipayRequest.StartAlipay(MyInfoActivity.this,
                                payBean.getPay(), new PayCallback() {
                                    @Override
                                    public void payResult(Map<String, String> result) {
                                        // The result is not handled here. It is wrapped in a
                                        // Message for mHandler, which decides between success and
                                        // cancellation.
                                        Message msg = new Message();
                                        msg.what = 0x1111;
                                        msg.obj = result;
                                        mHandler.sendMessage(msg);
                                    }
                                });
                    }
                });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so EventBus drops its reference to this
        // activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_info;
    }

    @Override
    public void initView() {
        // Without extras, userId stays empty and record stays 0, which is the own-profile case.
        if (getIntent().getExtras() != null) {
            userId = getIntent().getExtras().getString("userId");
            record = getIntent().getExtras().getInt("record");
        }

        myInfoTitleBar.setOnLeftImagListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Own profile: the title comes from the stored userName until the loaded profile replaces
        // it. The right button opens AddUserInfoActivity with the current infoTotalBean.
        if (TextUtils.isEmpty(userId)) {
            myInfoTitleBar.setTitleText(SPUtils.getSharedStringData(mContext, "userName"));
            myInfoTitleBar.setRightTitle("编辑").setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click that ButtonUtils.isFastDoubleClick reports as a repeat starts
                    // nothing.
                    if (!ButtonUtils.isFastDoubleClick()) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("bean", infoTotalBean);
                        startActivity(AddUserInfoActivity.class, bundle);
                    }
                }
            });
            my_info_gift_message_layout.setVisibility(View.GONE);
        } else {
            // Another member's profile: the right button opens GoodFriendManagementActivity for
            // that member under the blackMemberId key.
            myInfoTitleBar.setRightTitle("标签").setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ButtonUtils.isFastDoubleClick()) {
                        Bundle bundle = new Bundle();
                        bundle.putString("blackMemberId", userId);
                        startActivity(GoodFriendManagementActivity.class, bundle);
                    }
                }
            });
            my_info_gift_message_layout.setVisibility(View.VISIBLE);
        }
        if (record > 0) {   //已经有聊过了
            recordImg.setImageResource(R.drawable.history_love_y);
        } else {
            recordImg.setImageResource(R.drawable.history_love_n);
        }
        // The adapter wraps userInfoList. Later rows arrive through addData rather than by
        // replacing this list.
        myInfoAdapter = new MyInfoAdapter(this, userInfoList);
        listView.setAdapter(myInfoAdapter);
        listView.setOnItemClickListener(this);

        //判断当前网络是否可用
        if (!NetWorkCheckTool.isNetworkAvailable(mContext)) {
            // When offline at start, the content and the title button are hidden behind
            // noWifiView. The no_wifi_reset_tv click reverses this and loads the data.
            scrollView.setVisibility(View.GONE);
            myInfoTitleBar.setRightTitle("").setVisibility(View.GONE);
            noWifiView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Sends two independent signed requests whose callbacks may finish in either order: one fills
     * the profile views and attribute rows, the other the assessment tags. Example: logged in as 7
     * and viewing member 42, the profile request sends userId 42 and beUserId 7, and the
     * assessment request sends beUserId 42. On the own profile, every one of these ids is 7.
     */
    @Override
    public void initData() {
        Map<String, String> map = new HashMap<>();
        if (TextUtils.isEmpty(userId)) {
            map.put("userId", SPUtils.getSharedStringData(mContext, "id"));
            map.put("beUserId", SPUtils.getSharedStringData(mContext, "id"));
        } else {
            map.put("userId", userId);
            map.put("beUserId", SPUtils.getSharedStringData(mContext, "id"));
        }

        ParamsSignBean paramsSign = ParamsSignUtils.getParamsSign(map);
        OkGo.<BaseResponse<MyInfoTotalBean>>post("https://api.carving.example/carvingtime/userMember/queryUserById.action")
                .tag(this)
                .params("sign", paramsSign.getSignParamsStr())
                .params("timestamp", paramsSign.getTime())
                .params(map, true)
                .execute(new DialogCallback<BaseResponse<MyInfoTotalBean>>(this) {
                    @Override
                    public void onSuccess(Response<BaseResponse<MyInfoTotalBean>> response) {
                        // Stored before getDataInitView runs, because that method and the later
                        // click handlers read the bean from this field.
                        infoTotalBean = response.body().data;
                        getDataInitView();
                    }
                });

        Map<String, String> map1 = new HashMap<>();
        map1.put("beUserId", TextUtils.isEmpty(userId) ? SPUtils.getSharedStringData(mContext, "id") : userId);
        ParamsSignBean paramsSign1 = ParamsSignUtils.getParamsSign(map1);
        OkGo.<BaseResponse<List<MyInfoEvBean>>>post("https://api.carving.example/carvingtime/userAssess/queryAssessByBeUserId.action")
                .tag(this)
                .params("sign", paramsSign1.getSignParamsStr())
                .params("timestamp", paramsSign1.getTime())
                .params(map1, true)
                .execute(new DialogCallback<BaseResponse<List<MyInfoEvBean>>>(this) {
                    @Override
                    public void onSuccess(Response<BaseResponse<List<MyInfoEvBean>>> response) {
                        // A null or empty list leaves the flow layout as it was.
                        List<MyInfoEvBean> evBeanList = response.body().data;
                        //标签显示
                        if (evBeanList != null && evBeanList.size() > 0) {
                            List<String> tempList = new ArrayList<>(); //去除相同的标签显示
                            for (MyInfoEvBean bean : evBeanList) {
                                tempList.add(bean.getAssessContent());
                            }
                            // HashSet.add returns false for a repeat, so only first occurrences
                            // are kept, in their original order. For example, kind, funny, kind
                            // becomes kind, funny.
                            Set<String> set = new HashSet<>();
                            List<String> newList = new ArrayList<>();
                            for (String cd : tempList) {
                                if (set.add(cd)) {
                                    newList.add(cd);
                                }
                            }

                            //显示标签
                            mFlowLayout.setAdapter(new TagAdapter<String>(newList) {
                                @Override
                                public View getView(FlowLayout parent, int position, String bean) {
                                    TextView tv = (TextView) mInflater.inflate(R.layout.my_info_tag_view,
                                            mFlowLayout, false);
                                    // mutate gives this tag its own drawable state. Drawables from
                                    // the same background resource otherwise share state, so a
                                    // colour set on one tag could show on others.
                                    GradientDrawable myGrad = (GradientDrawable) tv.getBackground().mutate();
                                    // The index runs from 0 to colors.length minus 1, and a new
                                    // colour is drawn each time getView builds a tag.
                                    int index = random.nextInt(AppConstant.COLOR.colors.length);
                                    myGrad.setColor(mContext.getResources().getColor(AppConstant.COLOR.colors[index]));
                                    tv.setText(bean);
                                    return tv;
                                }
                            });
                        }
                    }
                });
    }

    //轮播图展示
    private void initBanner(final List<MyInfoTotalBean.PhotoBean> banners) {
        //没有图片时的处理
        if (banners != null && banners.size() == 0) {
            // Only a non-null empty list shows the placeholder text. getDataInitView always passes
            // a list it built, so a profile with no avatar and no photos lands here.
            noBannerText.setVisibility(View.VISIBLE);
            bannerView.setVisibility(View.GONE);
        } else {
            noBannerText.setVisibility(View.GONE);
            bannerView.setVisibility(View.VISIBLE);
        }

        // Each page view is made by LocalImageHolderView from the PhotoBean list. The two
        // drawables are the unselected and selected indicator images.
        bannerView.setPages(
                new CBViewHolderCreator<LocalImageHolderView>() {
                    @Override
                    public LocalImageHolderView createHolder() {
                        return new LocalImageHolderView();
                    }
                }, banners)
                //设置指示器的方向
                .setPageIndicator(new int[]{R.drawable.indicator_noselect, R.drawable.indicator_select})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        //设置页数
        bannerView.getViewPager().setOffscreenPageLimit(banners.size());
        if (banners.size() == 1) { //轮播图只有一张时， 不翻页
            // With a single page, manual swiping is turned off. The automatic turning started in
            // onStart is not changed here.
            bannerView.setManualPageable(false);
        }
        // The item click listener is empty, so tapping a photo has no effect.
        bannerView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
            }
        });
    }

    /**
     * Turns infoTotalBean into view content. The banner gets the avatar, when non-empty, followed
     * by the gallery photos. Text fields treat an empty value or the literal string null as
     * missing. The adapter gets one list of header and value rows built from codeItem.
     */
    private void getDataInitView() {
        MyInfoTotalBean.UserBean userData = infoTotalBean.getUser();
        List<MyInfoTotalBean.PhotoBean> tempPhoto = new ArrayList<>();
        MyInfoTotalBean.PhotoBean photoBean = new MyInfoTotalBean.PhotoBean();
        photoBean.setPhoto(userData.getPhoto());
        // The avatar is added only when present. With an avatar and two photos there are 3 pages;
        // with no avatar and two photos there are 2.
        if (!TextUtils.isEmpty(userData.getPhoto())) tempPhoto.add(photoBean);
        tempPhoto.addAll(infoTotalBean.getPhoto());

        initBanner(tempPhoto);

        String briefs = "";
        if (!TextUtils.isEmpty(userData.getBrief()) && !"null".equals(userData.getBrief())) {
            briefs = userData.getBrief();
        } else {
            briefs = "暂无";
        }
        brief.setText(briefs);

        // Home place: city and area joined by a space when both are present, otherwise whichever
        // one is present, otherwise 暂无. For example, city A with area B gives "A B", and area B
        // alone gives "B".
        String city;
        if (!TextUtils.isEmpty(userData.getCity()) && !"null".equals(userData.getCity())) {
            if (!TextUtils.isEmpty(userData.getAreas()) && !"null".equals(userData.getAreas())) {
                city = userData.getCity() + " " + userData.getAreas();
            } else {
                city = userData.getCity();
            }
        } else if (!TextUtils.isEmpty(userData.getAreas()) && !"null".equals(userData.getAreas())) {
            city = userData.getAreas();
        } else {
            city = "暂无";
        }

        // Residence follows the same rule, using residencecity and residenceareas.
        String residenceCity;
        if (!TextUtils.isEmpty(userData.getResidencecity()) && !"null".equals(userData.getResidencecity())) {
            if (!TextUtils.isEmpty(userData.getResidenceareas()) && !"null".equals(userData.getResidenceareas())) {
                residenceCity = userData.getResidencecity() + " " + userData.getResidenceareas();
            } else {
                residenceCity = userData.getResidencecity();
            }
        } else if (!TextUtils.isEmpty(userData.getResidenceareas()) && !"null".equals(userData.getResidenceareas())) {
            residenceCity = userData.getResidenceareas();
        } else {
            residenceCity = "暂无";
        }

        addUserLayout1Value.setText(city);
        addUserResidenceLayout1Value.setText(residenceCity);

        if (TextUtils.isEmpty(userData.getNational())) {
            tv_national.setText("暂无");
        } else {
            tv_national.setText("" + userData.getNational());
        }

        // A height of 170 shows as "170 cm" here and as "170cm" in tv_height below. A missing
        // height or weight leaves its field blank rather than showing 暂无.
        if (!TextUtils.isEmpty(userData.getHeight()) && !"null".equals(userData.getHeight())) {
            addUserLayout2Value.setText(userData.getHeight() + " cm");
        } else {
            addUserLayout2Value.setText("");
        }

        if (!TextUtils.isEmpty(userData.getWeight()) && !"null".equals(userData.getWeight())) {
            addUserLayout3Value.setText(userData.getWeight() + " kg");
        } else {
            addUserLayout3Value.setText("");
        }

        myInfoTitleBar.setTitleText(userData.getUserName());

        if (!TextUtils.isEmpty(userData.getHeight()) && !"null".equals(userData.getHeight())) {
            tv_height.setText(userData.getHeight() + "cm");
        } else {
            tv_height.setText("");
        }

        // tv_address repeats the home place computed above, not the residence.
        tv_address.setText(city);

        tvName.setText(userData.getUserName());
        tvAge.setText(userData.getAge() + "岁");
        //星座
        tvConstellation.setText("" + userData.getConstellation());

        //codeItem
        List<AddUserBean> list = new ArrayList<>();
        // Each code item with at least one data entry adds a header row (tag 0) titled by its
        // codeInfoName, followed by value rows (tag 1) for its entries.
        for (int i = 0; i < infoTotalBean.getCodeItem().size(); i++) {
            MyInfoTotalBean.CodeItemBean codeItemBean = infoTotalBean.getCodeItem().get(i);
            if (codeItemBean.getData().size() > 0) {
                AddUserBean bean = new AddUserBean();
                bean.setTitle(codeItemBean.getCodeInfoName());
                bean.setTag(0);
                bean.setHobbies(1);
                list.add(bean);

                // dataList is the same list object as codeItemBean.getData(). The loop below
                // therefore compares entries of one list with each other and edits them in place.
                List<MyInfoTotalBean.CodeItemBean.DataBean> dataList = codeItemBean.getData();

                for (int j = 0; j < codeItemBean.getData().size(); j++) {
                    for (int k = 0; k < dataList.size(); k++) {
                        // Entries sharing a typeId are merged. When an entry's name does not
                        // already contain the other entry's name, it gets a comma and that name
                        // appended, and its itemId gets the other itemId the same way. For
                        // example, with entries Reading and Music of one typeId, the first becomes
                        // Reading,Music. contains is a substring test, so a name already included
                        // is not appended again.
                        if (codeItemBean.getData().get(j).getTypeId() == dataList.get(k).getTypeId()
                                && !codeItemBean.getData().get(j).getCodeItemName().contains(dataList.get(k).getCodeItemName())) {
                            codeItemBean.getData().get(j).setCodeItemName(codeItemBean.getData().get(j).getCodeItemName()
                                    + "," + dataList.get(k).getCodeItemName());
                            codeItemBean.getData().get(j).setItemId(codeItemBean.getData().get(j).getItemId()
                                    + "," + dataList.get(k).getItemId());
                        }

                    }
                }

                for (int j = 0; j < codeItemBean.getData().size(); j++) {
                    // An entry is skipped when the list already holds a row with tag1 equal to 1
                    // and a title equal to its codeName, including rows from earlier code items.
                    // So after the first multi-choice row for a codeName, later entries with that
                    // codeName add no row.
                    boolean flag = true;
                    for (int k = 0; k < list.size(); k++) {
                        if (list.get(k).getTag1() == 1 && list.get(k).getTitle().equals(codeItemBean.getData().get(j).getCodeName())) {
                            flag = false;
                        }
                    }
                    if (flag) {
                        AddUserBean bean1 = new AddUserBean();
                        MyInfoTotalBean.CodeItemBean.DataBean dataBean = codeItemBean.getData().get(j);
                        bean1.setTitle(dataBean.getCodeName());
                        bean1.setValue(dataBean.getCodeItemName());
                        bean1.setTag(1);

                        // The codeInfoName sets the row flags. 我的信息 sets tag1 from multichoice (1
                        // gives 1, anything else 0). 兴趣爱好 always sets tag1 1, tag2 1, hobbies 0
                        // and the row id from itemId. Any other category sets tag1 0, tag2 0 and
                        // hobbies 1.
                        if ("我的信息".equals(codeItemBean.getCodeInfoName())) {
                            //如果是我的信息类
                            if (dataBean.getMultichoice() == 1) {
                                bean1.setTag1(1);
                            } else {
                                bean1.setTag1(0);
                            }
                            bean1.setHobbies(1);
                            bean1.setTag2(0);
                        } else if ("兴趣爱好".equals(codeItemBean.getCodeInfoName())) {
                            //如果是兴趣爱好类
                            bean1.setTag1(1);
                            bean1.setId("" + dataBean.getItemId());
                            bean1.setTag2(1);
                            bean1.setHobbies(0);
                        } else {
                            bean1.setTag1(0);
                            bean1.setTag2(0);
                            bean1.setHobbies(1);
                        }
                        list.add(bean1);
                    }

                }
            }
        }

        // Rows are appended rather than replaced, which is why a reload clears the adapter first.
        myInfoAdapter.addData(list);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * Handles the four clicks wired by MyInfoActivity$$ViewBinder and tells them apart by view id.
     */
    @OnClick({R.id.no_wifi_reset_tv, R.id.my_info_gift_layout, R.id.my_info_message_layout, R.id.my_info_record_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //刷新请求数据
            case R.id.no_wifi_reset_tv:
                // Retry checks the network again. When it is back, it restores the content and the
                // right title button (编辑 for the own profile, 标签 otherwise) and reloads with
                // initData.
                if (!NetWorkCheckTool.isNetworkAvailable(mContext)) {
                    scrollView.setVisibility(View.GONE);
                    noWifiView.setVisibility(View.VISIBLE);
                } else {
                    scrollView.setVisibility(View.VISIBLE);
                    myInfoTitleBar.setRightTitle(TextUtils.isEmpty(userId) ? "编辑" : "标签").setVisibility(View.VISIBLE);
                    noWifiView.setVisibility(View.GONE);
                    initData();
                }
                break;
            //赠送礼物
            case R.id.my_info_gift_layout:
                // giftFlag is set only after the goods query returned at least one good and the
                // gift dialog was built, so giftDialog is not used before it exists.
                if (giftFlag) {
                    CheckBox weixin = giftDialog.findViewById(R.id.main_gift_dialog_weixin_ck);
                    CheckBox zhifubao = giftDialog.findViewById(R.id.main_gift_dialog_zhifubao_ck);
                    // Each opening starts with WeChat selected and Alipay cleared, whatever was
                    // chosen last time.
                    weixin.setChecked(true);
                    zhifubao.setChecked(false);
                    giftDialog.show();
                } else {
                    ToastUitl.showShort("未获取到礼物金额，请稍后再试", false);
                }

                break;
            case R.id.my_info_message_layout:
                // leaveMessageDialog is built in onCreate, so this call needs no guard.
                leaveMessageDialog.show();
                break;
            //历史对话
            case R.id.my_info_record_layout:
                // Opens RecordActivity for userId. The name comes from infoTotalBean, so this
                // expects the profile to have loaded.
                Bundle bundle = new Bundle();
                bundle.putString("memberId2", userId);
                bundle.putString("userName", infoTotalBean.getUser().getUserName());
                startActivity(RecordActivity.class, bundle);
                break;
            default:
                break;

        }
    }

    /**
     * Creates an order with payWay 1 for the first good in goodsBean, without the orderNote and
     * onLine keys the Alipay path sends. It then stores payType 2 and opens WXPayEntryActivity
     * with the returned WxPayBean. Success is not handled here; it arrives as a WeiXinPayEvent
     * with the message pay_success_my.
     */
    private void payWeiXin() {

        Map<String, String> map = new HashMap<>();
        map.put("userId", SPUtils.getSharedStringData(mContext, "id"));
        map.put("byGiveUserId", userId);
        map.put("payWay", "1");
        map.put("cafeId", "");
        map.put("goodsIds", goodsBean.getGoods().get(0).getId());

        ParamsSignBean paramsSign = ParamsSignUtils.getParamsSign(map);
        OkGo.<BaseResponse<WxPayBean>>post("https://api.carving.example/carvingtime/order/addOrder.action")
                .tag(this)
                .params("sign", paramsSign.getSignParamsStr())
                .params("timestamp", paramsSign.getTime())
                .params(map, true)
                .execute(new DialogCallback<BaseResponse<WxPayBean>>(mContext) {
                    @Override
                    public void onSuccess(Response<BaseResponse<WxPayBean>> response) {
                        WxPayBean weiXinPayBean = response.body().data;
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("bean", weiXinPayBean);
                        SPUtils.setSharedIntData(mContext, "payType", 2);
                        startActivity(WXPayEntryActivity.class, bundle);
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WeiXinPayEvent event) {
        // Only pay_success_my is acted on. It replaces the gift dialog with the success dialog,
        // the same outcome as a successful Alipay result.
        switch (event.message) {
            case "pay_success_my":
                giftDialog.dismiss();
                giftDialogSuccess.show();
                break;
            default:
                break;
        }
    }

    private Dialog giftDialog;
    /**
     * Builds the bottom-aligned gift dialog for the first good in bean. It holds the price text, a
     * WeChat and an Alipay choice that act as a pair with one checked, a close image, and a send
     * button that starts the chosen payment.
     */
    private void giftDialog(QueryGoodsPriceBean.DataBean bean) {
        //3:初始化Dialog
        giftDialog = new Dialog(mContext, R.style.BottomDialogTheme);
        //4:获取Dialog的window对象
        Window window = giftDialog.getWindow();
        //5:设置window的对齐方式
        window.setGravity(Gravity.BOTTOM);
        //6:设置window的动画
        window.setWindowAnimations(R.style.PopupAnimation);
        //7:设置窗口间距
        window.getDecorView().setPadding(0, 0, 0, 0);
        //8:设置window的宽高
        WindowManager.LayoutParams lp = window.getAttributes();
        // Full width, with height fitted to the content. These values take effect only when
        // setAttributes passes them back to the window.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setAttributes(lp);
        //9:将布局转换成View对象，并设置布局
        View itemView = View.inflate(mContext, R.layout.main_gift_dialog_item, null);
        TextView money = itemView.findViewById(R.id.main_gift_dialog_money);
        TextView nowSend = itemView.findViewById(R.id.main_gift_dialog_now_withdrawal);
        final CheckBox weixin = itemView.findViewById(R.id.main_gift_dialog_weixin_ck);
        final CheckBox zhifubao = itemView.findViewById(R.id.main_gift_dialog_zhifubao_ck);
        RelativeLayout weixinPay = itemView.findViewById(R.id.weixin_pay_rlayout);
        RelativeLayout zhifubaoPay = itemView.findViewById(R.id.zhifubao_pay_rlayout);
        ImageView imgRight = itemView.findViewById(R.id.image_right);
        imgRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                giftDialog.dismiss();
            }
        });
        // Two fixed decimals with at least one integer digit: 5 shows as 5.00 and 0.5 as 0.50.
        DecimalFormat df = new DecimalFormat("#0.00");
        money.setText("" + df.format(bean.getGoods().get(0).getPrice()));

        weixinPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                weixin.setChecked(true);
                zhifubao.setChecked(false);
            }
        });
        zhifubaoPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zhifubao.setChecked(true);
                weixin.setChecked(false);
            }
        });
        // Clicking a CheckBox toggles it, so tapping the one already checked would clear it.
        // Setting it to true again afterwards keeps one choice checked.
        weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                weixin.setChecked(true);
                zhifubao.setChecked(false);
            }
        });
        zhifubao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zhifubao.setChecked(true);
                weixin.setChecked(false);
            }
        });
        //发送
        nowSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //微信
                if (weixin.isChecked()) {
                    // The WeChat path first checks that the app is installed and supports the API.
                    // Otherwise only a toast is shown.
                    if (isWXAppInstalledAndSupported()) {
                        payWeiXin();
                    } else {
                        ToastUitl.showToastWithImg("未安装微信", R.drawable.no_wx_icon, Toast.LENGTH_SHORT);
                    }
                }

                // These are two separate ifs, but the pair logic above keeps only one box checked,
                // so one payment starts.
                if (zhifubao.isChecked()) {
                    payZhiFuBao();
                }
            }
        });
        //10:将View添加给Dialog
        giftDialog.setContentView(itemView);
        //是否设置可用取消
        giftDialog.setCancelable(true);
    }

    /**
     * 微信是否安装
     */
    private boolean isWXAppInstalledAndSupported() {
        // A new IWXAPI is created and registered on every check. The result is true only when
        // WeChat is both installed and reports API support.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(mContext, null);

        msgApi.registerApp("YOUR_WECHAT_APP_ID");

        boolean sIsWXAppInstalledAndSupported = msgApi.isWXAppInstalled()
                && msgApi.isWXAppSupportAPI();

        return sIsWXAppInstalledAndSupported;
    }

    private Dialog giftDialogSuccess;

    /**
     * Builds the bottom-aligned success dialog once, in onCreate. Its leave-message button closes
     * it before opening leaveMessageDialog.
     */
    private void giftDialogSuccess() {
        //3:初始化Dialog
        giftDialogSuccess = new Dialog(mContext, R.style.BottomDialogTheme);
        //4:获取Dialog的window对象
        Window window = giftDialogSuccess.getWindow();
        //5:设置window的对齐方式
        window.setGravity(Gravity.BOTTOM);
        //6:设置window的动画
        window.setWindowAnimations(R.style.PopupAnimation);
        //7:设置窗口间距
        window.getDecorView().setPadding(0, 0, 0, 0);
        //8:设置window的宽高
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setAttributes(lp);
        //9:将布局转换成View对象，并设置布局
        View itemView = View.inflate(mContext, R.layout.main_gift_dialog_item_success, null);
        TextView nowSend = itemView.findViewById(R.id.main_gift_dialog_succsee_leave_message);
        ImageView imgRight = itemView.findViewById(R.id.image_right);
        imgRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                giftDialogSuccess.dismiss();
            }
        });

        //留言
        nowSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                giftDialogSuccess.dismiss();
                leaveMessageDialog.show();
            }
        });
        //10:将View添加给Dialog
        giftDialogSuccess.setContentView(itemView);
        //是否设置可用取消
        giftDialogSuccess.setCancelable(true);
    }

    //弹出留言框
    private Dialog leaveMessageDialog;

    //创建留言
    private void leaveMessageDialog() {
        //3:初始化Dialog
        leaveMessageDialog = new Dialog(mContext, R.style.BottomDialogTheme);
        //4:获取Dialog的window对象
        Window window = leaveMessageDialog.getWindow();
        //5:设置window的对齐方式
        window.setGravity(Gravity.BOTTOM);
        //6:设置window的动画
        window.setWindowAnimations(R.style.PopupAnimation);
        //7:设置窗口间距
        window.getDecorView().setPadding(0, 0, 0, 0);
        //8:设置window的宽高
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setAttributes(lp);
        //9:将布局转换成View对象，并设置布局
        View itemView = View.inflate(mContext, R.layout.main_gift_dialog_leave_message, null);
        TextView nowSend = itemView.findViewById(R.id.main_dialog_leavemessage_send_tv);
        TextView address = itemView.findViewById(R.id.main_dialog_leavemessage_address_tv);
        final EditText content = itemView.findViewById(R.id.main_dialog_leavemessage_et);
        ImageView imgRight = itemView.findViewById(R.id.image_right);
        imgRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                leaveMessageDialog.dismiss();
            }
        });

        // The place shown in the dialog comes from the stored userCity and userpAreas, joined by
        // the same rule as the profile. It is read once, when the dialog is built, so later
        // changes to those stored values do not show until the activity is created again.
        String city = "";
        if (!TextUtils.isEmpty(SPUtils.getSharedStringData(mContext, "userCity")) && !"null".equals(SPUtils.getSharedStringData(mContext, "userCity"))) {
            if (!TextUtils.isEmpty(SPUtils.getSharedStringData(mContext, "userpAreas")) && !"null".equals(SPUtils.getSharedStringData(mContext, "userpAreas"))) {
                city = SPUtils.getSharedStringData(mContext, "userCity") + " " + SPUtils.getSharedStringData(mContext, "userpAreas");
            } else {
                city = SPUtils.getSharedStringData(mContext, "userCity");
            }
        } else if (!TextUtils.isEmpty(SPUtils.getSharedStringData(mContext, "userpAreas")) && !"null".equals(SPUtils.getSharedStringData(mContext, "userpAreas"))) {
            city = SPUtils.getSharedStringData(mContext, "userpAreas");
        } else {
            city = "暂无";
        }
        address.setText(city);

        // Any dismissal, whether by the close image, back or a successful send, empties the input,
        // so reopening starts blank.
        leaveMessageDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                content.setText("");
            }
        });
        //筛选内容的长度
        content.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});

        //发送
        nowSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed before the check and before sending, so a message of only
                // spaces is refused. The length filter already caps input at 100 characters.
                if (TextUtils.isEmpty(content.getText().toString().trim())) {
                    ToastUitl.showShort("消息不能为空", false);
                } else {
                    sendLeaveMessage(content, content.getText().toString().trim());
                }
            }
        });
        //10:将View添加给Dialog
        leaveMessageDialog.setContentView(itemView);
        //是否设置可用取消
        leaveMessageDialog.setCancelable(true);
    }

    //发送留言
    private void sendLeaveMessage(final EditText contentEdit, String content) {

        // Sends the message from the logged-in user to userId with pId 0 and type 1.
        Map<String, String> map = new HashMap<>();
        map.put("sendMemberId", SPUtils.getSharedStringData(mContext, "id"));
        map.put("receiveMemberId", userId);
        map.put("content", content);
        map.put("pId", "0");
        map.put("type", "1");

        ParamsSignBean paramsSign = ParamsSignUtils.getParamsSign(map);
        OkGo.<BaseResponse<Integer>>post("https://api.carving.example/carvingtime/leaveMessage/add.action")
                .tag(this)
                .params("sign", paramsSign.getSignParamsStr())
                .params("timestamp", paramsSign.getTime())
                .params(map, true)
                .execute(new DialogCallback<BaseResponse<Integer>>(mContext) {
                    @Override
                    public void onSuccess(Response<BaseResponse<Integer>> response) {
                        // Only a response code of 1001 counts as sent. Any other code shows the
                        // server's msg and keeps the dialog and its text.
                        if (response.body().code == 1001) {
                            ToastUitl.showShort("发送成功", true);
                            contentEdit.setText("");
                            // A sent message switches the record icon to the same image initView
                            // uses when record is above 0.
                            recordImg.setImageResource(R.drawable.history_love_y);
                            leaveMessageDialog.dismiss();
                        } else {
                            ToastUitl.showShort(response.body().msg, false);
                        }

                    }
                });
    }

    /**
     * queryGoodsData fills giftFlag and goodsBean. The gift click checks giftFlag, and both
     * payment methods read the good at index 0.
     */
    private boolean giftFlag = false;
    private QueryGoodsPriceBean.DataBean goodsBean;

    //礼物详情
    private void queryGoodsData() {
        Map<String, String> map = new HashMap<>();
        map.put("cafeId", "");
        ParamsSignBean paramsSign = ParamsSignUtils.getParamsSign(map);
        // Uses JsonCallback rather than DialogCallback. A reply whose code is not 1001 leaves
        // giftFlag false, so the gift click then shows the retry toast.
        OkGo.<BaseResponse<QueryGoodsPriceBean.DataBean>>post("https://api.carving.example/carvingtime/cafe/queryGoodsByCafe.action")
                .tag(this)
                .params("sign", paramsSign.getSignParamsStr())
                .params("timestamp", paramsSign.getTime())
                .params(map, true)
                .execute(new JsonCallback<BaseResponse<QueryGoodsPriceBean.DataBean>>() {
                    @Override
                    public void onSuccess(final Response<BaseResponse<QueryGoodsPriceBean.DataBean>> response) {
                        if (response.body().code == 1001) {
                            goodsBean = response.body().data;
                            // A null or empty goods list also leaves the dialog unbuilt, since the
                            // dialog and both payments need a good at index 0.
                            if (goodsBean.getGoods() != null && goodsBean.getGoods().size() > 0) {
                                giftFlag = true;
                                giftDialog(goodsBean);
                            }

                        }
                    }
                });
    }

    /**
     * Sets tv's background from the constellation name. Each of the twelve names maps to its own
     * drawable, color1 to color12, and any other name falls back to color12.
     */
    private void setConstellation(TextView tv, String constell) {
        switch (constell) {
            case "水瓶座":
                tv.setBackgroundResource(R.drawable.color1);
                break;
            case "双鱼座":
                tv.setBackgroundResource(R.drawable.color2);
                break;
            case "白羊座":
                tv.setBackgroundResource(R.drawable.color3);
                break;
            case "金牛座":
                tv.setBackgroundResource(R.drawable.color4);
                break;
            case "双子座":
                tv.setBackgroundResource(R.drawable.color5);
                break;
            case "巨蟹座":
                tv.setBackgroundResource(R.drawable.color6);
                break;
            case "狮子座":
                tv.setBackgroundResource(R.drawable.color7);
                break;
            case "处女座":
                tv.setBackgroundResource(R.drawable.color8);
                break;
            case "天秤座":
                tv.setBackgroundResource(R.drawable.color9);
                break;
            case "天蝎座":
                tv.setBackgroundResource(R.drawable.color10);
                break;
            case "射手座":
                tv.setBackgroundResource(R.drawable.color11);
                break;
            case "摩羯座":
                tv.setBackgroundResource(R.drawable.color12);
                break;
            default:
                tv.setBackgroundResource(R.drawable.color12);
                break;
        }
    }
}
