/*
 * Shows an order confirmation screen listing goods and a user's profile, lets the user choose
 * between WeChat and Alipay, and on the bottom button creates the order on the server and hands
 * off to the chosen payment SDK. initView reads every input from the starting intent's extras and
 * fills the views; initData then fills the list adapter that initView created, so it must run
 * after it. payWay, set to 2 in initView and changed by the two payment rows, decides which
 * request onViewClicked sends. The Alipay result comes back through the SDK callback into mHandler
 * on the main thread, while the WeChat outcome arrives later as a WeiXinPayEvent over EventBus,
 * registered in onCreate and unregistered in onDestroy; both paths then open PaySuccessActivity
 * with the PayBean the order request returned.
 */
package com.zenroro.beautifullove.main.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obnotia.mylibrary.alipay.AlipayRequest;
import com.obnotia.mylibrary.alipay.PayCallback;
import com.obnotia.mylibrary.alipay.PayResult;
import com.obnotia.mylibrary.alipay.PayResultInfoBean;
import com.obnotia.mylibrary.base.BaseActivity;
import com.obnotia.mylibrary.basebean.BaseResponse;
import com.obnotia.mylibrary.callback.DialogCallback;
import com.obnotia.mylibrary.commonutils.ImageLoaderUtils;
import com.obnotia.mylibrary.commonutils.TimeUtil;
import com.obnotia.mylibrary.commonutils.ToastUitl;
import com.obnotia.mylibrary.commonwidget.NormalTitleBar;
import com.zenroro.beautifullove.R;
import com.zenroro.beautifullove.app.AppConstant;
import com.zenroro.beautifullove.common.bean.ParamsSignBean;
import com.zenroro.beautifullove.common.eventbus.WeiXinPayEvent;
import com.zenroro.beautifullove.common.utils.MaxLengthWatcher;
import com.zenroro.beautifullove.common.utils.ParamsSignUtils;
import com.zenroro.beautifullove.common.utils.SPUtils;
import com.zenroro.beautifullove.common.view.FillListView;
import com.zenroro.beautifullove.main.adapter.OrderDetailsAdapter;
import com.zenroro.beautifullove.main.bean.CoffeeDetailsBean;
import com.zenroro.beautifullove.main.bean.GoodsBeans;
import com.zenroro.beautifullove.order.bean.PayBean;
import com.zenroro.beautifullove.wxapi.WXPayEntryActivity;
import com.lzy.okgo.OkGo;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 提交订单页面
 */
public class CommitOrderDetailsActivity extends BaseActivity {

    @Bind(R.id.order_details_title_bar)
    NormalTitleBar orderDetailsTitleBar;

    @Bind(R.id.order_details_list_view)
    FillListView listView;
    /**
     * Created in initView with no data and filled in initData from goodsBeanList.
     */
    OrderDetailsAdapter adapter;

    @Bind(R.id.order_details_goods_num)
    TextView goodsNum;
    @Bind(R.id.order_details_goods_price)
    TextView goodsPrice;

    @Bind(R.id.order_details_sex_layout)
    LinearLayout order_details_sex_layout;
    @Bind(R.id.order_details_sex_image)
    ImageView order_details_sex_image;
    @Bind(R.id.order_details_tv_age)
    TextView orderDetailsTvAge;
    @Bind(R.id.order_details_tv_constellation)
    TextView orderDetailsTvConstellation;


    @Bind(R.id.pay_weixin_select)
    ImageView payWeixinSelect;
    @Bind(R.id.pay_zhifubao_select)
    ImageView payZhifubaoSelect;


    @Bind(R.id.order_details_tv)
    TextView orderDetailsTv;
    @Bind(R.id.order_details_price)
    TextView orderDetailsPrice;
    @Bind(R.id.order_details_bottom_btn)
    TextView orderDetailsBottomBtn;


    @Bind(R.id.order_details_head)
    ImageView headImage;
    @Bind(R.id.order_details_name)
    TextView userName;
    @Bind(R.id.order_details_location)
    TextView userLocation;
    @Bind(R.id.order_details_location2)
    TextView userLocation2;

