/*
 * Shows a member's profile, or the signed-in user's own profile when no "userId" extra is given,
 * and lets the viewer send a paid gift or a message. initData posts a signed request, and its
 * success stores infoTotalBean and calls getDataInitView. That method fills the header and photo
 * banner and rebuilds the index-aligned mTitles and mFragments lists behind a fresh pager adapter.
 * onCreate builds the success and message dialogs and starts the goods query, whose success builds
 * the gift dialog and sets giftFlag. A gift is paid through Alipay, with the result routed through
 * mHandler, or through WeChat via WXPayEntryActivity, with a "pay_success_my" WeiXinPayEvent.
 * Either success closes the gift dialog and opens the success dialog, which can lead on to the
 * message dialog.
 */
package com.zenroro.beautifullove.center.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.obnotia.mylibrary.base.BaseFragment;
import com.obnotia.mylibrary.basebean.BaseResponse;
import com.obnotia.mylibrary.callback.DialogCallback;
import com.obnotia.mylibrary.callback.JsonCallback;
import com.obnotia.mylibrary.commonutils.LogUtils;
import com.obnotia.mylibrary.commonutils.ToastUitl;
import com.obnotia.mylibrary.commonwidget.NormalTitleBar;
import com.zenroro.beautifullove.R;
import com.zenroro.beautifullove.center.bean.CenterDataBean;
import com.zenroro.beautifullove.center.fragment.DataFragment;
import com.zenroro.beautifullove.center.fragment.HobbiesFragment;
import com.zenroro.beautifullove.center.fragment.IntroduceFrgment;
import com.zenroro.beautifullove.common.bean.ParamsSignBean;
import com.zenroro.beautifullove.common.eventbus.UserInfoEvent;
import com.zenroro.beautifullove.common.eventbus.WeiXinPayEvent;
import com.zenroro.beautifullove.common.utils.ParamsSignUtils;
import com.zenroro.beautifullove.common.utils.SPUtils;
import com.zenroro.beautifullove.main.LocalImageHolderView;
import com.zenroro.beautifullove.main.bean.MyInfoTotalBean;
import com.zenroro.beautifullove.main.bean.QueryGoodsPriceBean;
import com.zenroro.beautifullove.main.ui.AddUserInfoActivity;
import com.zenroro.beautifullove.main.ui.GoodFriendManagementActivity;
import com.zenroro.beautifullove.main.ui.RecordActivity;
import com.zenroro.beautifullove.order.bean.PayBean;
import com.zenroro.beautifullove.order.bean.WxPayBean;
import com.zenroro.beautifullove.view.ButtonUtils;
import com.zenroro.beautifullove.wxapi.WXPayEntryActivity;
import com.flyco.tablayout2.SlidingTabLayout1;
import com.flyco.tablayout2.listener.OnTabSelectListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FriendsDetailsActivity extends BaseActivity {

    /**
     * Message.what value for Alipay results posted to mHandler; handleMessage acts only on this
     * value.
     */
    private static final int ALI_SDK_PAY_FLAG = 4369;

    @Bind(R.id.friends_details_title_bar)
    NormalTitleBar myInfoTitleBar;

    @Bind(R.id.banner_view)
    ConvenientBanner bannerView;
    @Bind(R.id.no_banner_text_view)
    TextView noBannerText;
    @Bind(R.id.tv_address)
    TextView tv_address;
    @Bind(R.id.tv_height)
    TextView tv_height;

    @Bind(R.id.my_info_record_image)
    ImageView recordImg;

    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_age)
    TextView tvAge;

    @Bind(R.id.tv_constellation)
    TextView tvConstellation;
    @Bind(R.id.tl_7)
    SlidingTabLayout1 slidingTabLayout1;
    @Bind(R.id.view_pager)
    ViewPager noScrollViewPager;
    @Bind(R.id.my_info_gift_message_layout)
    LinearLayout my_info_gift_message_layout;
    @Bind(R.id.my_info_gift_layout)
    LinearLayout my_info_gift_layout;

    /**
     * Profile from queryUserById; it stays null until the first request succeeds, which is why the
     * edit button and the record tap check it.
     */
    MyInfoTotalBean infoTotalBean;
    /**
     * Tab titles, kept index-aligned with mFragments: whenever a fragment is not added, its title
     * is removed again.
     */
    List<String> mTitles = new ArrayList<String>();
    private ArrayList<BaseFragment> mFragments = new ArrayList<>();
    /**
     * Tab last picked by the user. It survives a reload so the pager returns to it, and it is
     * passed to the editor as "slidingInt".
     */
    private int selectedTabIndex = 0;
    /**
     * Empty means the screen shows the signed-in user's own profile; otherwise it holds the viewed
     * member's id from the "userId" extra.
     */
    String userId = "";
    /**
     * From the "record" extra; any value above zero shows the filled record icon.
     */
    int record = 0;
    private Dialog giftDialog;   //礼物打赏
    private QueryGoodsPriceBean.DataBean goodsBean;  //获取礼物相关信息；
    private Dialog giftDialogSuccess;  //礼物打赏成功；
    private Dialog leaveMessageDialog; //留言
    @Bind(R.id.my_info_message_layout)
    LinearLayout my_info_message_layout;

    @Override
    public int getLayoutId() {
        return R.layout.friends_details_activity;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so both @Subscribe handlers receive
        // events only while the activity lives.
        EventBus.getDefault().register(this);
        // The success and message dialogs are built once here. The gift dialog waits for
        // queryGoodsData because it needs the price. The success dialog reads leaveMessageDialog
        // only when its button is clicked, so building it first is fine.
        giftDialogSuccess();
        queryGoodsData();
        leaveMessageDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UserInfoEvent event) {
        switch (event.message) {
            case "set_info_success":
                initData();
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Turns the banner page every 3000 ms while the screen is visible; onStop halts it.
        bannerView.startTurning(3000);
    }

    @Override
    public void onStop() {
        super.onStop();
        bannerView.stopTurning();
    }

    @Override
    public void initView() {
        setSwipeBackEnable(false);
        // Without extras, userId stays empty and record stays 0, giving the own-profile layout
        // with the empty record icon.
        if (getIntent().getExtras() != null) {
            userId = getIntent().getExtras().getString("userId");
            record = getIntent().getExtras().getInt("record");

        }

        // Keeps three pages on each side of the current one alive, so moving between tabs does not
        // recreate nearby fragments.
        noScrollViewPager.setOffscreenPageLimit(3);
        myInfoTitleBar.setOnLeftImagListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Own profile: the title comes from the stored user name until the request replaces it,
        // and the right button opens the editor with the loaded bean (nothing before it loads).
        if (TextUtils.isEmpty(userId)) {
            myInfoTitleBar.setTitleText(SPUtils.getSharedStringData(mContext, "userName"));
            myInfoTitleBar.setRightTitle("编辑").setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ButtonUtils.isFastDoubleClick() && infoTotalBean != null) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("bean", infoTotalBean);
                        bundle.putInt("slidingInt", selectedTabIndex);
                        startActivity(AddUserInfoActivity.class, bundle);
                    }
                }
            });
            my_info_gift_message_layout.setVisibility(View.GONE);
        } else {
            // For another member, the right button opens the friend management screen with the
            // member id as "blackMemberId", and the gift and message row is shown.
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
        if (record > 0) {
            recordImg.setImageResource(R.drawable.history_love_y);
        } else {
            recordImg.setImageResource(R.drawable.history_love_n);
        }
    }

    @Override
    public void initData() {

        // For the own profile both ids are the signed-in id; otherwise userId is the viewed member
        // and beUserId is the viewer. The signature is computed from the same map that is then
        // sent, so any parameter must be put in the map before getParamsSign is called.
        Map<String, String> map = new HashMap<>();
        if (TextUtils.isEmpty(userId)) {
            map.put("userId", SPUtils.getSharedStringData(mContext, "id"));
            map.put("beUserId", SPUtils.getSharedStringData(mContext, "id"));
        } else {
            map.put("userId", userId);
            map.put("beUserId", SPUtils.getSharedStringData(mContext, "id"));
        }
        ParamsSignBean paramsSignBean = ParamsSignUtils.getParamsSign(map);
        OkGo.<BaseResponse<MyInfoTotalBean>>post("https://api.example/carvingtime/userMember/queryUserById.action")
                .tag(this)
                .params("sign", paramsSignBean.getSignParamsStr())
                .params("timestamp", paramsSignBean.getTime())
                .params(map, true)
                .execute(new DialogCallback<BaseResponse<MyInfoTotalBean>>(this) {

                    // The new bean replaces the old one and the whole page is rebuilt from it;
                    // this is how the "set_info_success" event refreshes the screen.
                    @Override
                    public void onSuccess(Response<BaseResponse<MyInfoTotalBean>> response) {

                        infoTotalBean = response.body().data;
                        getDataInitView();
                    }
                });
    }

    private void initBanner(final List<MyInfoTotalBean.PhotoBean> banners) {
        // An empty list shows the "no photos" text in place of the banner; pages are still set
        // below, so an empty banner is simply hidden.
        if (banners != null && banners.size() == 0) {
            noBannerText.setVisibility(View.VISIBLE);
            bannerView.setVisibility(View.GONE);
        } else {
            noBannerText.setVisibility(View.GONE);
            bannerView.setVisibility(View.VISIBLE);
        }
        bannerView.setPages(new CBViewHolderCreator<LocalImageHolderView>() {
            @Override
            public LocalImageHolderView createHolder() {
                return new LocalImageHolderView();
            }
        }, banners).setPageIndicator(new int[]{R.drawable.indicator_noselect, R.drawable.indicator_select}).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        // Keeps every photo page alive; for example, 4 photos keep 4 pages on each side of the
        // current one.
        bannerView.getViewPager().setOffscreenPageLimit(banners.size());
        // With a single photo the user cannot swipe the banner.
        if (banners.size() == 1) {
            bannerView.setManualPageable(false);
        }
        bannerView.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(int position) {
                // Opens the image browser at the tapped index with a copy of the whole photo list,
                // including the avatar page when there is one.
                Bundle bundle = new Bundle();
                bundle.putInt("index", position);
                ArrayList<MyInfoTotalBean.PhotoBean> photoList = new ArrayList<MyInfoTotalBean.PhotoBean>();
                photoList.addAll(banners);
                bundle.putSerializable("data", photoList);
                startActivity(ImageBrowseActivity.class, bundle);
            }
        });
    }

    private void getDataInitView() {
        //添加浏览记录
        if (!TextUtils.isEmpty(userId)) {
            // The own profile, with an empty userId, never logs a view.
            addViewRecord();
        }
        final MyInfoTotalBean.UserBean userData = infoTotalBean.getUser();
        // The avatar, when there is one, is page 0, followed by the album photos; with neither the
        // banner gives way to the "no photos" text.
        List<MyInfoTotalBean.PhotoBean> tempPhoto = new ArrayList<>();
        MyInfoTotalBean.PhotoBean photoBean = new MyInfoTotalBean.PhotoBean();
        photoBean.setPhoto(userData.getPhoto());
        if (!TextUtils.isEmpty(userData.getPhoto())) tempPhoto.add(photoBean);
        tempPhoto.addAll(infoTotalBean.getPhoto());
        initBanner(tempPhoto);
        String briefs;
        // A brief that is empty or the literal text "null" shows "暂无" on the introduction tab.
        if (!TextUtils.isEmpty(userData.getBrief()) && !"null".equals(userData.getBrief())) {
            briefs = userData.getBrief();
        } else {
            briefs = "暂无";
        }
        String city;
        // City and area are joined with a space when both are usable; otherwise whichever one is
        // usable is shown, else "暂无". For example, city "X" with area "null" gives "X". The
        // residence text below follows the same rule.
        if (!TextUtils.isEmpty(userData.getCity()) && !"null".equals(userData.getCity())) {

            if (!TextUtils.isEmpty(userData.getAreas()) && !"null".equals(userData.getAreas())) {
                city = userData.getCity() + " " + userData.getAreas();
            } else {
                city = userData.getCity();
            }
        } else {
            if (!TextUtils.isEmpty(userData.getAreas()) && !"null".equals(userData.getAreas())) {
                city = userData.getAreas();
            } else {
                city = "暂无";
            }
        }

        String residenceCity;
        if (!TextUtils.isEmpty(userData.getResidencecity()) && !"null".equals(userData.getResidencecity())) {

            if (!TextUtils.isEmpty(userData.getResidenceareas()) && !"null".equals(userData.getResidenceareas())) {
                residenceCity = userData.getResidencecity() + " " + userData.getResidenceareas();
            } else {
                residenceCity = userData.getResidencecity();
            }
        } else {
            if (!TextUtils.isEmpty(userData.getResidenceareas()) && !"null".equals(userData.getResidenceareas())) {
                residenceCity = userData.getResidenceareas();
            } else {
                residenceCity = "暂无";
            }
        }

        myInfoTitleBar.setTitleText(userData.getUserName());
        // For example, "170" becomes "170cm"; a missing height clears the text instead.
        if (!TextUtils.isEmpty(userData.getHeight()) && !"null".equals(userData.getHeight())) {
            tv_height.setText(userData.getHeight() + "cm");
        } else {
            tv_height.setText("");
        }
        tv_address.setText(city);
        tvName.setText(userData.getUserName());
        // Age and constellation are shown as returned, with "岁" appended to the age.
        tvAge.setText(userData.getAge() + "岁");
        tvConstellation.setText("" + userData.getConstellation());
        // Both lists are cleared before rebuilding, so a reload does not append duplicate tabs.
        mTitles.clear();
        mFragments.clear();
        // Tabs 0 and 1 are always the data and introduction fragments; each code item from the
        // server may add one more tab after them.
        mTitles.add("资料");
        ArrayList<CenterDataBean> datalist = new ArrayList<>();
        CenterDataBean heightBean = new CenterDataBean();
        heightBean.setTitle("身高");
        // A missing height or weight leaves that row's content unset; the row itself is still
        // added.
        if (!TextUtils.isEmpty(userData.getHeight()) && !"null".equals(userData.getHeight())) {
            heightBean.setContent(userData.getHeight() + " cm");
        }
        datalist.add(heightBean);
        CenterDataBean weightBean = new CenterDataBean();
        weightBean.setTitle("体重");
        if (!TextUtils.isEmpty(userData.getWeight()) && !"null".equals(userData.getWeight())) {
            weightBean.setContent(userData.getWeight() + " kg");
        }
        datalist.add(weightBean);

        CenterDataBean cityBean = new CenterDataBean();
        cityBean.setTitle("现居住地");
        cityBean.setContent(city);
        datalist.add(cityBean);

        CenterDataBean residenceBean = new CenterDataBean();
        residenceBean.setTitle("户口地区");
        residenceBean.setContent(residenceCity);
        datalist.add(residenceBean);

        CenterDataBean nationalBean = new CenterDataBean();
        nationalBean.setTitle("民族");
        if (!TextUtils.isEmpty(userData.getNational())) {
            nationalBean.setContent(userData.getNational());
        }
        datalist.add(nationalBean);

        Bundle dataBundles = new Bundle();
        dataBundles.putSerializable("data", datalist);
        DataFragment dataFragments = new DataFragment();
        dataFragments.setArguments(dataBundles);
        mFragments.add(dataFragments);
        mTitles.add("介绍");
        IntroduceFrgment introduceFrgment = new IntroduceFrgment();
        Bundle detailsBundles = new Bundle();
        detailsBundles.putString("introduce", briefs);
        introduceFrgment.setArguments(detailsBundles);
        mFragments.add(introduceFrgment);

        // Each code item adds its title first and loses it again when it yields no rows. Items
        // titled "兴趣爱好" become a HobbiesFragment, and all others become a DataFragment.
        for (int i = 0; i < infoTotalBean.getCodeItem().size(); i++) {
            mTitles.add(infoTotalBean.getCodeItem().get(i).getCodeInfoName());
            if ("兴趣爱好".equals(infoTotalBean.getCodeItem().get(i).getCodeInfoName())) {
                ArrayList<CenterDataBean> list = new ArrayList<CenterDataBean>();
                MyInfoTotalBean.CodeItemBean codeItemBean = infoTotalBean.getCodeItem().get(i);
                List<MyInfoTotalBean.CodeItemBean.DataBean> dataList = codeItemBean.getData();
                // The TreeMap orders groups by ascending typeId; the comparator matches Integer's
                // natural order.
                Map<Integer, List<MyInfoTotalBean.CodeItemBean.DataBean>> map = new TreeMap<>(new Comparator<Integer>() {
                    @Override
                    public int compare(Integer obj1, Integer obj2) {
                        // 升序排序
                        return obj1.compareTo(obj2);
                    }
                });
                // For every entry, this collects all entries sharing its typeId under that key; a
                // repeated typeId overwrites the key with the same group. For example, typeIds 2,
                // 1, 2 give two groups: typeId 1 with one entry, then typeId 2 with two.
                for (int j = 0; j < codeItemBean.getData().size(); j++) {
                    List<MyInfoTotalBean.CodeItemBean.DataBean> templist = new ArrayList<MyInfoTotalBean.CodeItemBean.DataBean>();
                    for (int k = 0; k < dataList.size(); k++) {
                        if (codeItemBean.getData().get(j).getTypeId() == dataList.get(k).getTypeId()) {
                            templist.add(dataList.get(k));
                        }

                    }
                    map.put(codeItemBean.getData().get(j).getTypeId(), templist);
                }
                for (List<MyInfoTotalBean.CodeItemBean.DataBean> value : map.values()) {
                    String title = "", content = "";

                    // Each group is sorted by its entries' own ordering. The row title ends up as
                    // the last entry's code name, and each item name is followed by a comma, so
                    // names "a" and "b" give "a,b,".
                    Collections.sort(value);
                    for (int j = 0; j < value.size(); j++) {
                        title = value.get(j).getCodeName();
                        content += value.get(j).getCodeItemName() + ",";
                    }
                    CenterDataBean centerDataBean = new CenterDataBean();
                    centerDataBean.setTitle(title);
                    centerDataBean.setContent(content);
                    list.add(centerDataBean);
                }
                // A code item without data yields no rows, so no fragment is added and its title
                // is dropped, which keeps the two lists aligned.
                if (list.size() > 0) {
                    Bundle dataBundle = new Bundle();
                    dataBundle.putSerializable("data", list);
                    HobbiesFragment hobbiesFragment = new HobbiesFragment();
                    hobbiesFragment.setArguments(dataBundle);
                    mFragments.add(hobbiesFragment);
                } else {
                    mTitles.remove(infoTotalBean.getCodeItem().get(i).getCodeInfoName());
                }

            } else {
                ArrayList<CenterDataBean> list = new ArrayList<CenterDataBean>();
                MyInfoTotalBean.CodeItemBean codeItemBean = infoTotalBean.getCodeItem().get(i);
                List<MyInfoTotalBean.CodeItemBean.DataBean> dataList = codeItemBean.getData();
                Map<Integer, List<MyInfoTotalBean.CodeItemBean.DataBean>> map = new TreeMap<>(new Comparator<Integer>() {
                    @Override
                    public int compare(Integer obj1, Integer obj2) {
                        // 升序排序
                        return obj1.compareTo(obj2);
                    }
                });
                for (int j = 0; j < codeItemBean.getData().size(); j++) {
                    List<MyInfoTotalBean.CodeItemBean.DataBean> templist = new ArrayList<MyInfoTotalBean.CodeItemBean.DataBean>();
                    for (int k = 0; k < dataList.size(); k++) {
                        if (codeItemBean.getData().get(j).getTypeId() == dataList.get(k).getTypeId()) {
                            templist.add(dataList.get(k));
                        }

                    }
                    map.put(codeItemBean.getData().get(j).getTypeId(), templist);
                }
                for (List<MyInfoTotalBean.CodeItemBean.DataBean> value : map.values()) {
                    String title = "", content = "";

                    // Here commas go only between names, so "a" and "b" give "a,b".
                    Collections.sort(value);
                    for (int j = 0; j < value.size(); j++) {
                        if (j == 0) {
                            title = value.get(j).getCodeName();
                            content += value.get(j).getCodeItemName();
                        } else {
                            title = value.get(j).getCodeName();
                            content += "," + value.get(j).getCodeItemName();
                        }

                    }
                    CenterDataBean centerDataBean = new CenterDataBean();
                    centerDataBean.setTitle(title);
                    centerDataBean.setContent(content);
                    list.add(centerDataBean);
                }
                if (list.size() > 0) {
                    Bundle dataBundle = new Bundle();
                    dataBundle.putSerializable("data", list);
                    DataFragment dataFragment = new DataFragment();
                    dataFragment.setArguments(dataBundle);
                    mFragments.add(dataFragment);
                } else {
                    mTitles.remove(infoTotalBean.getCodeItem().get(i).getCodeInfoName());
                }

            }
        }
        // A new adapter is created on every load over the rebuilt lists, so the pager never shows
        // fragments from the previous profile.
        PagerAdapter adapter = new PagerAdapter(getSupportFragmentManager());
        noScrollViewPager.setAdapter(adapter);
        slidingTabLayout1.setViewPager(noScrollViewPager, mTitles);
        // Moving to page 1 first means the second call is a real page change that fires the
        // selection listeners, even when selectedTabIndex is 0. Two pages always exist.
        noScrollViewPager.setCurrentItem(1);
        noScrollViewPager.setCurrentItem(selectedTabIndex);
        // Remembers the chosen tab so the next reload and the edit screen open the same one.
        slidingTabLayout1.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                selectedTabIndex = position;
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }


    private PayBean payBean;


    /**
     * Creates an order for the first goods item as a gift to the viewed member and passes the
     * returned pay string to the Alipay SDK. It needs goodsBean, which exists whenever the gift
     * dialog does. It reads "onLine" from the launching intent's extras, so those extras must be
     * present.
     */
    private void payZhiFuBao() {

        Map<String, String> maps = new HashMap<>();
        maps.put("userId", SPUtils.getSharedStringData(mContext, "id"));
        maps.put("byGiveUserId", userId);
        maps.put("payWay", "2");
        maps.put("cafeId", "");
        maps.put("goodsIds", goodsBean.getGoods().get(0).getId());
        maps.put("orderNote", "");
        maps.put("onLine", getIntent().getExtras().getString("onLine"));
        ParamsSignBean paramsSignBean1 = ParamsSignUtils.getParamsSign(maps);
        OkGo.<BaseResponse<PayBean>>post("https://api.example/carvingtime/order/addOrder.action")
                .tag(this)
                .params("sign", paramsSignBean1.getSignParamsStr())
                .params("timestamp", paramsSignBean1.getTime())
                .params(maps, true)
                .execute(new DialogCallback<BaseResponse<PayBean>>(mContext) {
                    @Override
                    public void onSuccess(Response<BaseResponse<PayBean>> response) {
                        payBean = response.body().data;
                        // The SDK result is passed on through mHandler, which belongs to the main
                        // thread, so the dialogs are changed there.
                        AlipayRequest.StartAlipay(FriendsDetailsActivity.this, payBean.getPay(), new PayCallback() {
                            @Override
                            public void payResult(Map<String, String> resultMap) {
                                Message msg = new Message();
                                msg.what = ALI_SDK_PAY_FLAG;
                                msg.obj = resultMap;
                                mHandler.sendMessage(msg);
                            }
                        });
                    }
                });
    }

    /**
     * Sends the same order request with a different payWay and without orderNote or onLine. The
     * returned WeChat pay data goes to WXPayEntryActivity, and "payType" is stored as 2 before
     * that screen starts.
     */
    private void payWeiXin() {
        Map<String, String> maps = new HashMap<>();
        maps.put("userId", SPUtils.getSharedStringData(mContext, "id"));
        maps.put("byGiveUserId", userId);
        maps.put("payWay", "1");
        maps.put("cafeId", "");
        maps.put("goodsIds", goodsBean.getGoods().get(0).getId());
        ParamsSignBean paramsSignBean1 = ParamsSignUtils.getParamsSign(maps);
        OkGo.<BaseResponse<WxPayBean>>post("https://api.example/carvingtime/order/addOrder.action")
                .tag(this)
                .params("sign", paramsSignBean1.getSignParamsStr())
                .params("timestamp", paramsSignBean1.getTime())
                .params(maps, true)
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
        switch (event.message) {
            case "pay_success_my":
                giftDialog.dismiss();
                giftDialogSuccess.show();
                break;
        }
    }


    /**
     * True only after the goods query returned at least one item and giftDialog was built;
     * onViewClicked checks it before touching giftDialog.
     */
    private boolean giftFlag = false;

    /**
     * Builds the bottom gift dialog once per successful goods query, showing the first item's
     * price. Its two payment CheckBoxes work as a pair in which exactly one stays checked.
     */
    private void giftDialog(QueryGoodsPriceBean.DataBean bean) {

        giftDialog = new Dialog(mContext, R.style.BottomDialogTheme);
        Window window = giftDialog.getWindow();
        window.setGravity(Gravity.BOTTOM); //设置从底部进入

        // 设置进入的动画
        window.setWindowAnimations(R.style.PopupAnimation);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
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
        DecimalFormat df = new DecimalFormat("#0.00"); //保留两位小数点，少的自动补零。
        // For example, a price of 5 shows "5.00" and 12.5 shows "12.50".
        money.setText(""+df.format(bean.getGoods().get(0).getPrice()));
        // Tapping a row or its CheckBox checks that method and unchecks the other. Because the
        // CheckBox listeners force it back to checked, a second tap cannot leave both boxes
        // unchecked.
        weixinPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                weixin.setChecked(true);
                zhifubao.setChecked(false);
            }
        });
        zhifubaoPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                zhifubao.setChecked(true);
                weixin.setChecked(false);
            }
        });

        weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                weixin.setChecked(true);
                zhifubao.setChecked(false);
            }
        });

        zhifubao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                zhifubao.setChecked(true);
                weixin.setChecked(false);
            }
        });
        // The two checks are independent, but with exactly one box checked only one payment
        // starts. WeChat is used only when the app is installed and supports the API; otherwise a
        // toast is shown and nothing is ordered.
        nowSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (weixin.isChecked()) {
                    if (isWXAppInstalledAndSupported()) {
                        payWeiXin();
                    } else {
                        ToastUitl.showToastWithImg("未安装微信", R.drawable.no_wx_icon, Toast.LENGTH_SHORT);
                    }
                }
                if (zhifubao.isChecked()) {
                    payZhiFuBao();
                }
            }
        });
        giftDialog.setContentView(itemView);
        giftDialog.setCancelable(true);
    }

    /**
     * Returns true only when the WeChat app is installed and also reports API support.
     */
    private boolean isWXAppInstalledAndSupported() {
        //创建微信 API
        IWXAPI msgApi = WXAPIFactory.createWXAPI(mContext, null);
        //将应用 APP_ID 注册到微信中
        msgApi.registerApp("YOUR_WEIXIN_APP_ID");
        boolean isWXAppInstalled = msgApi.isWXAppInstalled();

        boolean isWXAppSupportAPI = msgApi.isWXAppSupportAPI();

        return isWXAppInstalled && isWXAppSupportAPI;
    }


    /**
     * Builds the success dialog once; its leave-message button closes it and opens the message
     * dialog in its place.
     */
    private void giftDialogSuccess() {

        giftDialogSuccess = new Dialog(mContext, R.style.BottomDialogTheme);
        Window window = giftDialogSuccess.getWindow();
        window.setGravity(Gravity.BOTTOM); //设置从底部进入

        // 设置进入的动画
        window.setWindowAnimations(R.style.PopupAnimation);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        View itemView = View.inflate(mContext, R.layout.main_gift_dialog_item_success, null);
        TextView leaveMessageBtn = itemView.findViewById(R.id.main_gift_dialog_succsee_leave_message);
        ImageView imgRight = itemView.findViewById(R.id.image_right);
        imgRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                giftDialogSuccess.dismiss();
            }
        });
        leaveMessageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                giftDialogSuccess.dismiss();
                leaveMessageDialog.show();
            }
        });
        giftDialogSuccess.setContentView(itemView);
        giftDialogSuccess.setCancelable(true);

    }


    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ALI_SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);

                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        giftDialog.dismiss();
                        giftDialogSuccess.show();
                    } else {
                        // Any other status is reported as a cancelled payment, and the gift dialog
                        // stays open so the user can retry.
                        ToastUitl.showLong("取消支付", false);
                    }
                    break;
                }
            }
        }
    };
    /**
     * Builds the message dialog once in onCreate. Its location line is read from shared
     * preferences at that moment, using the same city and area rule as the profile, and is not
     * refreshed while the activity lives.
     */
    private void leaveMessageDialog(){
        leaveMessageDialog = new Dialog(mContext, R.style.BottomDialogTheme);
        Window window = leaveMessageDialog.getWindow();
        window.setGravity(Gravity.BOTTOM); //设置从底部进入

        // 设置进入的动画
        window.setWindowAnimations(R.style.PopupAnimation);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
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
        String city;
        if (!TextUtils.isEmpty(SPUtils.getSharedStringData(mContext, "userCity")) && !"null"
                .equals(SPUtils.getSharedStringData(mContext, "userCity"))) {
            if (!TextUtils.isEmpty(SPUtils.getSharedStringData(mContext, "userpAreas")) && !"null"
                    .equals(SPUtils.getSharedStringData(mContext, "userpAreas"))) {
                city = SPUtils.getSharedStringData(mContext, "userCity") + " " + SPUtils.getSharedStringData(mContext,"userpAreas");
            } else {
                city = SPUtils.getSharedStringData(mContext, "userCity");
            }
        } else {
            if (!TextUtils.isEmpty(SPUtils.getSharedStringData(mContext, "userpAreas")) && !"null"
                    .equals(SPUtils.getSharedStringData(mContext, "userpAreas"))) {
                city = SPUtils.getSharedStringData(mContext,"userpAreas") ;
            } else {
                city = "暂无";
            }
        }
        address.setText(city);
        // Closing the dialog by any means clears the draft.
        leaveMessageDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                content.setText("");
            }
        });
        // Limits the message to 100 characters.
        content.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
        nowSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Whitespace-only text counts as empty, and the text sent is trimmed.
                if (TextUtils.isEmpty(content.getText().toString().trim())){
                    ToastUitl.showShort("消息不能为空",false);
                }else {
                    sendLeaveMessage(content,content.getText().toString().trim());
                }

            }
        });
        leaveMessageDialog.setContentView(itemView);
        leaveMessageDialog.setCancelable(true);
    }




    /**
     * Records that the viewer opened this member's profile; the response is only logged.
     */
    private void addViewRecord() {
        Map<String, String> maps = new HashMap<>();
        maps.put("sendMemberId", SPUtils.getSharedStringData(mContext, "id"));
        maps.put("receiveMemberId", userId);

        ParamsSignBean paramsSignBean = ParamsSignUtils.getParamsSign(maps);
        OkGo.<BaseResponse<Integer>>post("https://api.example/carvingtime/viewRecord/add.action")
                .tag(this)
                .params("sign", paramsSignBean.getSignParamsStr())
                .params("timestamp", paramsSignBean.getTime())
                .params(maps, true)
                .execute(new JsonCallback<BaseResponse<Integer>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<Integer>> response) {
                        LogUtils.e("" + String.valueOf(response.body().data));
                    }
                });


    }

    /**
     * Sends the trimmed text to the viewed member with fixed pId and type values. A server code of
     * 1001 counts as success: the draft is cleared, the record icon turns filled and the dialog
     * closes. Any other code shows the server's msg and keeps the dialog open.
     */
    private void sendLeaveMessage(final EditText contentEdit,String content) {
        Map<String, String> maps = new HashMap<>();
        maps.put("sendMemberId", SPUtils.getSharedStringData(mContext, "id"));
        maps.put("receiveMemberId", userId);
        maps.put("content", content);
        maps.put("pId", "0");
        maps.put("type", "1");
        ParamsSignBean paramsSignBean = ParamsSignUtils.getParamsSign(maps);
        OkGo.<BaseResponse<Integer>>post("https://api.example/carvingtime/leaveMessage/add.action")
                .tag(this)
                .params("sign", paramsSignBean.getSignParamsStr())
                .params("timestamp", paramsSignBean.getTime())
                .params(maps, true)
                .execute(new DialogCallback<BaseResponse<Integer>>(mContext) {
                    @Override
                    public void onSuccess(Response<BaseResponse<Integer>> response) {
                        if (response.body().code == 1001){
                            ToastUitl.showShort("发送成功",true);
                            contentEdit.setText("");
                            recordImg.setImageResource(R.drawable.history_love_y);
                            leaveMessageDialog.dismiss();
                        }else {
                            ToastUitl.showShort(response.body().msg,false);
                        }

                    }
                });


    }


    /**
     * Fetches the gift goods. On code 1001 with a non-empty goods list, it stores goodsBean, sets
     * giftFlag and builds the gift dialog; otherwise the gift button keeps showing the retry
     * toast.
     */
    private void  queryGoodsData(){
        Map<String, String> maps = new HashMap<>();
        maps.put("cafeId","");
        ParamsSignBean paramsSignBean = ParamsSignUtils.getParamsSign(maps);
        OkGo.<BaseResponse<QueryGoodsPriceBean.DataBean>>post("https://api.example/carvingtime/cafe/queryGoodsByCafe.action")
                .tag(this)
                .params("sign", paramsSignBean.getSignParamsStr())
                .params("timestamp", paramsSignBean.getTime())
                .params(maps, true)
                .execute(new JsonCallback<BaseResponse<QueryGoodsPriceBean.DataBean>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<QueryGoodsPriceBean.DataBean>> response) {
                        if (response.body().code == 1001){
                            goodsBean = response.body().data;
                            if (goodsBean.getGoods() != null && goodsBean.getGoods().size() > 0){
                                giftFlag = true;
                                giftDialog(goodsBean);
                            }
                        }

                    }
                });
    }

    @OnClick({R.id.my_info_gift_layout, R.id.my_info_message_layout,R.id.my_info_record_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.my_info_gift_layout:
                // WeChat is preselected before the dialog shows, so it always opens with exactly
                // one method checked; without goods data the dialog does not exist, so only a
                // toast is shown.
                if (giftFlag){
                    ((CheckBox) giftDialog.findViewById(R.id.main_gift_dialog_weixin_ck)).setChecked(true);
                    ((CheckBox) giftDialog.findViewById(R.id.main_gift_dialog_zhifubao_ck)).setChecked(false);
                    giftDialog.show();
                }else {
                    ToastUitl.showShort("未获取到礼物金额，请稍后再试",false);

                }

                break;
            case R.id.my_info_message_layout:
                leaveMessageDialog.show();
                break;
            case R.id.my_info_record_layout:
                Bundle bundle = new Bundle();
                bundle.putString("memberId2",userId);
                // Reads the loaded profile, so it needs infoTotalBean from a finished initData;
                // until then the tap does nothing.
                if (infoTotalBean == null) break;
                bundle.putString("userName",infoTotalBean.getUser().getUserName());
                startActivity(RecordActivity.class,bundle);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so the destroyed activity no longer receives
        // events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Serves fragments directly from mFragments. Because getItemPosition returns POSITION_NONE,
     * the pager treats every existing page as gone when the data changes and asks getItem for each
     * one again.
     */
    public class PagerAdapter extends FragmentStatePagerAdapter {
        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            // The count follows mFragments, which always matches mTitles in size, so tabs and
            // pages line up.
            return mFragments.size();
        }
    }
}
