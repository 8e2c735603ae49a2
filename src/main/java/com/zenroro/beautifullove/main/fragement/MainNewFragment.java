/*
 * Shows a swipeable stack of user cards that is loaded page by page from the server, plus
 * gift-payment and leave-message flows aimed at the card at index 0. initData starts the gift
 * price query and fetches page one. A non-empty page leads to getDataInitView, which wires the
 * adapter, the swipe callback and the card layout manager around the shared list field; later
 * pages are either appended to that list or replace it. The gift dialog is built only once the
 * price query returns goods. WeChat payment success comes back as an EventBus event, while Alipay
 * results go to the hosting activity's handler.
 */
package com.zenroro.beautifullove.main.fragement;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnLayoutInflatedListener;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.obnotia.mylibrary.alipay.AlipayRequest;
import com.obnotia.mylibrary.alipay.PayCallback;
import com.obnotia.mylibrary.base.BaseFragment;
import com.obnotia.mylibrary.basebean.BaseResponse;
import com.obnotia.mylibrary.callback.DialogCallback;
import com.obnotia.mylibrary.callback.JsonCallback;
import com.obnotia.mylibrary.commonutils.ImageLoaderUtils;
import com.obnotia.mylibrary.commonutils.LogUtils;
import com.obnotia.mylibrary.commonutils.ToastUitl;
import com.zenroro.beautifullove.R;
import com.zenroro.beautifullove.app.MyApplication;
import com.zenroro.beautifullove.center.ui.FriendsDetailsActivity;
import com.zenroro.beautifullove.common.bean.ParamsSignBean;
import com.zenroro.beautifullove.common.eventbus.WeiXinPayEvent;
import com.zenroro.beautifullove.common.utils.ParamsSignUtils;
import com.zenroro.beautifullove.common.utils.SPUtils;
import com.zenroro.beautifullove.main.bean.CoffeeDetailsBean;
import com.zenroro.beautifullove.main.bean.PuchCardBean1;
import com.zenroro.beautifullove.main.bean.QueryGoodsPriceBean;
import com.zenroro.beautifullove.main.ui.MainNewActivity;
import com.zenroro.beautifullove.main.ui.MyNewMessageActivity;
import com.zenroro.beautifullove.main.ui.RecordActivity;
import com.zenroro.beautifullove.main.view.ShareDialogView;
import com.zenroro.beautifullove.order.bean.PayBean;
import com.zenroro.beautifullove.order.bean.WxPayBean;
import com.zenroro.beautifullove.wxapi.WXPayEntryActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.yuqirong.cardswipelayout.CardItemTouchHelper;
import me.yuqirong.cardswipelayout.CardItemTouchHelperCallback;
import me.yuqirong.cardswipelayout.CardLayoutManager;
import me.yuqirong.cardswipelayout.OnSwipeListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainNewFragment extends BaseFragment {
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.coffee_details_bottom_layout)
    RelativeLayout coffee_details_bottom_layout;
    @Bind(R.id.first_no_data_view)
    LinearLayout first_no_data_view;
    @Bind(R.id.main_refresh_image)
    ImageView refreshImg;
    @Bind(R.id.main_glm_relayout)
    RelativeLayout glmLayout;
    @Bind(R.id.main_share_image)
    ImageView shareImg;
    @Bind(R.id.main_reset_ok_tv)
    TextView resetOk;
    /**
     * Built by giftDialog() only after the goods query succeeds, so it stays null until giftFlag
     * is true.
     */
    private Dialog giftDialog;
    /**
     * Built in initView. It is shown after a WeChat pay success event or a call to setDialog,
     * replacing giftDialog.
     */
    private Dialog giftDialogSuccess;
    private Dialog leaveMessageDialog;
    /**
     * Data from the goods query. Both payment methods order its first goods entry, and the gift
     * dialog shows that entry's price.
     */
    private QueryGoodsPriceBean.DataBean goodsBean;
    /**
     * Null until a non-empty page builds the card stack. onRefreshs uses the null value to choose
     * between building the stack and only swapping its data.
     */
    private CardItemTouchHelperCallback cardCallback;
    /**
     * Set by onSwiped to the card that was most recently swiped away.
     */
    private CoffeeDetailsBean.PunchClockBean punchClockBean;
    private PayBean payBean;
    /**
     * Pixel sizes computed once in initView from the screen metrics.
     */
    private int cardWidth, cardHeight;
    /**
     * onLine value from the latest non-empty page response. It is passed as text to the detail
     * screen and sent with Alipay orders.
     */
    private int onLine;
    /**
     * Cards backing the adapter, which reads this field directly. initData and onRefreshs replace
     * it, and onSwipedTwo appends to it. Detail, gift and message actions all target index 0.
     */
    private List<CoffeeDetailsBean.PunchClockBean> list = new ArrayList<>();
    private boolean giftFlag = false;//是否获取到礼物信息
    /**
     * Page last requested. initData sets it to 1, while refresh and reset set it to 0 so that
     * onRefreshs asks for page 1 again. Every further load increments it before building its
     * request.
     */
    private int pageCount = 1;
    Bundle bundle;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_main;
    }

    @Override
    public void initView() {
        DisplayMetrics dm = getResources().getDisplayMetrics();

        float density = dm.density; // 屏幕密度（像素比例：0.75/1.0/1.5/2.0）

        // Example: a screen 1080 px wide at density 3.0 gives 1080 - 108 = 972 px of card width. A
        // screen 1920 px high gives 1920 - 1014 = 906 px of card height.
        cardWidth = (int) (dm.widthPixels - (36 * density));// 减去边距36dp
        cardHeight = (int) (dm.heightPixels - (338 * density));   // 高度为 屏幕高度减去338dp

        // Both dialogs exist before either can be shown. This matters because the leave-message
        // button inside the success dialog opens leaveMessageDialog.
        giftDialogSuccess();
        leaveMessageDialog();

        /**
         * 判断是否是第一次进入APP
         */
        if (TextUtils.isEmpty(SPUtils.getSharedStringData(mContext, "isFirstInstallationApp"))) {
            // The guide's last page writes "yes" under this key. Until that happens, initView
            // starts the guide again every time it runs.
            setGudie();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding the fragment clears the guide library's saved state for the label "guide1", which
        // the library consults because alwaysShow is false.
        if (hidden) {
            NewbieGuide.resetLabel(mContext, "guide1");
        }
    }

    /**
     * Builds a two-page guide. The first page highlights the refresh and share buttons, and the
     * second highlights glmLayout. Both pages share the same 600 ms fade-in and fade-out
     * animations, kept at their end state by setFillAfter.
     */
    public void setGudie() {
        Animation enterAnimation = new AlphaAnimation(0f, 1f);
        enterAnimation.setDuration(600);
        enterAnimation.setFillAfter(true);
        Animation exitAnimation = new AlphaAnimation(1f, 0f);
        exitAnimation.setDuration(600);
        exitAnimation.setFillAfter(true);
        NewbieGuide.with(this)
                .setLabel("guide1") //设置引导页标示（用于区分不同引导页，保存到sp中）
                .alwaysShow(false)//是否每次进入都显示，默认false（调试的时候建议设置true）
                .addGuidePage(GuidePage.newInstance()
                                //设置高亮区域和提示布局
                                .addHighLight(refreshImg, HighLight.Shape.RECTANGLE, 20)
                                .addHighLight(shareImg, HighLight.Shape.RECTANGLE, 20)
                                .setLayoutRes(R.layout.view_guide_simple)
                                .setEverywhereCancelable(false)//是否点击任意地方跳转下一页，默认true
                                .setEnterAnimation(enterAnimation)
                                .setExitAnimation(exitAnimation)
                                .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                                    @Override
                                    public void onLayoutInflated(View view, final Controller controller) {
                                        view.findViewById(R.id.ok_img).setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Moves to the second page, index 1. Tapping
                                                // elsewhere does not advance the guide, so this
                                                // button is the only way forward.
                                                controller.showPage(1);
                                            }
                                        });
                                    }
                                })
                )
                .addGuidePage(GuidePage.newInstance()
                                //设置高亮区域和提示布局
                                .addHighLight(glmLayout, HighLight.Shape.RECTANGLE, 20)
                                .setLayoutRes(R.layout.view_guide_simple_2)
                                .setEverywhereCancelable(false)//是否点击任意地方跳转下一页，默认true
                                .setEnterAnimation(enterAnimation)
                                .setExitAnimation(exitAnimation)
                                .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                                    @Override
                                    public void onLayoutInflated(View view, final Controller controller) {
                                        view.findViewById(R.id.ok_img).setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // The guide is removed and the first-launch key is
                                                // written in the same tap, so initView does not
                                                // start the guide again afterwards.
                                                controller.remove();
                                                SPUtils.setSharedStringData(mContext, "isFirstInstallationApp", "yes");
                                            }
                                        });
                                    }
                                })
                )
                .show();
    }

    /**
     * Runs after a non-empty first page, or on the first non-empty reload when that page had none.
     * Later loads only hand the list to cardCallback and never rebuild the adapter.
     */
    private void getDataInitView() {
        // The adapter reads the list field, while the callback is given the same list object here.
        // Any later reassignment of list needs setDataList to keep the two aligned.
        recyclerView.setAdapter(new MyAdapter());
        cardCallback = new CardItemTouchHelperCallback<CoffeeDetailsBean.PunchClockBean>(recyclerView.getAdapter(), list);
        cardCallback.setOnClickNextListener(new CardItemTouchHelperCallback.OnClickNextListener() {
            @Override
            public void onNextListener() {
                ((MainNewActivity) getActivity()).type = 2;
                // Opens the detail screen for the card at index 0. The activity's type is set to 2
                // first, and the user id, onLine and userRecord travel in the bundle.
                Bundle bundle = new Bundle();
                bundle.putString("userId", list.get(0).getId());
                bundle.putString("onLine", "" + onLine);
                bundle.putInt("record", list.get(0).getUserRecord());
                startActivity(FriendsDetailsActivity.class, bundle);
            }
        });
        cardCallback.setOnSwipedListener(new OnSwipeListener<CoffeeDetailsBean.PunchClockBean>() {

            @Override
            public void onSwiping(RecyclerView.ViewHolder viewHolder, float ratio, int direction) {
                MyAdapter.MyViewHolder myHolder = (MyAdapter.MyViewHolder) viewHolder;
                // The card fades as it moves. A ratio of 0.5 gives an alpha of 1 - 0.5 × 0.2 =
                // 0.9, and a full swipe bottoms out at 0.8. The like or dislike marker takes
                // |ratio| as its alpha, so it is fully opaque at ratio ±1.
                viewHolder.itemView.setAlpha(1 - Math.abs(ratio) * 0.2f);
                if (direction == ItemTouchHelper.LEFT) {
                    myHolder.dislikeImageView.setAlpha(Math.abs(ratio));
                } else if (direction == ItemTouchHelper.RIGHT) {
                    myHolder.likeImageView.setAlpha(Math.abs(ratio));
                } else {
                    // Any direction other than left or right hides both markers.
                    myHolder.dislikeImageView.setAlpha(0f);
                    myHolder.likeImageView.setAlpha(0f);
                }
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, CoffeeDetailsBean.PunchClockBean punchClock, int direction) {
                MyAdapter.MyViewHolder myHolder = (MyAdapter.MyViewHolder) viewHolder;
                // Resets the alphas that onSwiping changed, so a recycled holder starts fully
                // visible with no marker.
                viewHolder.itemView.setAlpha(1f);
                myHolder.dislikeImageView.setAlpha(0f);
                myHolder.likeImageView.setAlpha(0f);
                punchClockBean = punchClock;
            }

            @Override
            public void onSwipedClear() {
                // Runs when the stack runs out. The placeholder replaces the list until a refresh
                // or an appended page brings cards back.
                recyclerView.setVisibility(View.GONE);
                first_no_data_view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSwipedTwo(List<CoffeeDetailsBean.PunchClockBean> datas) {
                // Fetches the next page while cards remain and appends it. Example: after initData
                // loaded page 1, the first call asks for page 2. It uses a plain JsonCallback
                // rather than DialogCallback and never replaces list.
                pageCount++;
                Map<String, String> map = new HashMap<>();
                map.put("userId", SPUtils.getSharedStringData(mContext, "id"));
                map.put("page", "" + pageCount);
                map.put("row", "10");

                String tempUrlStr = "https://app.example/carvingtime/punchClock/queryPunchClockById.action";

                // The signature and its timestamp are computed from the same map that is then
                // posted, so the map must not change after this point.
                ParamsSignBean bean = ParamsSignUtils.getParamsSign(map);
                OkGo.<BaseResponse<CoffeeDetailsBean>>post(tempUrlStr)
                        .tag(this)
                        .params("sign", bean.getSignParamsStr())
                        .params("timestamp", bean.getTime())
                        .params(map, true)
                        .execute(new JsonCallback<BaseResponse<CoffeeDetailsBean>>() {
                            @Override
                            public void onSuccess(Response<BaseResponse<CoffeeDetailsBean>> response) {
                                List<CoffeeDetailsBean.PunchClockBean> beanList = response.body().data.getPunchClock();
                                // An empty page leaves the stack unchanged and keeps the
                                // incremented pageCount, so the next call asks for the page after
                                // it.
                                if (beanList != null && beanList.size() > 0) {
                                    onLine = response.body().data.getOnLine();
                                    // Appending keeps the cards that are still showing.
                                    // setDataList then hands the grown list to the callback.
                                    list.addAll(beanList);
                                    recyclerView.setVisibility(View.VISIBLE);
                                    first_no_data_view.setVisibility(View.GONE);
                                    cardCallback.setDataList(list);
                                }
                            }

                            @Override
                            public void onError(Response<BaseResponse<CoffeeDetailsBean>> response) {
                                super.onError(response);
                                // The failed page is asked for again by the next load.
                                pageCount--;
                            }
                        });
            }
        });
        CardItemTouchHelper touchHelper = new CardItemTouchHelper(cardCallback);
        CardLayoutManager cardLayoutManager = new CardLayoutManager(recyclerView, touchHelper);
        recyclerView.setLayoutManager(cardLayoutManager);
        touchHelper.attachToRecyclerView(recyclerView);
    }

    /**
     * Requests page pageCount + 1 and replaces the stack's data. Both callers here set pageCount
     * to 0 first, so this reloads page 1.
     */
    private void onRefreshs() {
        pageCount++;
        Map<String, String> map = new HashMap<>();
        map.put("userId", SPUtils.getSharedStringData(mContext, "id"));
        map.put("page", "" + pageCount);
        map.put("row", "10");

        String tempUrlStr = "https://app.example/carvingtime/punchClock/queryPunchClockById.action";

        ParamsSignBean bean = ParamsSignUtils.getParamsSign(map);
        OkGo.<BaseResponse<CoffeeDetailsBean>>post(tempUrlStr)
                .tag(this)
                .params("sign", bean.getSignParamsStr())
                .params("timestamp", bean.getTime())
                .params(map, true)
                .execute(new DialogCallback<BaseResponse<CoffeeDetailsBean>>(mContext) {
                    @Override
                    public void onSuccess(Response<BaseResponse<CoffeeDetailsBean>> response) {
                        List<CoffeeDetailsBean.PunchClockBean> beanList = response.body().data.getPunchClock();
                        if (beanList != null && beanList.size() > 0) {
                            onLine = response.body().data.getOnLine();
                            // Replacing the reference lets the adapter see the new cards through
                            // the field. The callback keeps the old list until setDataList or
                            // getDataInitView hands it this one.
                            list = beanList;
                            recyclerView.setVisibility(View.VISIBLE);
                            first_no_data_view.setVisibility(View.GONE);
                            if (cardCallback == null) {
                                // The first page had no cards, so the stack is built now.
                                getDataInitView();
                            } else {
                                cardCallback.setDataList(list);
                            }
                        } else {
                            // An empty reload hides the stack even if cards were showing. list
                            // keeps its previous contents in this case.
                            recyclerView.setVisibility(View.GONE);
                            first_no_data_view.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * Receives clicks from the six views wired in the view binder and dispatches on the view id.
     */
    @OnClick({R.id.main_reset_ok_tv, R.id.main_share_image, R.id.main_refresh_image, R.id.main_gift_image, R.id.main_leavemessage_image, R.id.main_message_image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_reset_ok_tv://重置
                // Reset and refresh take the same path: pageCount becomes 0, and onRefreshs then
                // increments it to 1.
                pageCount = 0;
                onRefreshs();
                break;
            case R.id.main_share_image:
                // The share dialog is offered only when WeChat is installed and supports the API.
                // Each of its three rows shares the same page to a different WeChat scene: chat,
                // timeline or favorites.
                if (isWXAppInstalledAndSupported()) {
                    ShareDialogView dialogView = new ShareDialogView(mContext);
                    dialogView.setShareListener(new ShareDialogView.ShareListener() {
                        @Override
                        public void share(int viewId) {
                            switch (viewId) {
                                //好友
                                case R.id.share_layout1:
                                    wxShare("https://app.example/carvingtime/html/versionupdate.html", SendMessageToWX.Req.WXSceneSession);
                                    break;
                                //朋友圈
                                case R.id.share_layout2:
                                    wxShare("https://app.example/carvingtime/html/versionupdate.html", SendMessageToWX.Req.WXSceneTimeline);
                                    break;
                                //收藏
                                case R.id.share_layout3:
                                    wxShare("https://app.example/carvingtime/html/versionupdate.html", SendMessageToWX.Req.WXSceneFavorite);
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
                    dialogView.show();
                } else {
                    ToastUitl.showToastWithImg("未安装微信", R.drawable.no_wx_icon, Toast.LENGTH_SHORT);
                }
                break;
            case R.id.main_refresh_image://刷新
                pageCount = 0;
                onRefreshs();
                break;
            case R.id.main_gift_image://我要送礼
                // Needs at least one card, because payments address list index 0. giftFlag is set
                // in the same step that builds giftDialog, so the dialog exists whenever this
                // branch shows it. WeChat pay is re-checked before each showing.
                if (list != null && list.size() > 0) {
                    if (giftFlag) {
                        ((CheckBox) giftDialog.findViewById(R.id.main_gift_dialog_weixin_ck)).setChecked(true);
                        ((CheckBox) giftDialog.findViewById(R.id.main_gift_dialog_zhifubao_ck)).setChecked(false);
                        giftDialog.show();
                    } else {
                        ToastUitl.showShort("未获取到礼物金额，请稍后再试", false);
                    }
                } else {
                    ToastUitl.showShort("列表无数据", false);
                }
                break;
            case R.id.main_leavemessage_image://我要留言
                // A non-empty list is required because sendLeaveMessage uses the id of the card at
                // index 0 as the receiver.
                if (list != null && list.size() > 0) {
                    leaveMessageDialog.show();
                } else {
                    ToastUitl.showShort("列表无数据", false);
                }
                break;
            case R.id.main_message_image://打开我的留言界面
                // Opens the message screen, passing type 0.
                Bundle bundle = new Bundle();
                bundle.putInt("type", 0);
                startActivity(MyNewMessageActivity.class, bundle);
                break;
        }
    }

    /**
     * Creates and registers a fresh API instance on every call. It returns true only when the
     * client is both installed and supports the API. Sharing itself goes through MyApplication.api
     * instead.
     */
    private boolean isWXAppInstalledAndSupported() {
        IWXAPI msgApi = WXAPIFactory.createWXAPI(mContext, null);
        msgApi.registerApp("YOUR_WX_APP_ID");
        boolean sIsWXAppInstalledAndSupported = msgApi.isWXAppInstalled() && msgApi.isWXAppSupportAPI();
        return sIsWXAppInstalledAndSupported;
    }

    /**
     * Asks for the goods list with an empty cafeId. Only a response code of 1001 with at least one
     * goods entry sets giftFlag and builds giftDialog. Otherwise the gift button keeps showing its
     * retry toast.
     */
    private void queryGoodsData() {
        Map<String, String> map = new HashMap<>();
        map.put("cafeId", "");
        ParamsSignBean bean = ParamsSignUtils.getParamsSign(map);
        OkGo.<BaseResponse<QueryGoodsPriceBean.DataBean>>post("https://app.example/carvingtime/cafe/queryGoodsByCafe.action")
                .tag(this)
                .params("sign", bean.getSignParamsStr())
                .params("timestamp", bean.getTime())
                .params(map, true)
                .execute(new JsonCallback<BaseResponse<QueryGoodsPriceBean.DataBean>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<QueryGoodsPriceBean.DataBean>> response) {
                        if (response.body().code == 1001) {
                            goodsBean = response.body().data;
                            if (goodsBean.getGoods() != null && goodsBean.getGoods().size() > 0) {
                                giftFlag = true;
                                giftDialog(goodsBean);
                            }
                        }
                    }
                });
    }

    /**
     * Wraps url as a webpage message whose title includes the stored userName, and attaches the
     * app icon as a thumbnail. It sends the message to the scene given by type, which is one of
     * the SendMessageToWX.Req scene constants.
     */
    public void wxShare(String url, int type) {

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);

        msg.title = "好友" + SPUtils.getSharedStringData(mContext, "userName") + "向您推荐了美爱";
        msg.description = "一款干干净净的婚恋交友平台。简单直接不套路，明明白白没猫腻。";

        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.share_app_icon);
        msg.setThumbImage(thumb);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = msg;
        req.scene = type;

        MyApplication.api.sendReq(req);
    }

    //打卡
    private void punchCard() {
        // Posts a punch-clock entry for the stored user id with an empty cafeId. On success it
        // only writes a log line; no view changes.
        Map<String, String> map = new HashMap<>();
        map.put("userId", SPUtils.getSharedStringData(mContext, "id"));
        map.put("cafeId", "");
        ParamsSignBean bean = ParamsSignUtils.getParamsSign(map);
        OkGo.<BaseResponse<PuchCardBean1>>post("https://app.example/carvingtime/punchClock/addPunchClock.action")
                .tag(this)
                .params("sign", bean.getSignParamsStr())
                .params("timestamp", bean.getTime())
                .params(map, true)
                .execute(new DialogCallback<BaseResponse<PuchCardBean1>>(mContext) {
                    @Override
                    public void onSuccess(Response<BaseResponse<PuchCardBean1>> response) {
                        LogUtils.e("打卡成功");
                    }
                });
    }

    /**
     * Starts two independent requests: the gift price query and page 1 of the cards. Either can
     * finish first, so cards may show while the gift button still reports a missing price.
     */
    @Override
    public void initData() {
        //获取礼金
        queryGoodsData();

        // Restarts paging at 1. onSwipedTwo continues from here, asking for page 2 next.
        pageCount = 1;
        Map<String, String> map = new HashMap<>();
        map.put("userId", SPUtils.getSharedStringData(mContext, "id"));
        map.put("page", "" + pageCount);
        map.put("row", "10");

        String tempUrlStr = "https://app.example/carvingtime/punchClock/queryPunchClockById.action";

        ParamsSignBean bean = ParamsSignUtils.getParamsSign(map);
        OkGo.<BaseResponse<CoffeeDetailsBean>>post(tempUrlStr)
                .tag(this)
                .params("sign", bean.getSignParamsStr())
                .params("timestamp", bean.getTime())
                .params(map, true)
                .execute(new DialogCallback<BaseResponse<CoffeeDetailsBean>>(mContext) {
                    @Override
                    public void onSuccess(Response<BaseResponse<CoffeeDetailsBean>> response) {
                        List<CoffeeDetailsBean.PunchClockBean> beanList = response.body().data.getPunchClock();
                        // An empty first page leaves cardCallback null. onRefreshs later relies on
                        // that to build the stack on its first non-empty reload.
                        if (beanList != null && beanList.size() > 0) {
                            recyclerView.setVisibility(View.VISIBLE);
                            first_no_data_view.setVisibility(View.GONE);
                            onLine = response.body().data.getOnLine();
                            list = beanList;
                            getDataInitView();
                        } else {
                            recyclerView.setVisibility(View.GONE);
                            first_no_data_view.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * Binds one card per entry of the fragment's list field. It reads that field instead of
     * holding its own list, so getItemCount follows whatever list currently refers to.
     */
    private class MyAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.coffee_details_item, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            // The photo is loaded twice: into the drawee view by URI, and into avatarImageView
            // through ImageLoaderUtils with a default head image. String concatenation turns a
            // null photo into the text "null".
            final CoffeeDetailsBean.PunchClockBean userBean = list.get(position);
            ImageView avatarImageView = ((MyViewHolder) holder).avatarImageView;
            SimpleDraweeView sdv = ((MyViewHolder) holder).sdv;
            Uri uri = Uri.parse("" + userBean.getPhoto());
            sdv.setImageURI(uri);
            ImageLoaderUtils.displayCardImage(mContext, avatarImageView, "" + userBean.getPhoto(), R.drawable.main_default_heard_img);

            ((MyViewHolder) holder).name.setText(userBean.getUserName());

            // 性别视图未绑定时跳过
            if (((MyViewHolder) holder).iv_sex != null && ((MyViewHolder) holder).sexLayout != null) {
                // Any sex value other than 1 gets the woman icon and background.
                if (userBean.getSex() == 1) {
                    ((MyViewHolder) holder).iv_sex.setImageResource(R.drawable.sex_man);
                    ((MyViewHolder) holder).sexLayout.setBackgroundResource(R.drawable.coffee_details_item_sex_man_bg);
                } else {
                    ((MyViewHolder) holder).iv_sex.setImageResource(R.drawable.sex_woman);
                    ((MyViewHolder) holder).sexLayout.setBackgroundResource(R.drawable.coffee_details_item_sex_woman_bg);
                }
            }

            ((MyViewHolder) holder).tv_age.setText("" + userBean.getAge());

            ((MyViewHolder) holder).tv_constellation.setText("" + userBean.getConstellation());
            // The text is set first, then setConstellation picks the background from the same
            // string.
            setConstellation(((MyViewHolder) holder).tv_constellation, "" + userBean.getConstellation());

            String city;
            // City and area count as missing when they are empty or the literal text "null".
            // Example: city "A" with areas "B" gives "AB" with no separator. One of them alone is
            // shown by itself, and neither gives "未知".
            if (!TextUtils.isEmpty(userBean.getCity()) && !"null".equals(userBean.getCity())) {
                if (!TextUtils.isEmpty(userBean.getAreas()) && !"null".equals(userBean.getAreas())) {
                    city = userBean.getCity() + userBean.getAreas();
                } else {
                    city = userBean.getCity();
                }
            } else {
                if (!TextUtils.isEmpty(userBean.getAreas()) && !"null".equals(userBean.getAreas())) {
                    city = userBean.getAreas();
                } else {
                    city = "未知";
                }
            }
            ((MyViewHolder) holder).tv_location.setText(city);

            // userRecord 0 shows the history_love_n icon; any other value shows history_love_y.
            if (userBean.getUserRecord() == 0) {
                ((MyViewHolder) holder).historyLoveImageView.setImageResource(R.drawable.history_love_n);
            } else {
                ((MyViewHolder) holder).historyLoveImageView.setImageResource(R.drawable.history_love_y);
            }
            ((MyViewHolder) holder).position = position;

            ((MyViewHolder) holder).historyLoveImageView.setOnClickListener(new View.OnClickListener() {
                // Opens the record screen with this card's user id under "memberId2". userBean is
                // final, so each listener keeps the card it was bound with, even after the holder
                // is recycled and rebound.
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("memberId2", userBean.getId());
                    startActivity(RecordActivity.class, bundle);
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * Looks up the item's views once per inflated layout. likeImageView and dislikeImageView
         * are the swipe markers whose alpha the swipe callback drives.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView avatarImageView;
            ImageView likeImageView;
            ImageView dislikeImageView;
            TextView name;
            TextView tv_age;
            ImageView historyLoveImageView;
            TextView tv_constellation;
            TextView tv_location;
            ImageView iv_sex;
            LinearLayout sexLayout;
            SimpleDraweeView sdv;
            int position;

            MyViewHolder(View itemView) {
                super(itemView);
                avatarImageView = itemView.findViewById(R.id.iv_avatar);
                likeImageView = itemView.findViewById(R.id.iv_like);
                dislikeImageView = itemView.findViewById(R.id.iv_dislike);
                name = itemView.findViewById(R.id.tv_name);
                tv_age = itemView.findViewById(R.id.tv_age);
                historyLoveImageView = itemView.findViewById(R.id.history_love);
                tv_constellation = itemView.findViewById(R.id.tv_constellation);
                tv_location = itemView.findViewById(R.id.tv_location);
                sdv = itemView.findViewById(R.id.id_main_sdv);
            }
        }
    }

    /**
     * Maps the twelve zodiac sign names to backgrounds color1 through color12, in order from
     * Aquarius to Capricorn. Any other text, including "null", falls back to color12, the same as
     * Capricorn.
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

    /**
     * Builds the bottom payment dialog for the first goods entry. It is created once per
     * successful goods query and then reused for every showing.
     */
    private void giftDialog(QueryGoodsPriceBean.DataBean bean) {
        // 使用bottomDialog样式
        giftDialog = new Dialog(mContext, R.style.BottomDialogTheme);
        Window window = giftDialog.getWindow();
        // 显示在底部
        window.setGravity(Gravity.BOTTOM);
        // 入场和离场动画
        window.setWindowAnimations(R.style.PopupAnimation);

        // 去掉dialog的xml布局的padding然后dialog的位置才会靠近底部
        window.getDecorView().setPadding(0, 0, 0, 0);
        // 设置dialog宽高
        WindowManager.LayoutParams lp = window.getAttributes();
        // Full width with wrapped height, combined with the zeroed decor padding, lets the sheet
        // span the screen bottom.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        View itemView = View.inflate(mContext, R.layout.main_gift_dialog_item, null);
        TextView money = itemView.findViewById(R.id.main_gift_dialog_money);// 礼金
        TextView nowSend = itemView.findViewById(R.id.main_gift_dialog_now_withdrawal);//立即送出
        final CheckBox weixin = itemView.findViewById(R.id.main_gift_dialog_weixin_ck);//微信支付
        final CheckBox zhifubao = itemView.findViewById(R.id.main_gift_dialog_zhifubao_ck);//支付宝支付
        RelativeLayout weixinPay = itemView.findViewById(R.id.weixin_pay_rlayout);//微信支付布局
        RelativeLayout zhifubaoPay = itemView.findViewById(R.id.zhifubao_pay_rlayout);//支付宝支付布局
        ImageView imgRight = itemView.findViewById(R.id.image_right);//取消

        imgRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                giftDialog.dismiss();
            }
        });

        DecimalFormat df = new DecimalFormat("#0.00");
        // The price is shown with exactly two decimals: 5 becomes "5.00" and 12.5 becomes "12.50".
        money.setText("" + df.format(bean.getGoods().get(0).getPrice()));

        // Tapping either a row or a checkbox forces that option checked and the other unchecked,
        // so the two boxes act as a radio pair. The checkbox listeners run after the box's own
        // toggle and re-check it, so tapping the already-checked box keeps it checked.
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

        nowSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //微信支付
                if (weixin.isChecked()) {
                    if (isWXAppInstalledAndSupported()) {
                        payWeiXin();
                    } else {
                        ToastUitl.showToastWithImg("未安装微信", R.drawable.no_wx_icon, Toast.LENGTH_SHORT);
                    }
                }
                //支付宝支付
                if (zhifubao.isChecked()) {
                    payZhiFuBao();
                }
            }
        });

        giftDialog.setContentView(itemView);

        giftDialog.setCancelable(true);
    }

    /**
     * Shown after a completed gift payment. Its leave-message button swaps this dialog for
     * leaveMessageDialog, so the user can follow the gift with a message.
     */
    private void giftDialogSuccess() {
        // 使用bottomDialog样式
        giftDialogSuccess = new Dialog(mContext, R.style.BottomDialogTheme);
        Window window = giftDialogSuccess.getWindow();
        // 显示在底部
        window.setGravity(Gravity.BOTTOM);
        // 入场和离场动画
        window.setWindowAnimations(R.style.PopupAnimation);

        // 去掉dialog的xml布局的padding然后dialog的位置才会靠近底部
        window.getDecorView().setPadding(0, 0, 0, 0);
        // 设置dialog宽高
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        View itemView = View.inflate(mContext, R.layout.main_gift_dialog_item_success, null);
        TextView nowSend = itemView.findViewById(R.id.main_gift_dialog_succsee_leave_message);//去留言
        ImageView imgRight = itemView.findViewById(R.id.image_right);//取消

        imgRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                giftDialogSuccess.dismiss();
            }
        });

        nowSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing first keeps the two bottom dialogs from stacking on screen.
                giftDialogSuccess.dismiss();
                leaveMessageDialog.show();
            }
        });
        giftDialogSuccess.setContentView(itemView);

        giftDialogSuccess.setCancelable(true);
    }

    /**
     * Builds the message input dialog once, from initView. The address text is read from
     * preferences at that moment, so a later change to userAddress shows only after initView runs
     * again.
     */
    private void leaveMessageDialog() {
        // 使用bottomDialog样式
        leaveMessageDialog = new Dialog(mContext, R.style.BottomDialogTheme);
        Window window = leaveMessageDialog.getWindow();
        // 显示在底部
        window.setGravity(Gravity.BOTTOM);
        // 入场和离场动画
        window.setWindowAnimations(R.style.PopupAnimation);

        // 去掉dialog的xml布局的padding然后dialog的位置才会靠近底部
        window.getDecorView().setPadding(0, 0, 0, 0);
        // 设置dialog宽高
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        View itemView = View.inflate(mContext, R.layout.main_gift_dialog_leave_message, null);

        TextView nowSend = itemView.findViewById(R.id.main_dialog_leavemessage_send_tv);//现在送出
        TextView address = itemView.findViewById(R.id.main_dialog_leavemessage_address_tv);// 地址
        final EditText content = itemView.findViewById(R.id.main_dialog_leavemessage_et);//留言的内容
        ImageView imgRight = itemView.findViewById(R.id.image_right);//取消

        imgRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                leaveMessageDialog.dismiss();
            }
        });

        if (!TextUtils.isEmpty(SPUtils.getSharedStringData(mContext, "userCity")) && !"null".equals(SPUtils.getSharedStringData(mContext, "userCity"))) {
            String areas;
            if (!TextUtils.isEmpty(SPUtils.getSharedStringData(mContext, "userpAreas")) && !"null".equals(SPUtils.getSharedStringData(mContext, "userpAreas"))) {
                areas = SPUtils.getSharedStringData(mContext, "userCity") + " " + SPUtils.getSharedStringData(mContext, "userpAreas");
            } else {
                areas = SPUtils.getSharedStringData(mContext, "userCity");
            }
        } else {
            if (!TextUtils.isEmpty(SPUtils.getSharedStringData(mContext, "userpAreas")) && !"null".equals(SPUtils.getSharedStringData(mContext, "userpAreas"))) {
                String areas = SPUtils.getSharedStringData(mContext, "userpAreas");
            }
        }

        // Clearing on dismiss means every opening starts empty, whether the dialog was cancelled
        // or closed after a send.
        leaveMessageDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                content.setText("");
            }
        });

        address.setText(TextUtils.isEmpty(SPUtils.getSharedStringData(mContext, "userAddress")) ? "" : SPUtils.getSharedStringData(mContext, "userAddress"));

        nowSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Whitespace-only input is rejected with a toast, and the trimmed text is what
                // gets sent.
                if (TextUtils.isEmpty(content.getText().toString().trim())) {
                    ToastUitl.showShort("消息不能为空", false);
                } else {
                    sendLeaveMessage(content, content.getText().toString().trim());
                }
            }
        });

        leaveMessageDialog.setContentView(itemView);

        leaveMessageDialog.setCancelable(true);
    }

    /**
     * Sends the message to the card at index 0, with fixed pId "0" and type "1". On code 1001 it
     * clears the input and closes the dialog; otherwise it shows the server's msg text and keeps
     * the dialog open for another try.
     */
    private void sendLeaveMessage(final EditText contentEdit, String content) {
        Map<String, String> map = new HashMap<>();

        map.put("sendMemberId", SPUtils.getSharedStringData(mContext, "id"));
        map.put("receiveMemberId", list.get(0).getId());
        Log.e("receiveMemberId", "11111111111bbbbbbbbbb" + list.get(0).getId());
        map.put("content", content);
        map.put("pId", "0");
        map.put("type", "1");

        ParamsSignBean bean = ParamsSignUtils.getParamsSign(map);
        OkGo.<BaseResponse<Integer>>post("https://app.example/carvingtime/leaveMessage/add.action")
                .tag(this)
                .params("sign", bean.getSignParamsStr())
                .params("timestamp", bean.getTime())
                .params(map, true)
                .execute(new JsonCallback<BaseResponse<Integer>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<Integer>> response) {
                        if (response.body().code == 1001) {
                            ToastUitl.showShort("发送成功", true);
                            contentEdit.setText("");
                            leaveMessageDialog.dismiss();
                        } else {
                            ToastUitl.showShort(response.body().msg, false);
                        }
                    }
                });
    }

    //微信支付
    private void payWeiXin() {
        // Creates a gift order with payWay "1" for the first goods entry, addressed to the card at
        // index 0. goodsBean is set whenever the gift dialog that leads here exists.
        Map<String, String> map = new HashMap<>();
        map.put("userId", SPUtils.getSharedStringData(mContext, "id"));
        map.put("byGiveUserId", list.get(0).getId());
        map.put("payWay", "1");
        map.put("cafeId", "");
        map.put("goodsIds", goodsBean.getGoods().get(0).getId());

        ParamsSignBean bean = ParamsSignUtils.getParamsSign(map);
        OkGo.<BaseResponse<WxPayBean>>post("https://app.example/carvingtime/order/addOrder.action")
                .tag(this)
                .params("sign", bean.getSignParamsStr())
                .params("timestamp", bean.getTime())
                .params(map, true)
                .execute(new DialogCallback<BaseResponse<WxPayBean>>(mContext) {
                    @Override
                    public void onSuccess(Response<BaseResponse<WxPayBean>> response) {
                        // The order data is passed serialized under "bean" to the WeChat pay entry
                        // screen. The outcome arrives later through onMessageEvent, not through
                        // this callback.
                        WxPayBean weiXinPayBean = response.body().data;
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("bean", weiXinPayBean);
                        SPUtils.setSharedIntData(mContext, "payType", 1);//1表示主页面礼物
                        LogUtils.e(weiXinPayBean.toString() + "======");
                        startActivity(WXPayEntryActivity.class, bundle);
                    }
                });
    }

    /**
     * Runs on the main thread. Only "pay_success_main" is handled, by swapping the gift dialog for
     * the success dialog; any other message is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WeiXinPayEvent event) {
        switch (event.message) {
            case "pay_success_main":// 支付成功 主页面
                giftDialog.dismiss();
                giftDialogSuccess.show();
                break;
            default:
                break;
        }
    }

    //支付宝支付
    private void payZhiFuBao() {
        // Builds the same order as payWeiXin but with payWay "2", plus orderNote and the current
        // onLine value. The returned pay string is then handed to AlipayRequest.
        Map<String, String> map = new HashMap<>();
        map.put("userId", SPUtils.getSharedStringData(mContext, "id"));
        map.put("byGiveUserId", list.get(0).getId());
        map.put("payWay", "2");
        map.put("cafeId", "");
        map.put("goodsIds", goodsBean.getGoods().get(0).getId());
        map.put("orderNote", "");
        map.put("onLine", "" + onLine);
        ParamsSignBean bean = ParamsSignUtils.getParamsSign(map);
        OkGo.<BaseResponse<PayBean>>post("https://app.example/carvingtime/order/addOrder.action")
                .tag(this)
                .params("sign", bean.getSignParamsStr())
                .params("timestamp", bean.getTime())
                .params(map, true)
                .execute(new DialogCallback<BaseResponse<PayBean>>(mContext) {
                    @Override
                    public void onSuccess(Response<BaseResponse<PayBean>> response) {
                        // Keeps the latest Alipay order response; its pay field starts the
                        // payment.
                        payBean = response.body().data;
                        AlipayRequest.StartAlipay((MainNewActivity) getActivity(), payBean.getPay(), new PayCallback() {
                            @Override
                            public void payResult(Map<String, String> result) {
                                // The raw result map is forwarded to the hosting activity's
                                // handler under what 4369 instead of being handled here.
                                // getActivity() must still return a MainNewActivity when this
                                // callback fires.
                                Message msg = new Message();
                                msg.what = 4369;//支付宝支付结果
                                msg.obj = result;
                                ((MainNewActivity) getActivity()).mHandler.sendMessage(msg);
                            }
                        });
                    }
                });
    }

    /**
     * Performs the same dialog swap as a "pay_success_main" event, and is public so code outside
     * the fragment can trigger it. giftDialog must already exist.
     */
    public void setDialog() {
        giftDialog.dismiss();
        giftDialogSuccess.show();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy. onMessageEvent receives events only between the
        // two calls.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
