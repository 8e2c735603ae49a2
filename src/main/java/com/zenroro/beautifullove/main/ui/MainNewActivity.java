/*
 * Hosts the main screen: a start-side navigation drawer whose header shows the member's photo,
 * name, gift count and gift money, plus a content area that swaps between two fragments when the
 * right-hand image is tapped. Each network call signs its parameters with ParamsSignUtils and
 * sends them by OkGo POST. The responses write to the drawer header (leftView) and to the shared
 * preference "wxauthorizatiflag", which the withdrawal entry later reads. initView must inflate
 * the header and create the fragments before any profile response arrives or any handler touches
 * mainNewFragment3. Push alias binding and the tapped-notification redirect both read values
 * stored under SPUtils keys such as "id", "login_state" and "push_uuid".
 */
package com.zenroro.beautifullove.main.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.design.internal.NavigationMenuView;
import android.support.design.widget.NavigationView;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.obnotia.mylibrary.alipay.PayResult;
import com.obnotia.mylibrary.base.BaseActivity;
import com.obnotia.mylibrary.basebean.BaseResponse;
import com.obnotia.mylibrary.callback.DialogCallback;
import com.obnotia.mylibrary.callback.JsonCallback;
import com.obnotia.mylibrary.commonutils.AppUtils;
import com.obnotia.mylibrary.commonutils.ImageLoaderUtils;
import com.obnotia.mylibrary.commonutils.LogUtils;
import com.obnotia.mylibrary.commonutils.SystemUtil;
import com.obnotia.mylibrary.commonutils.ToastUitl;
import com.zenroro.beautifullove.R;
import com.zenroro.beautifullove.app.DataBean;
import com.zenroro.beautifullove.app.NotifiBean;
import com.zenroro.beautifullove.app.NotificationIntoUtils;
import com.zenroro.beautifullove.center.ui.FriendsDetailsActivity;
import com.zenroro.beautifullove.common.bean.ParamsSignBean;
import com.zenroro.beautifullove.common.utils.JPushSetUtils;
import com.zenroro.beautifullove.common.utils.ParamsSignUtils;
import com.zenroro.beautifullove.common.utils.SPUtils;
import com.zenroro.beautifullove.login.UserAgreementActivity;
import com.zenroro.beautifullove.login.utils.LocationManager;
import com.zenroro.beautifullove.main.bean.GiftNumPriceBean;
import com.zenroro.beautifullove.main.bean.UserWxBean;
import com.zenroro.beautifullove.main.bean.VersionUpdataBean;
import com.zenroro.beautifullove.main.fragement.MainNewFragment;
import com.zenroro.beautifullove.main.fragement.MainNewFragment2;
import com.zenroro.beautifullove.main.fragement.MainNewFragment3;
import com.zenroro.beautifullove.main.fragement.VersionUpdateFragment;
import com.zenroro.beautifullove.view.ButtonUtils;
import com.github.siyamed.shapeimageview.CircularImageView;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * Implements the navigation listener only so the drawer's NavigationView can report item taps; the
 * drawer entries themselves are wired by initLeftViewListener on the header views.
 */
public class MainNewActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener {

    private DrawerLayout drawer;
    private ImageView rightBack;
    private CircularImageView leftBack;
    private LinearLayout right;
    private NavigationView left;
    /**
     * Set true by any drawer slide and cleared only when the drawer fully closes; while true,
     * touches on the right panel are forwarded to the navigation view.
     */
    private boolean isDrawer = false;
    /**
     * True while MainNewFragment3 is the visible fragment; the right image click flips it and
     * swaps which fragment is shown.
     */
    private boolean flag = true;
    /**
     * Holds the data of the last auth query that returned code 1001.
     */
    private UserWxBean userWxBean;
    public int type = 1;
    private MainNewFragment mainNewFragment;
    private MainNewFragment2 mainNewFragment2;
    private MainNewFragment3 mainNewFragment3;
    /**
     * Inflated drawer header; both gift-summary callbacks and initLeftViewListener look up child
     * views in it, so it must be set in initView before those run.
     */
    private View leftView;
    /**
     * Static, so the value is shared by every instance and readable from other classes; initView
     * sets it to 1 each time it runs.
     */
    public static int isPush;


