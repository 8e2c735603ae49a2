/*
 * Runs a screen with a left navigation drawer and a badge that counts unaccepted gifts. initView
 * reads the request url from the launching intent and asks for location permission. It also fills
 * the drawer header from shared preferences and configures the drawer. initData builds the drawer
 * rows from two parallel arrays, attaches the adapter with this activity as the row listener, and
 * posts the first nearby-goods request. Header and toolbar clicks arrive in onViewClicked and
 * drawer row taps in onClick; most of them start another activity and close the drawer, while each
 * onResume asks for the gift count again.
 */
package com.zenroro.beautifullove.main.ui;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obnotia.mylibrary.base.BaseActivity;
import com.obnotia.mylibrary.basebean.BaseResponse;
import com.obnotia.mylibrary.callback.DialogCallback;
import com.obnotia.mylibrary.commonutils.ImageLoaderUtils;
import com.zenroro.beautifullove.R;
import com.zenroro.beautifullove.common.bean.ParamsSignBean;
import com.zenroro.beautifullove.common.manager.PermissionManager;
import com.zenroro.beautifullove.common.utils.ParamsSignUtils;
import com.zenroro.beautifullove.common.utils.SPUtils;
import com.zenroro.beautifullove.gift.ui.MyGiftActivity;
import com.zenroro.beautifullove.main.adapter.LeftDrawerAdapter;
import com.zenroro.beautifullove.main.bean.CoffeeBean;
import com.zenroro.beautifullove.main.bean.DrawerBean;
import com.zenroro.beautifullove.main.view.MainDialogView;
import com.zenroro.beautifullove.order.ui.AllOrderActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.siyamed.shapeimageview.CircularImageView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements both listener interfaces so MainDialogView and LeftDrawerAdapter can call back into
 * this activity.
 */
public class PeopleMapActivity extends BaseActivity implements MainDialogView.AddUserInfoListener, LeftDrawerAdapter.LeftDrawerClickListener {


    private DrawerLayout mDrawerLayout = null;
    private List<DrawerBean> dataList;
    private LeftDrawerAdapter drawerAdapter;
    private boolean isFirstLocation = true;
    @Bind(R.id.goods_car_number)
    TextView goods_car_number;
    @Bind(R.id.main_left_user_head)
    CircularImageView mainLeftUserHead;
    @Bind(R.id.main_left_user_name)
    TextView mainLeftUserName;
    @Bind(R.id.imageView2)
    ImageView noReadImage;
    @Bind(R.id.main_left_top_red_image)
    ImageView main_left_top_red_image;
    PermissionManager permissionManager;
    @Bind(R.id.left_list_view)
    RecyclerView recyclerView;
    /**
     * Set from the intent in initView and used as the endpoint of getDatas, so getDatas must not
     * run before initView.
     */
    private String url = "";

    /**
     * titleStr and titleImage are parallel: index i of each forms drawer row i, so both must keep
     * the same length and order. onClick matches rows by these exact titles, so renaming one needs
     * the matching branch changed too.
     */
    private String[] titleStr = {"我的订单", "我的礼物", "我的纸条", "设置"};
    private int[] titleImage = {R.drawable.main_left_order_image, R.drawable.main_left_gift_image, R.drawable.main_left_paper_image, R.drawable.main_left_set_image};

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        // The launching intent must carry extras with a "url" string.
        url = getIntent().getExtras().getString("url");
        permissionManager = new PermissionManager(this);
        //定位权限
        permissionManager.locationPermission();
        String isFirstLogin = SPUtils.getSharedStringData(mContext, "isFirstLogin");
        if (isFirstLogin.equals("0")) {
        }
        mainLeftUserName.setText(SPUtils.getSharedStringData(mContext, "userName"));
        String headImage = SPUtils.getSharedStringData(mContext, "headicon");
        // When the stored head path is empty, a fixed non-empty string is passed instead, so the
        // loader always receives some path.
        ImageLoaderUtils.displayHead(mContext, mainLeftUserHead, TextUtils.isEmpty(headImage)?"http:":headImage);
        mDrawerLayout = findViewById(R.id.drawer_layout);
        // Unlocked, the drawer opens both by an edge swipe and by the openDrawer call in
        // onViewClicked.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        // 全透明的白色遮罩
        mDrawerLayout.setScrimColor(0x00FFFFFF);

        mDrawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // A clickable drawer consumes touches on itself, so they do not fall through to
                // the content beneath it.
                drawerView.setClickable(true);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });

    }

    @Override
    public void initData() {
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        dataList = new ArrayList<>();
        // The loop is bounded by titleStr.length; a shorter titleImage would throw
        // ArrayIndexOutOfBoundsException at that index.
        for (int i = 0; i < titleStr.length; i++){
            DrawerBean drawerBean = new DrawerBean();
            drawerBean.setTitle(titleStr[i]);
            drawerBean.setSrcImage(titleImage[i]);
            drawerBean.setHaveNoMessage(0);
            dataList.add(drawerBean);
        }
        //实例化Adapter，加入我们的数据
        drawerAdapter = new LeftDrawerAdapter(R.layout.item_main_list, dataList);
        //为RecyclerView添加动画
        drawerAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        // With isFirstOnly(false) the scale-in animation replays every time a row is bound, not
        // only on its first appearance.
        drawerAdapter.isFirstOnly(false);
        drawerAdapter.setClickListener(this);
        //将Adapter添加到RecyclerView当中
        recyclerView.setAdapter(drawerAdapter);
        // The first goods request is sent only after the list and adapter are ready.
        getDatas();
    }

    @OnClick({R.id.image_left, R.id.image_right, R.id.main_right_btn, R.id.main_left_user_head,
            R.id.main_left_user_name, R.id.main_left_user_editor, R.id.mian_my_gift_text, R.id.location_image, R.id.refsh_image})
    public void onViewClicked(View view) {
        // One handler serves every id in @OnClick; the ViewBinder attaches a listener to each and
        // forwards here.
        switch (view.getId()) {
            case R.id.image_left:
                mDrawerLayout.openDrawer(Gravity.LEFT);
                // Rebinding all rows on each open also replays their animation.
                drawerAdapter.notifyDataSetChanged();
                break;
            case R.id.image_right:
                //消息
                startActivity(MessageListActivity.class);
                break;
            case R.id.main_right_btn:
                finish();
                break;
            case R.id.refsh_image:
                // Refresh repeats the same request with whatever location is currently stored.
                getDatas();
                break;
            case R.id.mian_my_gift_text:
                //我的礼物
                startActivity(MyGiftActivity.class);
                break;
            case R.id.location_image:
                showLoading("定位中...");
                isFirstLocation = true;
                break;
            // The three header views fall through to one case, so a tap on any of them opens the
            // profile screen.
            case R.id.main_left_user_head:
            case R.id.main_left_user_name:
            case R.id.main_left_user_editor:
                //跳转到个人信息
                startActivity(MyInfoActivity.class);
                if (mDrawerLayout != null && mDrawerLayout.isDrawerOpen(Gravity.LEFT)) { //侧滑打开状态时
                    mDrawerLayout.closeDrawers();  //关闭侧滑
                }
                break;
        }
    }

    @Override
    public void onClick(DrawerBean drawerBean) {
        // equals is called on the constant, so a null title matches no branch. A title with no
        // branch starts nothing, but the drawer is still closed below.
        if ("我的礼物".equals(drawerBean.getTitle())) {
            startActivity(MyGiftActivity.class);
        } else if ("我的纸条".equals(drawerBean.getTitle())) {
        } else if ("我的订单".equals(drawerBean.getTitle())) {
            startActivity(AllOrderActivity.class);
        } else if ("设置".equals(drawerBean.getTitle())) {
            startActivity(SetActivity.class);
        }
        if (mDrawerLayout != null && mDrawerLayout.isDrawerOpen(Gravity.LEFT)) { //侧滑打开状态时
            mDrawerLayout.closeDrawers();  //关闭侧滑
        }
    }

    /// 联网获取附近商品信息

    List<CoffeeBean.GoodsBean> beanList = new ArrayList<>();

    private void getDatas() {
        // Coordinates are sent exactly as stored in shared preferences; page and row are fixed at
        // 1 and 10, so only the first ten results are requested.
        Map<String, String> map = new HashMap<>();
        map.put("longitude", SPUtils.getSharedStringData(mContext, "location_lng"));
        map.put("latitude", SPUtils.getSharedStringData(mContext, "location_lat"));
        map.put("page", "1");
        map.put("row", "10");
        map.put("distance", "");
        // The signature is computed from this map, and the same map is posted with it, so entries
        // must not change between signing and sending.
        ParamsSignBean signParams = ParamsSignUtils.getParamsSign(map);
        OkGo.<BaseResponse<CoffeeBean>>post(url)
                .params("sign", signParams.getSignParamsStr())
                .params("timestamp", signParams.getTime())
                .params(map, true)
                .execute(new DialogCallback<BaseResponse<CoffeeBean>>(this) {
                    @Override
                    public void onSuccess(Response<BaseResponse<CoffeeBean>> response) {
                        // Only the goods list is kept; each response replaces beanList rather than
                        // appending to it.
                        beanList = response.body().data.getGoods();
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The gift count is fetched again on every resume, so the badge is recounted whenever the
        // screen returns to the foreground.
        getMyGiftData();
    }

    private void getMyGiftData() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", SPUtils.getSharedStringData(mContext, "id"));
        ParamsSignBean signParams = ParamsSignUtils.getParamsSign(map);
        // Tagging with this activity lets OkGo find or cancel the request by this tag.
        OkGo.<BaseResponse<Integer>>post("https://api.example/carvingtime/userMember/queryGiftByUnAccept.action")
                .tag(this)
                .params("sign", signParams.getSignParamsStr())
                .params("timestamp", signParams.getTime())
                .params(map, true)
                .execute(new DialogCallback<BaseResponse<Integer>>(this) {
                    @Override
                    public void onSuccess(Response<BaseResponse<Integer>> response) {
                        // The count is unboxed; for example, 3 shows the text "3", while 0 or any
                        // negative value sets GONE so the badge takes no space.
                        int giftNum = response.body().data;
                        if (giftNum > 0) {
                            goods_car_number.setText(giftNum + "");
                            goods_car_number.setVisibility(View.VISIBLE);
                        } else {
                            goods_car_number.setVisibility(View.GONE);
                        }
                    }
                });
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The dialog reports back through addInfoListener, which opens AddUserInfoActivity.
     */
    public void showDialog() {
        MainDialogView mainDialogView = new MainDialogView(mContext);
        mainDialogView.setAddUserInfoListener(this);
        mainDialogView.show();

    }

    @Override
    public void addInfoListener() {
        startActivity(AddUserInfoActivity.class);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