    /**
     * Both arrive as Serializable extras; goodsBeanList feeds the adapter and the count texts,
     * userBean the profile views.
     */
    private List<GoodsBeans.GoodsBean> goodsBeanList;
    private CoffeeDetailsBean.PunchClockBean userBean;
    /**
     * Holds 0 until initView sets 2, and only 1 or 2 are assigned afterwards, which is why the
     * payment switch needs no default branch.
     */
    private int payWay;//1微信，2支付宝

    @Bind(R.id.order_details_goods_describe)
    TextView order_details_goods_describe;

    @Bind(R.id.order_details_message)
    EditText order_details_message;


    // 请求参数
    String byGiveUserId;
    /**
     * These strings come from intent extras and go into the order request unchanged, except
     * totalPrice, which is only displayed.
     */
    String cafeId;
    String goodsIds;
    String totalPrice;
    /**
     * The empty default is replaced in initView by the extra, and Bundle.getString yields null
     * when that key is absent.
     */
    String onLine = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_details;
    }

    /**
     * Needs the starting intent to carry goods_list and bean as Serializable plus the string
     * extras and validtime; the casts are unchecked, and every later step reads the values stored
     * here.
     */
    @Override
    public void initView() {

        // 获取上个界面传过来的参数
        goodsBeanList = (List<GoodsBeans.GoodsBean>) getIntent().getExtras().getSerializable("goods_list");
        userBean = (CoffeeDetailsBean.PunchClockBean) getIntent().getExtras().getSerializable("bean");

        byGiveUserId = getIntent().getExtras().getString("byGiveUserId");
        cafeId = getIntent().getExtras().getString("cafeId");
        goodsIds = getIntent().getExtras().getString("goodsIds");
        totalPrice = getIntent().getExtras().getString("totalPrice");
        onLine = getIntent().getExtras().getString("onLine");


        // Gives the note a MaxLengthWatcher with a limit of 50; the text is later sent as
        // orderNote in either payment request.
        order_details_message.addTextChangedListener(new MaxLengthWatcher(50, order_details_message));

        // The title bar's left image closes the screen without creating an order.
        orderDetailsTitleBar.setLeftImagSrc(R.drawable.back_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        orderDetailsTitleBar.setTitleText("确认订单");

        // Shows totalPrice exactly as passed in, with no parsing or formatting, so "25.00"
        // displays as ￥25.00.
        orderDetailsPrice.setText("￥" +
                totalPrice);

        // 支付方式，默认选中的是支付宝
        payWay = 2;

        // 设置性别
        if (1 == userBean.getSex()) {
            // Sex 1 selects the man drawables; any other value, including 0, falls to the else
            // branch.
            order_details_sex_image.setImageResource(R.drawable.man_image);
            order_details_sex_layout.setBackgroundResource(R.drawable.coffee_details_item_sex_man_bg);
        } else {
            order_details_sex_image.setImageResource(R.drawable.gril_image);
            order_details_sex_layout.setBackgroundResource(R.drawable.coffee_details_item_sex_woman_bg);
        }



        // validtime 以分钟为单位，换算成毫秒后格式化
        order_details_goods_describe.setText("注：如" + TimeUtil.getFriendTimeOfferHHMM(getIntent().getExtras().getInt("validtime") * 60 * 1000) + "内未接受礼物，系统将自动退款");


        // Appending "" turns the int age into text, since setText with a bare int would be taken
        // as a string resource id.
        orderDetailsTvAge.setText(userBean.getAge() + "");

        orderDetailsTvConstellation.setText(userBean.getConstellation());

        // displayCircle loads the photo into the round head view, with default_head_image as its
        // fallback drawable.
        ImageLoaderUtils.displayCircle(mContext, headImage, userBean.getPhoto(), R.drawable.default_head_image);

        userName.setText(userBean.getUserName());

        // 设置咖啡馆地址
        userLocation.setText(SPUtils.getSharedStringData(mContext, "coffee_address"));
        // Both address views show the same coffee_address value read from shared preferences, not
        // from the intent.
        userLocation2.setText(SPUtils.getSharedStringData(mContext, "coffee_address"));


        // The adapter starts with null data; initData adds goodsBeanList once the views exist.
        adapter = new OrderDetailsAdapter(mContext, null, R.layout.order_details_item);
        listView.setAdapter(adapter);

        // Counts come from the list size, so three goods give 共3件商品 合计：; the two texts differ only
        // in punctuation.
        goodsNum.setText("共" + goodsBeanList.size() + "件商品 合计：");
        orderDetailsTv.setText("共" + goodsBeanList.size() + "件商品，合计：");

        goodsPrice.setText("￥" + totalPrice);

    }

    @Override
    public void initData() {

        // Runs after initView, which created both the adapter and goodsBeanList.
        adapter.addData(goodsBeanList);

    }

    /**
     * Routes all three click targets by view id: the two payment rows only swap the selected icons
     * and set payWay, while the bottom button acts on whichever payWay is current.
     */
    @OnClick({R.id.pay_weinxin_layout,R.id.pay_zhifubao_layout, R.id.order_details_bottom_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pay_weinxin_layout:
                payWeixinSelect.setImageResource(R.drawable.pay_select);
                payZhifubaoSelect.setImageResource(R.drawable.pay_no_select);
                payWay = 1;
                break;
            case R.id.pay_zhifubao_layout:
                payWeixinSelect.setImageResource(R.drawable.pay_no_select);
                payZhifubaoSelect.setImageResource(R.drawable.pay_select);
                payWay = 2;
                break;
            case R.id.order_details_bottom_btn:
                switch (payWay) {
                    case 1:
                        boolean isSuccess = isWXAppInstalledAndSupported();

                        // Without a usable WeChat client the method returns before any order is
                        // created, so no server call is made.
                        if (!isSuccess) {
                            ToastUitl.showShort("请先安装微信客户端，再使用微信支付",false);
                            return;
                        }

                        payWeiXin();

                        break;
                    case 2:
                        payZhiFuBao();
                        break;
                }
                break;
        }
    }

    private PayBean payBean;

    /**
     * Builds the order parameters, signs them and posts them; on success the response's PayBean is
     * kept in payBean and its pay string starts the Alipay SDK, whose result map is forwarded to
     * mHandler.
     */
    private void payZhiFuBao() {
        String payZhiFuBaoUrl = "https://api.example/app/order/addOrder.action";

        Map<String, String> parmasMap = new HashMap<>();

        parmasMap.put("userId", SPUtils.getSharedStringData(mContext, "id"));
        parmasMap.put("byGiveUserId", byGiveUserId);
        parmasMap.put("payWay", "2");
        parmasMap.put("cafeId", cafeId);
        parmasMap.put("goodsIds", goodsIds);
        parmasMap.put("orderNote", order_details_message.getText().toString());
        parmasMap.put("onLine", onLine);

        // The signature is computed from parmasMap alone; sign and timestamp are sent as separate
        // params beside the map entries.
        ParamsSignBean paramsSignBean = ParamsSignUtils.getParamsSign(parmasMap);

        OkGo.<BaseResponse<PayBean>>post(payZhiFuBaoUrl)
                .tag(this)
                .params("sign", paramsSignBean.getSignParamsStr())
                .params("timestamp", paramsSignBean.getTime())
                .params(parmasMap, true)
                .execute(new DialogCallback<com.obnotia.mylibrary.basebean.BaseResponse<PayBean>>(this) {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<com.obnotia.mylibrary.basebean.BaseResponse<PayBean>> response) {
                        // Stored in a field because mHandler later passes this same bean to
                        // PaySuccessActivity.
                        payBean = response.body().data;

                        AlipayRequest.StartAlipay(CommitOrderDetailsActivity.this, payBean.getPay(), new PayCallback() {
                            @Override
                            public void payResult(Map<String, String> result) {
                                // Wrapping the result map in a Message tagged SDK_PAY_FLAG moves
                                // its handling onto mHandler, which runs on the main thread where
                                // the activity created it.
                                Message msg = new Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;
                                mHandler.sendMessage(msg);
                            }
                        });
                    }
                });
    }


    // 判断是否安装了微信客户端
    private boolean isWXAppInstalledAndSupported() {

        // Registers the app id with a fresh API instance and returns true only when the client is
        // installed and also supports the API; either check failing gives false.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);

        msgApi.registerApp("YOUR_WECHAT_APP_ID");

        boolean bIsWXAppInstalledAndSupported = msgApi.isWXAppInstalled()
                && msgApi.isWXAppSupportAPI();

        return bIsWXAppInstalledAndSupported;
    }

    private PayBean weiXinPayBean;

    /**
     * Sends the same request as payZhiFuBao except with payWay "1"; on success it opens
     * WXPayEntryActivity with the returned bean and payType 1, and the outcome returns later
     * through onMessageEvent.
     */
    private void payWeiXin() {
        String payWeiXinUrl = "https://api.example/app/order/addOrder.action";

        Map<String, String> parmasMap = new HashMap<>();

        parmasMap.put("userId", SPUtils.getSharedStringData(mContext, "id"));
        parmasMap.put("byGiveUserId", byGiveUserId);
        parmasMap.put("payWay", "1");
        parmasMap.put("cafeId", cafeId);
        parmasMap.put("goodsIds", goodsIds);
        parmasMap.put("orderNote", order_details_message.getText().toString());
        parmasMap.put("onLine", onLine);

        ParamsSignBean paramsSignBean = ParamsSignUtils.getParamsSign(parmasMap);

        OkGo.<BaseResponse<PayBean>>post(payWeiXinUrl)
                .tag(this)
                .params("sign", paramsSignBean.getSignParamsStr())
                .params("timestamp", paramsSignBean.getTime())
                .params(parmasMap, true)
                .execute(new DialogCallback<BaseResponse<PayBean>>(this) {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<BaseResponse<PayBean>> response) {
                        // Kept in a field so onMessageEvent can forward it to PaySuccessActivity
                        // when the WeChat result event arrives.
                        weiXinPayBean = response.body().data;

                        Bundle bundle = new Bundle();
                        bundle.putSerializable("bean", weiXinPayBean);
                        bundle.putInt("payType",1);
                        startActivity(WXPayEntryActivity.class,bundle);
                    }
                });
    }


    // 支付宝支付结果的消息标识
    private static final int SDK_PAY_FLAG = 0x1111;

    /**
     * Created while the activity is constructed, so it uses the main thread's looper; messages
     * with any other what value are ignored.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // TextUtils.equals also accepts a null status, so a missing status, like any
                    // value other than 9000, goes to the cancel branch.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        ToastUitl.showLong("支付成功",true);

                        // Parses the synchronous resultInfo JSON into PayResultInfoBean with the
                        // shared Gson instance.
                        PayResultInfoBean payResultInfoBean = AppConstant.gson.fromJson(resultInfo,
                                PayResultInfoBean.class);

                        String totalMoney = payResultInfoBean.getAlipay_trade_app_pay_response().getTotal_amount();

                        Bundle bundle = new Bundle();
                        // The success screen receives payBean from the order response, not data
                        // from the parsed SDK result.
                        bundle.putSerializable("bean", payBean);
                        startActivity(PaySuccessActivity.class,bundle);

                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        ToastUitl.showLong("取消支付",false);
                    }

                    break;
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered after super.onCreate, and only removed in onDestroy, so WeiXinPayEvent posts
        // still reach this screen while WXPayEntryActivity is in front.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so no event is delivered to a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * ThreadMode.MAIN delivers the event on the main thread, where starting an activity is
     * allowed; only the pay_success message acts, and other messages are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WeiXinPayEvent name) {
        switch (name.message) {
            case "pay_success":

                // weiXinPayBean holds the bean from the last successful payWeiXin response, or
                // null if none has arrived yet.
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", weiXinPayBean);

                Intent intent1 = new Intent(this,PaySuccessActivity.class);
                intent1.putExtras(bundle);
                startActivity(intent1);
                break;
        }
    }

}
