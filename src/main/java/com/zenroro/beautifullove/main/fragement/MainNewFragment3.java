/*
 * Shows other users as a stack of swipeable cards and lets the signed-in user undo swipes, send a
 * paid gift through WeChat or Alipay, leave a message and share the app to WeChat. list feeds the
 * card adapter, templist holds the unswiped cards with the top one first, and finshList keeps
 * swiped cards in order so the refresh button can restore the last one. initData and onRefreshs
 * load page 1 and replace the cards, while onShow prefetches later pages through addList.
 * isShowing, set by onShow, picks who receives a gift or message.
 */
package com.zenroro.beautifullove.main.fragement;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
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
import com.zenroro.beautifullove.main.bean.LeaaveInforUnreadBean;
import com.zenroro.beautifullove.main.bean.QueryGoodsPriceBean;
import com.zenroro.beautifullove.main.ui.MainNewActivity;
import com.zenroro.beautifullove.main.ui.MyNewMessageActivity;
import com.zenroro.beautifullove.main.ui.RecordActivity;
import com.zenroro.beautifullove.main.utils.NetWorkCheckTool;
import com.zenroro.beautifullove.order.bean.PayBean;
import com.zenroro.beautifullove.order.bean.WxPayBean;
import com.zenroro.beautifullove.view.ButtonUtils;
import com.zenroro.beautifullove.view.ShareDialog;
import com.zenroro.beautifullove.wxapi.WXPayEntryActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.stone.card.library.CardAdapter;
import com.stone.card.library.CardSlidePanel;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.net.SocketTimeoutException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import me.yuqirong.cardswipelayout.CardItemTouchHelperCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainNewFragment3 extends BaseFragment implements CardSlidePanel.CardSwitchListener {

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    private CardItemTouchHelperCallback cardCallback;
    /**
     * Backing data of the card adapter. It is replaced on each page-1 load and on undo, and
     * addList appends to it.
     */
    private List<CoffeeDetailsBean.PunchClockBean> list = new ArrayList<>();
    /**
     * Swiped cards in swipe order; the refresh button pops the last one back onto templist.
     * onRefreshs is the only place that clears it.
     */
    private List<CoffeeDetailsBean.PunchClockBean> finshList = new ArrayList<>();
    /**
     * Cards not yet swiped, with the top card at index 0. onCardVanish removes the head, so this
     * list must stay in the same order in which cards leave the panel.
     */
    private LinkedList<CoffeeDetailsBean.PunchClockBean> templist = new LinkedList<>();
    @Bind(R.id.image_slide_panel)
    CardSlidePanel slidePanel;


    Bundle bundle;
    /**
     * Last page number requested; every list request reads its page from here. initData sets it to
     * 1, while the reset paths set it to 0 because onRefreshs increments before sending.
     */
    private int pageCount = 1;
    @Bind(R.id.coffee_details_bottom_layout)
    RelativeLayout coffee_details_bottom_layout;
    private CoffeeDetailsBean.PunchClockBean punchClockBean;
    @Bind(R.id.first_no_data_view)
    LinearLayout first_no_data_view;//默认页
    @Bind(R.id.no_wifi_view)
    LinearLayout no_wifi_view;
    @Bind(R.id.no_wifi_reset_tv)
    TextView noWifiResetOk;

    @Bind(R.id.main_refresh_image)
    ImageView refreshImg;
    @Bind(R.id.main_glm_relayout)
    RelativeLayout glmLayout;
    private View hisImg;


    // 礼物Dialog
    private Dialog giftDialog;
    private Dialog giftDialogSuccess;
    /**
     * Becomes true only after queryGoodsData has built giftDialog. The gift button checks it first
     * because giftDialog is null until then.
     */
    private boolean giftFlag = false;
    /**
     * Set by queryGoodsData; its first goods item supplies both the price shown and the goods id
     * of every order.
     */
    private QueryGoodsPriceBean.DataBean goodsBean;
    private PayBean payBean;

    @Bind(R.id.main_share_image)
    ImageView shareImg;
    @Bind(R.id.main_message_image_red)
    ImageView redNum;

    //留言
    private Dialog leaveMessageDialog;
    private TextView address;
    /**
     * Online value from the latest non-empty list response. It is passed to the details screen and
     * to the Alipay order.
     */
    private int onLine;

    /**
     * Index in list of the card last reported by onShow, reset to 0 whenever the cards are
     * replaced. Gift, payment and message code read it to choose the receiving user.
     */
    private int isShowing = 0;
    @Bind(R.id.main_reset_ok_tv)
    TextView resetOk;
    private String url;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_main;
    }

    @Override
    public void initView() {


        // The fragment itself receives onShow and onCardVanish, which keep isShowing, the prefetch
        // and templist in step with the panel.
        slidePanel.setCardSwitchListener(this);

        slidePanel.setAdapter(new CardAdapter() {

            @Override
            public int getLayoutId() {
                return R.layout.coffee_details_item;
            }

            public List<CoffeeDetailsBean.PunchClockBean> getData() {
                return list;
            }

            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public void bindView(View view, int index) {
                // A card view keeps its MyViewHolder in its tag, so a reused view skips the
                // findViewById calls. bindData then overwrites the fields it fills.
                Object tag = view.getTag();
                MyViewHolder viewHolder;
                if (null != tag) {
                    viewHolder = (MyViewHolder) tag;
                } else {
                    viewHolder = new MyViewHolder(view);
                    view.setTag(viewHolder);
                }
                // 绑定数据
                viewHolder.bindData(list.get(index));
            }

            @Override
            public Object getItem(int index) {
                return list.get(index);
            }

            // Limits dragging to the card's bounds, inset by paddings. Left, top and right are
            // inset by the content view and the photo view, and bottom by the content view and the
            // bottom bar. With left 0, right 600 and padding 10 on the content and 5 on the photo,
            // the area runs from x 15 to x 585.
            @Override
            public Rect obtainDraggableArea(View view) {
                View contentView = view.findViewById(R.id.card_item_content);
                View topLayout = view.findViewById(R.id.id_main_sdv);
                View bottomLayout = view.findViewById(R.id.card_bottom_layout);
                int left = view.getLeft() + contentView.getPaddingLeft() + topLayout.getPaddingLeft();
                int top = view.getTop() + contentView.getPaddingTop() + topLayout.getPaddingTop();
                int right = view.getRight() - contentView.getPaddingRight() - topLayout.getPaddingRight();
                int bottom = view.getBottom() - contentView.getPaddingBottom() - bottomLayout.getPaddingBottom();
                return new Rect(left, top, right, bottom);
            }

        });

        // Both dialogs are built once here. leaveMessageDialog also assigns address, which
        // the click handlers write to, so it must run before any click.
        giftDialogSuccess();
        leaveMessageDialog();

        // When the device starts offline, the card panel and the empty view are hidden in favour
        // of the no-network view, whose retry button is no_wifi_reset_tv.
        if (!NetWorkCheckTool.isNetworkAvailable(mContext)) {
            slidePanel.setVisibility(View.GONE);
            first_no_data_view.setVisibility(View.GONE);
            no_wifi_view.setVisibility(View.VISIBLE);
        }

        // The guide runs while the stored flag is empty. Its last page stores "yes", so it starts
        // once per install unless that value is cleared.
        if (TextUtils.isEmpty(SPUtils.getSharedStringData(mContext, "isFirstInstallationApp"))) {
            setGudie();
        }

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Becoming visible again refreshes the unread dot. Being hidden clears NewbieGuide's record
     * for the guide1 label.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            getUnreadNum();
        } else {
            NewbieGuide.resetLabel(mContext, "guide1");
        }

    }

    // 设置引导
    public void setGudie() {
        // Both fades last 600 ms and keep their final alpha, and the same two animation objects
        // are shared by all three pages.
        Animation enterAnimation = new AlphaAnimation(0f, 1f);
        enterAnimation.setDuration(600);
        enterAnimation.setFillAfter(true);
        Animation exitAnimation = new AlphaAnimation(1f, 0f);
        exitAnimation.setDuration(600);
        exitAnimation.setFillAfter(true);

        // With alwaysShow(false), NewbieGuide can skip the guide once guide1 is recorded as shown.
        // No page can be cancelled by tapping anywhere, so each page's ok_img button is the only
        // way forward. Page 0 highlights refresh and share, page 1 the glmLayout area, and page 2
        // a view owned by the host activity, which must be a MainNewActivity for the cast.
        NewbieGuide.with(this)
                .setLabel("guide1")
                .alwaysShow(false)
                .addGuidePage(GuidePage.newInstance()
                        .addHighLight(refreshImg, HighLight.Shape.RECTANGLE, 20)
                        .addHighLight(shareImg, HighLight.Shape.RECTANGLE, 20)
                        .setLayoutRes(R.layout.view_guide_simple)
                        .setEverywhereCancelable(false)
                        .setBackgroundColor(0xCD0D0F11)
                        .setEnterAnimation(enterAnimation)//坐标的入场动画
                        .setExitAnimation(exitAnimation)
                        //点击引导布局中的按钮进入下一页
                        .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                            @Override
                            public void onLayoutInflated(View view, final Controller controller) {
                                view.findViewById(R.id.ok_img).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Moves to the page at index 1, the glmLayout page; the
                                        // next page's button moves on to index 2 in the same way.
                                        controller.showPage(1);
                                    }
                                });
                            }
                        })
                )
                .addGuidePage(GuidePage.newInstance()
                        .addHighLight(glmLayout, HighLight.Shape.RECTANGLE, 20)
                        .setLayoutRes(R.layout.view_guide_simple_2)
                        .setEverywhereCancelable(false)
                        .setEnterAnimation(enterAnimation)
                        .setExitAnimation(exitAnimation)
                        .setBackgroundColor(0xCD0D0F11)
                        .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                            @Override
                            public void onLayoutInflated(View view, final Controller controller) {
                                view.findViewById(R.id.ok_img).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        controller.showPage(2);
                                    }
                                });
                            }
                        })
                )
                .addGuidePage(GuidePage.newInstance()
                        .addHighLight(((MainNewActivity) getActivity()).findViewById(R.id.main_image_right), HighLight.Shape.RECTANGLE, 20)
                        .setLayoutRes(R.layout.view_guide_simple_3)
                        .setEverywhereCancelable(false)
                        .setEnterAnimation(enterAnimation)
                        .setExitAnimation(exitAnimation)
                        .setBackgroundColor(0xCD0D0F11)
                        .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                            @Override
                            public void onLayoutInflated(View view, final Controller controller) {
                                view.findViewById(R.id.ok_img).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Closing the last page also stores the flag that initView
                                        // checks, so the guide is not started again.
                                        controller.remove();
                                        SPUtils.setSharedStringData(mContext, "isFirstInstallationApp", "yes");
                                    }
                                });
                            }
                        })
                )
                .show();
    }

    //    获取列表信息
    private void addList() {
        // Each prefetch claims the next page before its request goes out, and onError steps back
        // so a failure does not skip a page. Two prefetches started before either returns ask for
        // two different pages.
        pageCount++;
        Map<String, String> map = new HashMap<>();
        map.put("userId", SPUtils.getSharedStringData(mContext, "id"));
        map.put("page", "" + pageCount);
        //网址
        String tempUrlStr = "https://service.example/app/punchClock/queryPunchClockById.action";
        //获取sign, timestamp
        ParamsSignBean paramsSign = ParamsSignUtils.getParamsSign(map);

        OkGo.<BaseResponse<CoffeeDetailsBean>>post(tempUrlStr)
                .tag(this)
                .params("sign", paramsSign.getSignParamsStr())
                .params("timestamp", paramsSign.getTime())
                .params(map, true)
                .execute(new JsonCallback<BaseResponse<CoffeeDetailsBean>>() {

                    @Override
                    public void onSuccess(Response<BaseResponse<CoffeeDetailsBean>> response) {
                        List<CoffeeDetailsBean.PunchClockBean> beanList = response.body().data.getPunchClock();

                        // An empty or missing page leaves the cards as they are; the stack then
                        // ends, and onCardVanish shows the empty view when the last card leaves.
                        if (beanList != null && beanList.size() > 0) {
                            onLine = response.body().data.getOnLine();

                            // New cards go to the end of both list and templist, so templist's
                            // head is still the current top card.
                            list.addAll(beanList);
                            templist.addAll(beanList);
                            slidePanel.setVisibility(View.VISIBLE);
                            first_no_data_view.setVisibility(View.GONE);
                            slidePanel.getAdapter().notifyDataSetChanged();
                        }


                    }

                    @Override
                    public void onError(Response<BaseResponse<CoffeeDetailsBean>> response) {
                        super.onError(response);
                        // The failed page is asked for again by the next prefetch.
                        pageCount--;
                    }

                });


    }

    //    刷新列表
    private void onRefreshs() {
        // Callers set pageCount to 0 first, so this increment requests page 1; unlike addList, a
        // failure keeps the new count.
        pageCount++;
        Map<String, String> map = new HashMap<>();
        map.put("userId", SPUtils.getSharedStringData(mContext, "id"));
        map.put("page", "" + pageCount);
        //网址
        String tempUrlStr = "https://service.example/app/punchClock/queryPunchClockById.action";
        //获取sign, timestamp
        ParamsSignBean paramsSign = ParamsSignUtils.getParamsSign(map);

        OkGo.<BaseResponse<CoffeeDetailsBean>>post(tempUrlStr)
                .tag(this)
                .params("sign", paramsSign.getSignParamsStr())
                .params("timestamp", paramsSign.getTime())
                .params(map, true)
                .execute(new DialogCallback<BaseResponse<CoffeeDetailsBean>>(mContext) {

                    @Override
                    public void onSuccess(Response<BaseResponse<CoffeeDetailsBean>> response) {
                        List<CoffeeDetailsBean.PunchClockBean> beanList = response.body().data.getPunchClock();

                        // An empty first page hides the panel and shows the default empty view
                        // instead.
                        if (beanList == null || beanList.size() <= 0) {
                            slidePanel.setVisibility(View.GONE);
                            first_no_data_view.setVisibility(View.VISIBLE);
                        } else {
                            onLine = response.body().data.getOnLine();

                            isShowing = 0;

                            // All three lists are cleared, so swipes made before this reload can
                            // no longer be undone.
                            list.clear();
                            templist.clear();
                            finshList.clear();
                            list.addAll(beanList);
                            templist.addAll(beanList);
                            slidePanel.setVisibility(View.VISIBLE);
                            no_wifi_view.setVisibility(View.GONE);
                            first_no_data_view.setVisibility(View.GONE);
                            slidePanel.getAdapter().notifyDataSetChanged();
                        }


                    }

                    @Override
                    public void onError(Response<BaseResponse<CoffeeDetailsBean>> response) {
                        super.onError(response);
                        // Any failure here shows the empty view, not the no-network view.
                        slidePanel.setVisibility(View.GONE);
                        first_no_data_view.setVisibility(View.VISIBLE);

                    }

                });


    }


    /**
     * One handler serves seven views, wired through the generated binder, and branches on the
     * clicked view's id.
     */
    @OnClick({R.id.no_wifi_reset_tv, R.id.main_share_image, R.id.main_refresh_image, R.id.main_gift_image, R.id.main_leavemessage_image, R.id.main_message_image, R.id.main_reset_ok_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_message_image:
                Bundle bundle = new Bundle();
                bundle.putInt("type", 0);
                startActivity(MyNewMessageActivity.class, bundle);
                break;
            case R.id.main_leavemessage_image://留言
                // The message and gift actions need a visible panel, because the panel is hidden
                // whenever there is no card to address.
                if (slidePanel.getVisibility() == View.VISIBLE) {
                    String city;
                    // Builds the sender's location from the stored userCity and userpAreas,
                    // skipping empty values and the literal string "null". With both present the
                    // result is "city area" with a space, with one present it is that one, and
                    // with neither it is the fallback text; the success dialog and
                    // leaveMessageDialog repeat this rule.
                    if (!TextUtils.isEmpty(SPUtils.getSharedStringData(mContext, "userCity")) && !"null".equals(SPUtils.getSharedStringData(mContext, "userCity"))) {
                        if (!TextUtils.isEmpty(SPUtils.getSharedStringData(mContext, "userpAreas")) && !"null".equals(SPUtils.getSharedStringData(mContext, "userpAreas"))) {
                            city = SPUtils.getSharedStringData(mContext, "userCity") + " " + SPUtils.getSharedStringData(mContext, "userpAreas");
                        } else {
                            city = SPUtils.getSharedStringData(mContext, "userCity");
                        }
                    } else {
                        if (!TextUtils.isEmpty(SPUtils.getSharedStringData(mContext, "userpAreas")) && !"null".equals(SPUtils.getSharedStringData(mContext, "userpAreas"))) {
                            city = SPUtils.getSharedStringData(mContext, "userpAreas");
                        } else {
                            city = "暂无";
                        }
                    }
                    address.setText(city);

                    leaveMessageDialog.show();
                } else {
                    ToastUitl.showShort("请选择好友", false);
                }

                break;
            case R.id.main_gift_image://礼物
                if (slidePanel.getVisibility() == View.VISIBLE) {
                    if (giftFlag) {
                        // isShowing may run one past the end. With 5 cards, isShowing 5 wraps to 0
                        // and the dialog opens, while 6 or more returns with no message at all.
                        if (isShowing > list.size() - 1) {
                            if (isShowing != list.size()) {
                                return;
                            } else {
                                isShowing = 0;
                            }
                        }
                        ((CheckBox) giftDialog.findViewById(R.id.main_gift_dialog_weixin_ck)).setChecked(true);
                        ((CheckBox) giftDialog.findViewById(R.id.main_gift_dialog_zhifubao_ck)).setChecked(false);
                        // The lines above check WeChat and clear Alipay on every opening, so the
                        // dialog never reopens with the previous choice.
                        giftDialog.show();
                    } else {
                        ToastUitl.showShort("未获取到礼物金额，请稍后再试", false);

                    }
                } else {
                    ToastUitl.showShort("请选择好友", false);
                }


                break;
            case R.id.main_refresh_image://重置
                // Undo moves the most recently swiped card back to the head of templist and
                // rebuilds list from templist, so that card is on top and isShowing restarts at 0.
                // With nothing swiped, a toast reports that the first user has been reached.
                if (finshList.size() > 0) {
                    templist.addFirst(finshList.get(finshList.size() - 1));
                    finshList.remove(finshList.size() - 1);

                    isShowing = 0;
                    list.clear();
                    list.addAll(templist);
                    slidePanel.getAdapter().notifyDataSetChanged();

                    slidePanel.setVisibility(View.VISIBLE);
                    no_wifi_view.setVisibility(View.GONE);
                    first_no_data_view.setVisibility(View.GONE);
                } else {
                    ToastUitl.showShort("已经到第一个用户了", false);
                }

                break;
            case R.id.main_share_image:
                //分享
                if (isWXAppInstalledAndSupported()) {
                    // The share dialog opens only when WeChat is installed and supports the open
                    // API; otherwise the toast with the WeChat icon below is shown.
                    ShareDialog shareDialog = new ShareDialog(mContext, true);
                    shareDialog.show();
                    shareDialog.setOnClickListener(new ShareDialog.OnClickMode() {
                        @Override
                        public void click(int which) {
                            // which 0 shares to a WeChat chat and 1 to the timeline; other values
                            // do nothing.
                            switch (which) {
                                case 0:
                                    wxShare("https://service.example/app/html/versionupdate.html", SendMessageToWX.Req.WXSceneSession);
                                    break;
                                case 1:
                                    wxShare("https://service.example/app/html/versionupdate.html", SendMessageToWX.Req.WXSceneTimeline);
                                    break;
                            }
                        }
                    });


                } else {
                    ToastUitl.showToastWithImg("未安装微信", R.drawable.no_wx_icon, Toast.LENGTH_SHORT);
                }
                break;
            case R.id.main_reset_ok_tv:
                // 0 and not 1 because onRefreshs increments before requesting, so page 1 is
                // loaded.
                pageCount = 0;
                onRefreshs();
                break;
            case R.id.no_wifi_reset_tv:
                // Retry checks connectivity again. Once online, it reloads both this fragment and
                // the host activity, which must be a MainNewActivity for the cast.
                if (!NetWorkCheckTool.isNetworkAvailable(mContext)) {
                    slidePanel.setVisibility(View.GONE);
                    first_no_data_view.setVisibility(View.GONE);
                    no_wifi_view.setVisibility(View.VISIBLE);
                    ToastUitl.showShort("网络连接失败，请检查网络", false);

                } else {
                    no_wifi_view.setVisibility(View.GONE);
                    first_no_data_view.setVisibility(View.GONE);
                    slidePanel.setVisibility(View.VISIBLE);
                    initData();
                    ((MainNewActivity) getActivity()).initData();


                }
                break;
        }
    }

    //app是否安装
    private boolean isWXAppInstalledAndSupported() {
        // A new IWXAPI is created and registered on each call and is used only for the check,
        // since sending goes through MyApplication.api. The result is true only when WeChat is
        // installed and supports the open API.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(mContext, null);
        msgApi.registerApp("YOUR_WX_APP_ID");
        boolean sIsWXAppInstalledAndSupported = msgApi.isWXAppInstalled()
                && msgApi.isWXAppSupportAPI();
        return sIsWXAppInstalledAndSupported;
    }

    //获取商品信息
    private void queryGoodsData() {
        // Loads the gift goods. Only code 1001 with at least one item sets giftFlag and builds
        // giftDialog from the first item, and each such success builds a new dialog in place of
        // the old one. Any other outcome leaves giftFlag as it was, so before a first success the
        // gift button shows a toast instead.
        Map<String, String> map = new HashMap<String, String>();
        map.put("cafeId", "");
        //获取sign, timestamp
        ParamsSignBean paramsSign = ParamsSignUtils.getParamsSign(map);
        String tempUrlStr = "https://service.example/app/cafe/queryGoodsByCafe.action";
        OkGo.<BaseResponse<QueryGoodsPriceBean.DataBean>>post(tempUrlStr)
                .tag(this)
                .params("sign", paramsSign.getSignParamsStr())
                .params("timestamp", paramsSign.getTime())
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


    //分享
    public void wxShare(String url, int type) {
        // Sends a web page link with a title that includes the stored userName, a fixed
        // description and a thumbnail decoded from a drawable; type is the WeChat scene picked in
        // the share dialog.
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "好友" + SPUtils.getSharedStringData(mContext, "userName") + "向您推荐了美爱";
        msg.description = "一款干干净净的婚恋交友平台。简单直接不套路，明明白白没猫腻。";

        Bitmap thumb = BitmapFactory.decodeResource(getResources(),
                R.drawable.share_app_icon);
        msg.setThumbImage(thumb);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = msg;
        req.scene = type;
        MyApplication.api.sendReq(req);
    }

    @Override
    public void initData() {

        // Also refreshes the gift goods and the unread dot, then asks for page 1 directly, without
        // the increment that onRefreshs relies on.
        queryGoodsData();
        getUnreadNum();
        pageCount = 1;
        Map<String, String> map = new HashMap<>();
        map.put("userId", SPUtils.getSharedStringData(mContext, "id"));
        map.put("page", "" + pageCount);
        //网址
        String tempUrlStr = "https://service.example/app/punchClock/queryPunchClockById.action";
        //获取sign, timestamp
        ParamsSignBean paramsSign = ParamsSignUtils.getParamsSign(map);

        OkGo.<BaseResponse<CoffeeDetailsBean>>post(tempUrlStr)
                .tag(this)
                .params("sign", paramsSign.getSignParamsStr())
                .params("timestamp", paramsSign.getTime())
                .params(map, true)
                .execute(new DialogCallback<BaseResponse<CoffeeDetailsBean>>(mContext) {

                    @Override
                    public void onSuccess(Response<BaseResponse<CoffeeDetailsBean>> response) {
                        List<CoffeeDetailsBean.PunchClockBean> beanList = response.body().data.getPunchClock();

                        // An empty first page shows the default empty view, as in onRefreshs.
                        if (beanList == null || beanList.size() <= 0) {
                            slidePanel.setVisibility(View.GONE);
                            first_no_data_view.setVisibility(View.VISIBLE);
                        } else {
                            slidePanel.setVisibility(View.VISIBLE);
                            first_no_data_view.setVisibility(View.GONE);
                            onLine = response.body().data.getOnLine();

                            isShowing = 0;

                            // Replaces list and templist but keeps finshList, so cards swiped
                            // before this reload can still be brought back by the refresh button.
                            list.clear();
                            templist.clear();
                            list.addAll(beanList);
                            templist.addAll(beanList);
                            slidePanel.getAdapter().notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<CoffeeDetailsBean>> response) {
                        super.onError(response);
                        // 超时时显示无网络页
                        Throwable exception = response.getException();

                        // Only a socket timeout switches to the no-network view; other errors
                        // leave the views as they were.
                        if (exception instanceof SocketTimeoutException) {
                            slidePanel.setVisibility(View.GONE);
                            first_no_data_view.setVisibility(View.GONE);
                            no_wifi_view.setVisibility(View.VISIBLE);
                        }
                    }
                });

    }


    @Override
    public void onShow(int index) {
        isShowing = index;

        LogUtils.e("首页的page" + isShowing);
        // Prefetches the next page once three or fewer cards remain after the one shown. With 10
        // cards, showing index 6 gives 10 - 1 - 6 = 3 and triggers a load. Every later card in
        // that range triggers another load, and each one advances pageCount (a failed one steps
        // it back).
        if (list.size() - 1 - index <= 3) {
            addList();
        }

    }

    @Override
    public void onCardVanish(int index, int type) {
        LogUtils.e("xiaoshi的page" + index);

        // Moves the head of templist into finshList, wrapped in a new PunchClockBean built from
        // it. This relies on cards leaving the panel in templist's order and on templist holding
        // at least one card.
        finshList.add(new CoffeeDetailsBean.PunchClockBean(templist.get(0)));
        templist.remove(0);



        // When the last card in list vanishes, the panel is hidden and the empty view shown; with
        // 10 cards that happens at index 9.
        if (list.size() - 1 == index) {
            slidePanel.setVisibility(View.GONE);
            first_no_data_view.setVisibility(View.VISIBLE);
        }
    }

    //获取未读数量
    public void getUnreadNum() {
        // Shows the red dot when any of the three unread counts is positive and hides it when all
        // are zero or less. A response code other than 1001 leaves the dot as it was.
        Map<String, String> map = new HashMap<String, String>();
        map.put("memberId", SPUtils.getSharedStringData(mContext, "id"));
        //获取sign, timestamp
        ParamsSignBean paramsSign = ParamsSignUtils.getParamsSign(map);

        String tempUrlStr = "https://service.example/app/leaveMessage/getUnreadNum.action";

        OkGo.<BaseResponse<LeaaveInforUnreadBean>>post(tempUrlStr)
                .tag(this)
                .params("sign", paramsSign.getSignParamsStr())
                .params("timestamp", paramsSign.getTime())
                .params(map, true)
                .execute(new JsonCallback<BaseResponse<LeaaveInforUnreadBean>>() {

                    @Override
                    public void onSuccess(Response<BaseResponse<LeaaveInforUnreadBean>> response) {

                        if (response.body().code == 1001) {
                            if (response.body().data.getLeaveMessageUnreadNum() > 0) {
                                redNum.setVisibility(View.VISIBLE);
                            } else if (response.body().data.getInformationUnreadNum() > 0) {
                                redNum.setVisibility(View.VISIBLE);
                            } else if (response.body().data.getViewRecordUnreadNum() > 0) {
                                redNum.setVisibility(View.VISIBLE);
                            } else {
                                redNum.setVisibility(View.GONE);

                            }

                        }

                    }

                });


    }


    /**
     * Gives each of the twelve constellation names its own background, color1 to color12. Any
     * other text, including "null" from a missing value, falls back to color12. Its one caller
     * builds the argument with "" +, so the switch never gets null.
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
     * 礼物起价弹框（支付）
     *
     * @param bean
     */
    private void giftDialog(QueryGoodsPriceBean.DataBean bean) {
        // Builds a bottom-anchored, full-width dialog that shows the first goods item's price and
        // lets the user pick WeChat or Alipay before paying.
        giftDialog = new Dialog(mContext, R.style.BottomDialogTheme);
        Window window = giftDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.PopupAnimation);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        View itemView = View.inflate(mContext, R.layout.main_gift_dialog_item, null);

        TextView money = itemView.findViewById(R.id.main_gift_dialog_money);
        TextView nowSend = itemView.findViewById(R.id.main_gift_dialog_now_withdrawal);

        CheckBox weixin = itemView.findViewById(R.id.main_gift_dialog_weixin_ck);
        CheckBox zhifubao = itemView.findViewById(R.id.main_gift_dialog_zhifubao_ck);


        RelativeLayout weixinPay = itemView.findViewById(R.id.weixin_pay_rlayout);
        RelativeLayout zhifubaoPay = itemView.findViewById(R.id.zhifubao_pay_rlayout);


        ImageView imgRight = itemView.findViewById(R.id.image_right);

        imgRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                giftDialog.dismiss();
            }
        });

        // Prices show two decimals and at least one integer digit: 5 becomes 5.00 and 0.5 becomes
        // 0.50.
        DecimalFormat df = new DecimalFormat("#0.00");
        money.setText("" + df.format(bean.getGoods().get(0).getPrice()));

        // The row and checkbox listeners each force exactly one box on, so tapping an already
        // checked box leaves it checked instead of clearing it.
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


        // Because the listeners keep the boxes exclusive, one payment path runs per tap; the
        // WeChat path also needs the app installed and supported.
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
                if (zhifubao.isChecked()) {//支付宝
                    payZhiFuBao();
                }
            }
        });


        giftDialog.setContentView(itemView);
        giftDialog.setCancelable(true);
    }

    /**
     * 送礼成功弹框
     */
    private void giftDialogSuccess() {
        // Built once in initView and shown after a pay_success_main event or setDialog. Its button
        // takes the user straight to the leave-message dialog.
        giftDialogSuccess = new Dialog(mContext, R.style.BottomDialogTheme);
        Window window = giftDialogSuccess.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.PopupAnimation);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        View itemView = View.inflate(mContext, R.layout.main_gift_dialog_item_success, null);

        TextView nowSend = itemView.findViewById(R.id.main_gift_dialog_succsee_leave_message);
        ImageView imgRight = itemView.findViewById(R.id.image_right);

        imgRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                giftDialogSuccess.dismiss();
            }
        });

        nowSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                giftDialogSuccess.dismiss();

                // The location text is worked out again at each tap, so a stored city that changed
                // since initView still shows.
                String city;
                if (!TextUtils.isEmpty(SPUtils.getSharedStringData(mContext, "userCity")) && !"null".equals(SPUtils.getSharedStringData(mContext, "userCity"))) {
                    if (!TextUtils.isEmpty(SPUtils.getSharedStringData(mContext, "userpAreas")) && !"null".equals(SPUtils.getSharedStringData(mContext, "userpAreas"))) {
                        city = SPUtils.getSharedStringData(mContext, "userCity") + " " + SPUtils.getSharedStringData(mContext, "userpAreas");
                    } else {
                        city = SPUtils.getSharedStringData(mContext, "userCity");
                    }
                } else {
                    if (!TextUtils.isEmpty(SPUtils.getSharedStringData(mContext, "userpAreas")) && !"null".equals(SPUtils.getSharedStringData(mContext, "userpAreas"))) {
                        city = SPUtils.getSharedStringData(mContext, "userpAreas");
                    } else {
                        city = "暂无";
                    }
                }
                address.setText(city);
                leaveMessageDialog.show();
            }
        });


        giftDialogSuccess.setContentView(itemView);
        giftDialogSuccess.setCancelable(true);
    }


    /**
     * 留言弹框
     */
    private void leaveMessageDialog() {
        // Built once in initView. It assigns address, which other handlers refresh before each
        // showing.
        leaveMessageDialog = new Dialog(mContext, R.style.BottomDialogTheme);
        Window window = leaveMessageDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.PopupAnimation);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        View itemView = View.inflate(mContext, R.layout.main_gift_dialog_leave_message, null);

        TextView nowSend = itemView.findViewById(R.id.main_dialog_leavemessage_send_tv);
        address = itemView.findViewById(R.id.main_dialog_leavemessage_address_tv);

        final EditText content = itemView.findViewById(R.id.main_dialog_leavemessage_et);

        ImageView imgRight = itemView.findViewById(R.id.image_right);

        imgRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                leaveMessageDialog.dismiss();
            }
        });
        String city;
        if (!TextUtils.isEmpty(SPUtils.getSharedStringData(mContext, "userCity")) && !"null".equals(SPUtils.getSharedStringData(mContext, "userCity"))) {
            if (!TextUtils.isEmpty(SPUtils.getSharedStringData(mContext, "userpAreas")) && !"null".equals(SPUtils.getSharedStringData(mContext, "userpAreas"))) {
                city = SPUtils.getSharedStringData(mContext, "userCity") + " " + SPUtils.getSharedStringData(mContext, "userpAreas");
            } else {
                city = SPUtils.getSharedStringData(mContext, "userCity");
            }
        } else {
            if (!TextUtils.isEmpty(SPUtils.getSharedStringData(mContext, "userpAreas")) && !"null".equals(SPUtils.getSharedStringData(mContext, "userpAreas"))) {
                city = SPUtils.getSharedStringData(mContext, "userpAreas");
            } else {
                city = "暂无";
            }
        }

        // Typing stops at 100 characters.
        content.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
        address.setText(city);


        // Every dismissal, by button, cancel or successful send, clears the text, so an abandoned
        // draft is not kept.
        leaveMessageDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                content.setText("");
            }
        });

        nowSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Whitespace-only input counts as empty, and the trimmed text is what gets sent.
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

    //发送留言
    private void sendLeaveMessage(final EditText contentEdit, String content) {

        // An isShowing past the end falls back to the first card; with 4 cards and isShowing 4,
        // the user at index 0 receives the message.
        if (isShowing > list.size() - 1) {
            isShowing = 0;
        }

        Map<String, String> map = new HashMap<String, String>();
        map.put("sendMemberId", SPUtils.getSharedStringData(mContext, "id"));
        map.put("receiveMemberId", list.get(isShowing).getId());
        map.put("content", content);
        map.put("pId", "0");
        map.put("type", "1");


        //获取sign, timestamp
        ParamsSignBean paramsSign = ParamsSignUtils.getParamsSign(map);

        String tempUrlStr = "https://service.example/app/leaveMessage/add.action";
        OkGo.<BaseResponse<Integer>>post(tempUrlStr)
                .tag(this)
                .params("sign", paramsSign.getSignParamsStr())
                .params("timestamp", paramsSign.getTime())
                .params(map, true)
                .execute(new DialogCallback<BaseResponse<Integer>>(mContext) {

                    @Override
                    public void onSuccess(Response<BaseResponse<Integer>> response) {
                        // Only code 1001 counts as sent. Any other code shows the server's msg and
                        // keeps the dialog open with its text.
                        if (response.body().code == 1001) {
                            ToastUitl.showShort("发送成功", true);
                            contentEdit.setText("");
                            leaveMessageDialog.dismiss();

                            // After a successful send, the history icon of the panel's first card
                            // view switches to history_love_y.
                            ImageView imageView = slidePanel.getViewList().get(0).findViewById(R.id.history_love);
                            imageView.setImageResource(R.drawable.history_love_y);

                        } else {
                            ToastUitl.showShort(response.body().msg, false);
                        }
                    }

                });

    }


    //微信支付
    private void payWeiXin() {
        // Creates a payWay 1 order for the first goods item, addressed to the user at isShowing,
        // stores payType 1 and passes the returned bean to WXPayEntryActivity. An isShowing past
        // the end sends nothing.
        if (isShowing <= list.size() - 1) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("userId", SPUtils.getSharedStringData(mContext, "id"));
            map.put("byGiveUserId", list.get(isShowing).getId());
            map.put("payWay", "1");
            map.put("cafeId", "");
            map.put("goodsIds", goodsBean.getGoods().get(0).getId());

            //获取sign, timestamp
            ParamsSignBean paramsSign = ParamsSignUtils.getParamsSign(map);

            String tempUrlStr = "https://service.example/app/order/addOrder.action";
            OkGo.<BaseResponse<WxPayBean>>post(tempUrlStr)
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
                            SPUtils.setSharedIntData(mContext, "payType", 1);
                            LogUtils.e(weiXinPayBean.toString() + "======");

                            startActivity(WXPayEntryActivity.class, bundle);
                        }

                    });
        }

    }

    //EventBus接收消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WeiXinPayEvent event) {
        // Runs on the main thread because every branch touches views. pay_success_main swaps the
        // gift dialog for the success dialog, onRefreshs reloads page 1 with the panel shown, and
        // isRecord marks the first card view's history icon.
        switch (event.message) {
            case "pay_success_main":
                giftDialog.dismiss();
                giftDialogSuccess.show();
                break;
            case "onRefreshs":
                slidePanel.setVisibility(View.VISIBLE);
                no_wifi_view.setVisibility(View.GONE);
                first_no_data_view.setVisibility(View.GONE);
                pageCount = 0;
                onRefreshs();
                break;
            case "isRecord":
                ImageView imageView = slidePanel.getViewList().get(0).findViewById(R.id.history_love);
                imageView.setImageResource(R.drawable.history_love_y);
                break;
        }
    }

    //支付宝支付
    private void payZhiFuBao() {
        // Builds the same order as payWeiXin but with payWay 2, an empty note and onLine. The
        // returned pay string goes to Alipay, and the result map is forwarded to the host
        // activity's mHandler in a Message whose what is 4369.
        if (isShowing <= list.size() - 1) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("userId", SPUtils.getSharedStringData(mContext, "id"));
            map.put("byGiveUserId", list.get(isShowing).getId());
            map.put("payWay", "2");
            map.put("cafeId", "");
            map.put("goodsIds", goodsBean.getGoods().get(0).getId());
            map.put("orderNote", "");
            map.put("onLine", "" + onLine);


            //获取sign, timestamp
            ParamsSignBean paramsSign = ParamsSignUtils.getParamsSign(map);


            String tempUrlStr = "https://service.example/app/order/addOrder.action";
            OkGo.<BaseResponse<PayBean>>post(tempUrlStr)
                    .tag(this)
                    .params("sign", paramsSign.getSignParamsStr())
                    .params("timestamp", paramsSign.getTime())
                    .params(map, true)
                    .execute(new DialogCallback<BaseResponse<PayBean>>(mContext) {

                        @Override
                        public void onSuccess(Response<BaseResponse<PayBean>> response) {
                            payBean = response.body().data;

                            // The host must be a MainNewActivity, both for starting Alipay and for
                            // reaching mHandler in the callback.
                            AlipayRequest.StartAlipay((MainNewActivity) getActivity(), payBean.getPay(), new PayCallback() {
                                @Override
                                public void payResult(Map<String, String> result) {
                                    Message msg = new Message();
                                    msg.what = 4369;
                                    msg.obj = result;
                                    ((MainNewActivity) getActivity()).mHandler.sendMessage(msg);
                                }
                            });
                        }
                    });
        }
    }


    //礼物成功回调
    public void setDialog() {
        // Public counterpart of the pay_success_main event. giftDialog must already exist, which
        // takes a successful goods query.
        giftDialog.dismiss();
        giftDialogSuccess.show();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so events arrive for the whole
        // fragment lifetime, including while it is hidden.
        EventBus.getDefault().register(this);
    }


    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * Caches one card's child views and fills them from one user; bindView keeps it in the card
     * view's tag.
     */
    class MyViewHolder {
        int position;
        View item;
        ImageView avatarImageView;
        ImageView likeImageView;
        ImageView dislikeImageView;
        TextView name;
        TextView tv_age;
        ImageView historyLoveImageView;
        TextView tv_constellation;
        TextView tv_location;
        SimpleDraweeView sdv;
        TextView tvHeight;


        MyViewHolder(View itemView) {
            item = itemView;
            avatarImageView = itemView.findViewById(R.id.iv_avatar);
            likeImageView = itemView.findViewById(R.id.iv_like);
            dislikeImageView = itemView.findViewById(R.id.iv_dislike);
            name = itemView.findViewById(R.id.tv_name);
            tv_age = itemView.findViewById(R.id.tv_age);
            historyLoveImageView = itemView.findViewById(R.id.history_love);
            tv_constellation = itemView.findViewById(R.id.tv_constellation);
            tv_location = itemView.findViewById(R.id.tv_location);
            tvHeight = itemView.findViewById(R.id.tv_height);
            sdv = itemView.findViewById(R.id.id_main_sdv);
        }

        public void bindData(final CoffeeDetailsBean.PunchClockBean userBean) {
            // The photo goes to both the Fresco view and the avatar image; with "" +, a null photo
            // becomes the text null.
            Uri uri = Uri.parse(userBean.getPhoto() + "");
            sdv.setImageURI(uri);
            ImageLoaderUtils.displayCardImage(mContext, avatarImageView, "" + userBean.getPhoto(), R.drawable.main_default_heard_img);

            name.setText(userBean.getUserName());
            tv_age.setText("" + userBean.getAge() + "岁");
            tv_constellation.setText("" + userBean.getConstellation());

            String city;
            if (!TextUtils.isEmpty(userBean.getCity()) && !"null".equals(userBean.getCity())) {
                if (!TextUtils.isEmpty(userBean.getAreas()) && !"null".equals(userBean.getAreas())) {
                    // Unlike the sender's location, the card joins city and area without a space.
                    city = userBean.getCity() + userBean.getAreas();
                } else {
                    city = userBean.getCity();
                }
            } else {
                if (!TextUtils.isEmpty(userBean.getAreas()) && !"null".equals(userBean.getAreas())) {
                    city = userBean.getAreas();
                } else {
                    city = "暂无";
                }
            }

            // Height and the history icon are set in both branches, since a reused card view would
            // otherwise keep the previous user's values.
            if (!TextUtils.isEmpty(userBean.getHeight())) {
                tvHeight.setText(userBean.getHeight() + "cm");
            } else {
                tvHeight.setText("");
            }
            tv_location.setText(city);

            if (userBean.getUserRecord() == 0) {
                historyLoveImageView.setImageResource(R.drawable.history_love_n);
            } else {
                historyLoveImageView.setImageResource(R.drawable.history_love_y);
            }

            // Before the record screen opens, a read update is posted for this pair of users; its
            // response is ignored and the screen opens without waiting for it.
            historyLoveImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    Map<String, String> map = new HashMap<String, String>();
                    map.put("memberId1", SPUtils.getSharedStringData(mContext, "id"));
                    map.put("memberId2", userBean.getId());

                    //获取sign, timestamp
                    ParamsSignBean paramsSign = ParamsSignUtils.getParamsSign(map);

                    String tempUrlStr = "https://service.example/app/leaveMessage/updateReadByMemberId.action";
                    OkGo.<BaseResponse<Integer>>post(tempUrlStr)
                            .tag(this)
                            .params("sign", paramsSign.getSignParamsStr())
                            .params("timestamp", paramsSign.getTime())
                            .params(map, true)
                            .execute(new JsonCallback<BaseResponse<Integer>>() {

                                @Override
                                public void onSuccess(Response<BaseResponse<Integer>> response) {

                                }

                            });


                    Bundle bundle = new Bundle();
                    bundle.putString("memberId2", userBean.getId());
                    bundle.putString("userName", userBean.getUserName());
                    startActivity(RecordActivity.class, bundle);


                }
            });
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // isFastDoubleClick filters repeated taps, and the host activity's type is set
                    // to 2 before the details screen opens.
                    if (!ButtonUtils.isFastDoubleClick()) {
                        ((MainNewActivity) getActivity()).type = 2;
                        Bundle bundle = new Bundle();
                        bundle.putString("userId", userBean.getId());
                        bundle.putString("onLine", "" + onLine);
                        bundle.putInt("record", userBean.getUserRecord());
                        startActivity(FriendsDetailsActivity.class, bundle);
                    }
                }
            });
        }

    }


    /**
     * A RecyclerView adapter over the same list with its own view holder. Its binding also sets a
     * sex icon and a constellation background, and its history icon opens the record screen
     * without the read update.
     */
    private class MyAdapter extends RecyclerView.Adapter {


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.coffee_details_item, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            final CoffeeDetailsBean.PunchClockBean userBean = list.get(position);
            ImageView avatarImageView = ((MyViewHolder) holder).avatarImageView;
            SimpleDraweeView sdv = ((MyViewHolder) holder).sdv;

            Uri uri = Uri.parse(userBean.getPhoto() + "");
            sdv.setImageURI(uri);

            ImageLoaderUtils.displayCardImage(mContext, avatarImageView, "" + userBean.getPhoto(), R.drawable.main_default_heard_img);

            ((MyViewHolder) holder).name.setText(userBean.getUserName());
            // Sex value 1 picks the male icon and background; every other value picks the female
            // ones.
            if (userBean.getSex() == 1) {
                ((MyViewHolder) holder).iv_sex.setImageResource(R.drawable.sex_man);
                ((MyViewHolder) holder).sexLayout.setBackgroundResource(R.drawable.coffee_details_item_sex_man_bg);
            } else {
                ((MyViewHolder) holder).iv_sex.setImageResource(R.drawable.sex_woman);
                ((MyViewHolder) holder).sexLayout.setBackgroundResource(R.drawable.coffee_details_item_sex_woman_bg);
            }
            ((MyViewHolder) holder).tv_age.setText("" + userBean.getAge());
            ((MyViewHolder) holder).tv_constellation.setText("" + userBean.getConstellation());
            // The same constellation value sets both the text and, through setConstellation, its
            // background.
            setConstellation(((MyViewHolder) holder).tv_constellation, "" + userBean.getConstellation());
            String city;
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
                    city = "暂无";
                }
            }
            ((MyViewHolder) holder).tv_location.setText(city);

            if (userBean.getUserRecord() == 0) {
                ((MyViewHolder) holder).historyLoveImageView.setImageResource(R.drawable.history_love_n);
            } else {
                ((MyViewHolder) holder).historyLoveImageView.setImageResource(R.drawable.history_love_y);
            }
            ((MyViewHolder) holder).position = position;

            ((MyViewHolder) holder).historyLoveImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("memberId2", userBean.getId());
                    bundle.putString("userName", userBean.getUserName());
                    startActivity(RecordActivity.class, bundle);
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * Inside this adapter, this holder hides the fragment's MyViewHolder and extends
         * RecyclerView.ViewHolder as the adapter requires.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {
            int position;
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


}