    @Override
    public int getLayoutId() {
        return R.layout.main_new_activity;
    }

    @Override
    protected void onResume() {
        super.onResume();
        LocationManager.getManager().startLocation();
        getWxAuthorization();
        // The sign and timestamp are computed from this map, so every entry must be put before
        // getParamsSign is called.
        Map<String, String> params = new HashMap<>();
        params.put("memberId", SPUtils.getSharedStringData(mContext, "id"));
        ParamsSignBean paramsSignBean = ParamsSignUtils.getParamsSign(params);
        // tag(this) groups the request under this activity, so OkGo can cancel all of this
        // screen's requests together by tag.
        OkGo.<BaseResponse<GiftNumPriceBean>>post("https://service.example/carvingtime/order/getGiftNumByMemberId.action")
                .tag(this)
                .params("sign", paramsSignBean.getSignParamsStr())
                .params("timestamp", paramsSignBean.getTime())
                .params(params, true)
                .execute(new JsonCallback<BaseResponse<GiftNumPriceBean>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<GiftNumPriceBean>> response) {
                        // Only code 1001 with non-null data updates the header; any other code or
                        // a failed request leaves the previously shown values in place.
                        if (response.body().code == 1001) {
                            if (response.body().data != null) {

                                // Appending "" turns a null photo into the text "null" rather than
                                // throwing; the last argument is the placeholder image.
                                ImageLoaderUtils.displayHead(mContext, leftView.findViewById(R.id.main_personl_center_iv_person), response.body().data.getPhoto() + "", R.drawable.center_default_heard_img);
                                ImageLoaderUtils.displayHead(mContext, leftBack, response.body().data.getPhoto() + "", R.drawable.navigation_default_heard_img);
                                ((TextView) leftView.findViewById(R.id.main_personl_center_tv_name)).setText(response.body().data.getUserName() + "");
                                ((TextView) leftView.findViewById(R.id.main_personl_center_tv_name1)).setText("点击查看和编辑");
                                ((TextView) leftView.findViewById(R.id.main_personl_center_gift_num)).setText(response.body().data.getTotalNum() + "份礼物");
                                // The "0.00" pattern always prints two decimals: 12.5 becomes
                                // "12.50" and 3 becomes "3.00", shown as "礼物金 ¥ 12.50".
                                DecimalFormat decimalFormat = new DecimalFormat("0.00");
                                ((TextView) leftView.findViewById(R.id.main_personl_center_price)).setText("礼物金 ¥ " + decimalFormat.format(response.body().data.getTotalPrices()));
                            }
                        }

                    }
                });
        // Guarded because the unread count can only be requested once initFragment has set the
        // fragment.
        if (mainNewFragment3 != null) {
            mainNewFragment3.getUnreadNum();
        }
    }

    /**
     * Walks the direct children of the navigation view and, on each NavigationMenuView found,
     * hides the vertical scrollbar and the overscroll glow; a null view does nothing.
     */
    private void disableNavigationViewScrollbars(NavigationView navigationView) {
        if (navigationView != null) {
            for (int i = 0; i < navigationView.getChildCount(); i++) {
                View view = navigationView.getChildAt(i);
                if (view instanceof NavigationMenuView) {
                    NavigationMenuView menuView = (NavigationMenuView) navigationView.getChildAt(i);
                    if (menuView != null) {
                        menuView.setVerticalScrollBarEnabled(false);
                        menuView.setOverScrollMode(View.OVER_SCROLL_NEVER);
                    }
                }
            }
        }
    }

    @Override
    public void initView() {
        // Turns off the base class's swipe-to-go-back for this screen.
        setSwipeBackEnable(false);
        isPush = 1;
        drawer = findViewById(R.id.main_drawer_layout);
        rightBack = findViewById(R.id.main_image_right);
        leftBack = findViewById(R.id.main_image_left);
        left = findViewById(R.id.main_nav_view);
        right = findViewById(R.id.main_right_view);
        // The same view as left, looked up again to attach the item listener and the header.
        NavigationView navigationView = findViewById(R.id.main_nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // Runs after the lookup because the menu view only exists as a child of the found
        // NavigationView.
        disableNavigationViewScrollbars(navigationView);
        //绑定侧滑栏
        leftView = navigationView.inflateHeaderView(R.layout.main_left_ietm_list_my);

        // The transaction is opened before initFragment, but initFragment commits its own add
        // first, so this show/hide is queued after the fragments are added.
        FragmentManager fragmentManager = getSupportFragmentManager();
        //开启事务
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        initFragment(savedInstanceState);
        // The list fragment starts visible, matching flag = true.
        transaction.show(mainNewFragment3);
        transaction.hide(mainNewFragment2);
        // commitAllowingStateLoss does not throw if state has already been saved, but the change
        // can then be lost on restore.
        transaction.commitAllowingStateLoss();


        // Unlocked so the user can swipe the drawer open as well as tapping the avatar.
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        initLeftViewListener(leftView);
        // Sends the user id once per creation; the response is not used.
        updataTime();
        // Asks for the location permission; onResume starts the location, also once it is granted.
        LocationManager.getManager().registerLocation(this);
        //侧边栏头像，点击事件
        leftBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Opens the drawer from the start edge, the side the NavigationView sits on.
                drawer.openDrawer(Gravity.START);
            }
        });

        // Push aliases are bound only for a logged-in user; a logged-out user gets no alias and
        // push is not resumed.
        boolean isLogin = SPUtils.getSharedBooleanData(mContext, "login_state");
        if (isLogin) {
            // TextUtils.equals is an exact, case-sensitive match, so only a brand string of
            // exactly "XIAOMI" takes the MiPushClient path; every other brand uses JPush.
            if (TextUtils.equals(SystemUtil.getDeviceBrand(), "XIAOMI")) {
                //为别名绑定设备
                MiPushClient.setAlias(mContext, SPUtils.getSharedStringData(mContext, "push_uuid"), null);
                // Logs the alias just bound, read again from the same preference.
                LogUtils.e("小米注册的别名alias:" + SPUtils.getSharedStringData(mContext, "push_uuid"));
                MiPushClient.enablePush(mContext);
            } else {
                // Resumes JPush in case it was stopped, then binds the stored push_uuid as the
                // alias.
                JPushInterface.resumePush(mContext);
                JPushSetUtils.setAlias(SPUtils.getSharedStringData(mContext, "push_uuid"), mContext);
            }
        }

        // Each tap toggles between the two fragments and swaps the icon, so the icon and the flag
        // always change together.
        rightBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // flag true means the list fragment is showing, so the tap switches to
                // MainNewFragment2.
                if (flag) {
                    flag = false;
                    // The card icon is shown while MainNewFragment2 is visible.
                    rightBack.setImageResource(R.drawable.main_right_card);
                    //Fragment
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    //开启事务
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.show(mainNewFragment2);
                    transaction.hide(mainNewFragment3);
                    transaction.commitAllowingStateLoss();
                } else {
                    flag = true;
                    // The list icon is shown while MainNewFragment3 is visible.
                    rightBack.setImageResource(R.drawable.main_right_list);
                    //Fragment
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    //开启事务
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.show(mainNewFragment3);
                    transaction.hide(mainNewFragment2);
                    transaction.commitAllowingStateLoss();
                }
            }

        });

        //侧滑栏触屏时触发的事件
        right.setOnTouchListener(new View.OnTouchListener() {
            // The right panel covers the screen, so while the drawer is moving or open its touches
            // must reach the navigation view or the drawer could not be used.
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // drawer被打开时,将触屏事件传递给nav_view
                if (isDrawer) {
                    // Returns the navigation view's own result, so a handled touch is consumed
                    // here.
                    return left.dispatchTouchEvent(motionEvent);
                }
                // With the drawer closed, returning false leaves the touch to normal handling.
                return false;
            }
        });
        drawer.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                // Even a partial slide that springs back sets the flag; only onDrawerClosed clears
                // it.
                isDrawer = true;
                //抽屉滑动时，右侧布局跟随抽屉移动
                WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                Display defaultDisplay = wm.getDefaultDisplay();
                // Lays the right panel out starting at the drawer's right edge with the full
                // screen size. For example, a drawer right edge of 300 px on a 1080×1920 display
                // gives bounds (300, 0, 1380, 1920), so the content slides along with the drawer.
                right.layout(left.getRight(), 0, left.getRight() + defaultDisplay.getWidth(), defaultDisplay.getHeight());
            }

            @Override
            public void onDrawerOpened(View drawerView) {

            }

            @Override
            public void onDrawerClosed(View drawerView) {
                // Stops forwarding touches from the right panel once the drawer is fully closed.
                isDrawer = false;
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });

    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Returns true so the tapped item shows as selected; no navigation happens here.
        return true;
    }

    /**
     * Writes the auth result to the "wxauthorizatiflag" preference, which the withdrawal entry
     * reads. Code 1001 stores true and the response data; any other code or a network error stores
     * false.
     */
    private void getWxAuthorization() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", SPUtils.getSharedStringData(mContext, "id"));
        ParamsSignBean paramsSignBean = ParamsSignUtils.getParamsSign(params);
        OkGo.<BaseResponse<UserWxBean>>post("https://service.example/carvingtime/userMember/queryUserWXAuthByUserId.action")
                .tag(this)
                .params("sign", paramsSignBean.getSignParamsStr())
                .params("timestamp", paramsSignBean.getTime())
                .params(params, true)
                .execute(new JsonCallback<BaseResponse<UserWxBean>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<UserWxBean>> response) {
                        if (response.body().code == 1001) {
                            userWxBean = response.body().data;
                            SPUtils.setSharedBooleanData(mContext, "wxauthorizatiflag", true);
                        } else {
                            SPUtils.setSharedBooleanData(mContext, "wxauthorizatiflag", false);
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<UserWxBean>> response) {
                        // A network failure counts as not authorized, so the withdrawal entry
                        // opens WxAuthorizationActivity.
                        SPUtils.setSharedBooleanData(mContext, "wxauthorizatiflag", false);
                    }
                });
    }

    /**
     * Posts the user id to the time endpoint; on success nothing is done with the body.
     */
    private void updataTime() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", SPUtils.getSharedStringData(mContext, "id"));
        ParamsSignBean paramsSignBean = ParamsSignUtils.getParamsSign(params);
        OkGo.<BaseResponse<UserWxBean>>post("https://service.example/carvingtime/punchClock/updateTime.action")
                .tag(this)
                .params("sign", paramsSignBean.getSignParamsStr())
                .params("timestamp", paramsSignBean.getTime())
                .params(params, true)
                .execute(new JsonCallback<BaseResponse<UserWxBean>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<UserWxBean>> response) {
                        if (response.body().code == 1001) {

                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<UserWxBean>> response) {
                        // Errors go to JsonCallback's default handling.
                        super.onError(response);
                    }
                });
    }

    @Override
    public void initData() {
        // Starts the version check first; its callback shows the update dialog only when the
        // versions differ.
        getVersion();

        //角标消除
        ShortcutBadger.removeCount(mContext);
        //获取是否绑定微信
        getWxAuthorization();
        //获取个人信息
        Map<String, String> params = new HashMap<>();
        // Same gift-summary request and header update as in onResume, run once when the data is
        // first set up.
        params.put("memberId", SPUtils.getSharedStringData(mContext, "id"));
        ParamsSignBean paramsSignBean = ParamsSignUtils.getParamsSign(params);
        // Both requests use the same tag, so cancelling by tag covers them too.
        OkGo.<BaseResponse<GiftNumPriceBean>>post("https://service.example/carvingtime/order/getGiftNumByMemberId.action")
                .tag(this)
                .params("sign", paramsSignBean.getSignParamsStr())
                .params("timestamp", paramsSignBean.getTime())
                .params(params, true)
                .execute(new JsonCallback<BaseResponse<GiftNumPriceBean>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<GiftNumPriceBean>> response) {
                        // Only code 1001 with non-null data fills the header; other codes leave it
                        // unchanged.
                        if (response.body().code == 1001) {
                            if (response.body().data != null) {

                                ImageLoaderUtils.displayHead(mContext, leftView.findViewById(R.id.main_personl_center_iv_person), response.body().data.getPhoto() + "", R.drawable.center_default_heard_img);
                                ImageLoaderUtils.displayHead(mContext, leftBack, response.body().data.getPhoto() + "", R.drawable.navigation_default_heard_img);
                                ((TextView) leftView.findViewById(R.id.main_personl_center_tv_name)).setText(response.body().data.getUserName() + "");
                                ((TextView) leftView.findViewById(R.id.main_personl_center_tv_name1)).setText("点击查看和编辑");
                                ((TextView) leftView.findViewById(R.id.main_personl_center_gift_num)).setText(response.body().data.getTotalNum() + "份礼物");
                                // Formats the total with exactly two decimals, e.g. 7 → "7.00".
                                DecimalFormat decimalFormat = new DecimalFormat("0.00");
                                ((TextView) leftView.findViewById(R.id.main_personl_center_price)).setText("礼物金 ¥ " + decimalFormat.format(response.body().data.getTotalPrices()));
                            }
                        }

                    }
                });


        // Opened by a tapped push while the app was not running: go on to the screen it names.
        if ("push".equals(getIntent().getStringExtra("push"))) {
            // Both beans come from serializable intent extras and are passed through unchanged;
            // this runs only when the "push" extra equals "push".
            NotificationIntoUtils.toActivity(mContext, (NotifiBean) getIntent().getSerializableExtra("notifiBean"),
                    (DataBean) getIntent().getSerializableExtra("dataBean"));
        }
    }

    /**
     * One listener serves every drawer entry and dispatches on the clicked view's id.
     */
    private void initLeftViewListener(View leftView) {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that ButtonUtils reports as too close to the previous one are dropped, so a
                // double tap opens only one screen.
                if (!ButtonUtils.isFastDoubleClick()) {
                    Bundle mBundle;
                    switch (v.getId()) {
                        //个人信息
                        case R.id.rl_person:
                            // Uses the base class's startActivity(Class) helper.
                            startActivity(FriendsDetailsActivity.class);
                            break;
                        //积分提现
                        case R.id.main_personl_center_withdrawal:
                            // Reads the flag from the latest getWxAuthorization result, which is
                            // refreshed on every resume.
                            if (SPUtils.getSharedBooleanData(mContext, "wxauthorizatiflag")) {
                                // An empty bundle is passed; WithdrawalActivity receives no extras
                                // from here.
                                mBundle = new Bundle();
                                startActivity(WithdrawalActivity.class, mBundle);
                            } else {
                                // Without the stored true flag, the user is sent to authorize
                                // first.
                                startActivity(WxAuthorizationActivity.class);
                            }
                            break;
                        //为ta设置条件
                        case R.id.main_personl_center_mydata:
                            startActivity(SetConditionsForTaActivity.class);
                            break;
                        //用户协议
                        case R.id.main_personl_center_useragreement:
                            // UserAgreementActivity receives a page title and a URL, and the same
                            // activity serves several static pages.
                            mBundle = new Bundle();
                            mBundle.putString("title", "用户协议");
                            mBundle.putString("url", "https://service.example/carvingtime/html/useragreement.html");
                            startActivity(UserAgreementActivity.class, mBundle);
                            break;
                        //联系我们
                        case R.id.main_person_center_servicetelephone:
                            mBundle = new Bundle();
                            mBundle.putString("title", "联系我们");
                            mBundle.putString("url", "https://service.example/carvingtime/html/servicetel.html");
                            startActivity(UserAgreementActivity.class, mBundle);
                            break;
                        //投诉及建议
                        case R.id.main_personl_center_complaints:
                            startActivity(ComplaintsActivity.class);
                            break;
                        //版本更新
                        case R.id.main_personl_center_versionupdata:
                            // Hands the update page to whatever app handles ACTION_VIEW for a web
                            // URL rather than showing it in-app.
                            Intent intent = new Intent();
                            intent.setData(Uri.parse("https://service.example/carvingtime/html/versionupdate.html"));
                            intent.setAction(Intent.ACTION_VIEW);
                            startActivity(intent);
                            break;
                        //关于我们
                        case R.id.main_personl_center_aboutus:
                            Bundle bundle = new Bundle();
                            bundle.putString("title", "关于我们");
                            bundle.putString("url", "https://service.example/carvingtime/html/aboutus.html");
                            startActivity(UserAgreementActivity.class, bundle);
                            break;
                        // This view is looked up on the activity, not on the header; the case
                        // falls through into default, which only breaks.
                        case R.id.set_exit_login_layout:
                            startActivity(SettingActivity.class);

                        default:
                            break;
                    }
                }

            }
        };
        // Only the views registered here reach the listener; an id handled in the switch but not
        // registered never fires.
        leftView.findViewById(R.id.rl_person).setOnClickListener(listener);
        leftView.findViewById(R.id.main_personl_center_mydata).setOnClickListener(listener);
        leftView.findViewById(R.id.main_personl_center_useragreement).setOnClickListener(listener);
        leftView.findViewById(R.id.main_person_center_servicetelephone).setOnClickListener(listener);
        leftView.findViewById(R.id.main_personl_center_complaints).setOnClickListener(listener);
        leftView.findViewById(R.id.main_personl_center_versionupdata).setOnClickListener(listener);
        leftView.findViewById(R.id.main_personl_center_aboutus).setOnClickListener(listener);
        leftView.findViewById(R.id.main_personl_center_withdrawal).setOnClickListener(listener);
        // Looked up with the activity's findViewById because this entry is not part of the
        // inflated header.
        findViewById(R.id.set_exit_login_layout).setOnClickListener(listener);

    }

    /**
     * Builds the update dialog from the server bean: the title takes the content plus the version
     * in parentheses, so version "2.1" gives "(2.1)". isforceupdate is passed to the fragment as
     * the update type.
     */
    protected void showUpdataDialog(VersionUpdataBean bean) {
        //自定义版本更新Fragment
        final VersionUpdateFragment mdf = new VersionUpdateFragment();
        mdf.setmTitle(bean.getContent(), "(" + bean.getVersion() + ")");
        mdf.setmUpdataType(bean.getIsforceupdate());
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        // The dialog is committed through the fade transaction under the tag "versionUpdata".
        mdf.show(ft, "versionUpdata");
        mdf.setListener(new VersionUpdateFragment.onClickForVresionUpdata() {
            @Override
            public void cancleDialog() {
                // Cancel only dismisses the dialog; the user stays on the current version.
                mdf.dismiss();
            }

            @Override
            public void okDialog() {
                // Opens the update page in an external viewer and does not dismiss the dialog
                // itself.
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse("https://service.example/carvingtime/html/versionupdate.html");
                intent.setData(content_url);
                startActivity(intent);
            }
        });
    }

    /**
     * Created as a field on the main thread, so handleMessage runs on the main looper and may
     * touch views and fragments.
     */
    @SuppressLint("HandlerLeak")
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            //支付宝支付结果
            if (msg.what == 0x1111) {
                @SuppressWarnings("unchecked")
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                @SuppressWarnings("unused")
                String resultInfo = payResult.getResult();
                // PayResult is built from the Map carried in msg.obj.
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    // On success the list fragment shows its dialog; mainNewFragment3 must already
                    // exist.
                    mainNewFragment3.setDialog();
                } else {
                    // Any status other than "9000", including failures, is reported as a cancel.
                    ToastUitl.showLong("取消支付", false);
                }
            }
        }
    };

    /**
     * Signs with no parameters and parses the raw string body with Gson instead of using a typed
     * callback.
     */
    private void getVersion() {
        ParamsSignBean paramsSignBean = ParamsSignUtils.getParamsSign();
        OkGo.<String>post("https://service.example/carvingtime/app/queryAppByLast.action")
                .tag(this)
                .params("sign", paramsSignBean.getSignParamsStr())
                .params("timestamp", paramsSignBean.getTime())
                .execute(new DialogCallback<String>(mContext) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        VersionUpdataBean bean = new Gson().fromJson(response.body(), VersionUpdataBean.class);
                        // Compares by plain string equality, so any difference shows the dialog,
                        // even a server version that is older than the installed one: "1.2.0"
                        // against "1.2.1" shows it, while "1.2.0" against "1.2.0" does not.
                        if (!AppUtils.getVersionName(mContext).equals(bean.getVersion())) {
                            showUpdataDialog(bean);
                        }
                    }
                });

    }

    /**
     * Creates both fragments on first launch and looks them up by tag after recreation; the tags
     * must match the ones used in add.
     */
    private void initFragment(Bundle savedInstanceState) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        //开启事务
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // After recreation the FragmentManager has already restored the fragments, so adding new
        // ones would stack duplicates in the container.
        if (savedInstanceState != null) {
            mainNewFragment3 = (MainNewFragment3) getSupportFragmentManager().findFragmentByTag("mainNewFragment3");
            mainNewFragment2 = (MainNewFragment2) getSupportFragmentManager().findFragmentByTag("mainNewFragment2");
        } else {
            mainNewFragment3 = new MainNewFragment3();
            mainNewFragment2 = new MainNewFragment2();
            // 添加
            transaction.add(R.id.main_framelayout, mainNewFragment3, "mainNewFragment3");
            transaction.add(R.id.main_framelayout, mainNewFragment2, "mainNewFragment2");

        }
        // When restoring, this commits an empty transaction, which has no effect.
        transaction.commit();
    }

    /**
     * Time of the last back press that showed the exit hint; 0 means none yet.
     */
    private long mPressedTime = 0;

    @Override
    public void onBackPressed() {
        // Looks the drawer up again into a local that shadows the field; it is the same view.
        DrawerLayout drawer = findViewById(R.id.main_drawer_layout);
        // With the drawer open, back only closes it.
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        } else {
            long mNowTime = System.currentTimeMillis();
            // A second press within 2000 ms sends the app to the background. For example, a first
            // press at 10000 ms gives 10000 − 0 > 2000, so the hint shows and 10000 is stored; a
            // press at 11500 gives 1500, so the task moves back.
            if ((mNowTime - mPressedTime) > 2000) {
                ToastUitl.showLong("再按一次返回键返回到桌面", false);
                mPressedTime = mNowTime;
            } else {
                // moveTaskToBack keeps the activity alive in the background instead of finishing
                // it.
                moveTaskToBack(true);
            }
        }
    }
}
