/*
 * Shows an existing order for confirmation and starts its payment. initView reads the order number
 * from the launching intent and attaches an empty list adapter. initData fetches the order
 * details, turns each order line into a goods row, and fills in the address and totals. Tapping a
 * payment row sets payWay and swaps the check images. The bottom button reads payWay; for value 2
 * it posts the order with the buyer's note, hands the returned pay string to the Alipay SDK, and
 * routes the SDK's result through mHandler, which opens the success screen on status 9000.
 */
package com.zenroro.beautifullove.main.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.obnotia.mylibrary.callback.JsonCallback;
import com.obnotia.mylibrary.commonutils.ToastUitl;
import com.obnotia.mylibrary.commonwidget.NormalTitleBar;
import com.zenroro.beautifullove.R;
import com.zenroro.beautifullove.app.AppConstant;
import com.zenroro.beautifullove.common.bean.ParamsSignBean;
import com.zenroro.beautifullove.common.utils.ParamsSignUtils;
import com.zenroro.beautifullove.common.utils.SPUtils;
import com.zenroro.beautifullove.common.view.FillListView;
import com.zenroro.beautifullove.main.adapter.OrderDetailsAdapter;
import com.zenroro.beautifullove.main.bean.GoodsBeans;
import com.zenroro.beautifullove.main.bean.HtmlGoodsBean;
import com.zenroro.beautifullove.order.bean.PayBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConfirmGoodsActivity extends BaseActivity {
    @Bind(R.id.order_details_title_bar)
    NormalTitleBar orderDetailsTitleBar;
    @Bind(R.id.order_details_name)
    TextView orderDetailsName;
    @Bind(R.id.order_details_phone)
    TextView orderDetailsPhone;
    @Bind(R.id.order_details_location)
    TextView orderDetailsLocation;
    @Bind(R.id.order_details_list_view)
    FillListView listView;
    @Bind(R.id.order_details_goods_num)
    TextView orderDetailsGoodsNum;
    @Bind(R.id.order_details_goods_price)
    TextView orderDetailsGoodsPrice;
    @Bind(R.id.pay_weixin_select)
    ImageView payWeixinSelect;
    @Bind(R.id.pay_zhifubao_select)
    ImageView payZhifubaoSelect;
    @Bind(R.id.order_details_tv)
    TextView orderDetailsTv;
    @Bind(R.id.order_details_price)
    TextView orderDetailsPrice;
    @Bind(R.id.order_details_bottom_layout)
    RelativeLayout orderDetailsBottomLayout;
    @Bind(R.id.order_details_bottom_btn)
    TextView orderDetailsBottomBtn;

    /**
     * Order key sent with both the details query and the pay request; set once in initView from
     * the "orderNo" extra.
     */
    private String orderNo;
    /**
     * Payment method: 1 after tapping the WeChat row, 2 after tapping the Alipay row. It starts at
     * 2 in initView, so the bottom button goes to Alipay until the WeChat row is tapped.
     */
    private int payWay;
    OrderDetailsAdapter adapter;
    HtmlGoodsBean bean; //回显的数据
    /**
     * Filled from the pay response before the SDK starts, so mHandler can put it in the success
     * screen's bundle later.
     */
    private PayBean payBean;
    private PayBean weiXinPayBean;
    @Bind(R.id.order_details_message)
    TextView order_details_message;

    @Override
    public int getLayoutId() {
        return R.layout.activity_confirm_goods;
    }

    @Override
    public void initView() {
        orderDetailsTitleBar.setTitleText("确认订单");
        // The title bar's back icon closes the screen without sending any request.
        orderDetailsTitleBar.setLeftImagSrc(R.drawable.back_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        orderNo = getIntent().getStringExtra("orderNo");
        payWay = 2;
        // The adapter starts with no data; rows appear only when initData's response adds them.
        adapter = new OrderDetailsAdapter(mContext, null, R.layout.order_details_item);
        listView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // The map is built before getParamsSign is called and is then sent whole, so the signed
        // keys and the sent keys come from the same map.
        Map<String, String> map = new HashMap<>();
        map.put("orderNo", orderNo);
        ParamsSignBean paramsSign = ParamsSignUtils.getParamsSign(map);

        // The sign and timestamp from paramsSign go alongside the map's own entries. tag(this)
        // labels the request with this activity.
        OkGo.<BaseResponse<HtmlGoodsBean>>post("https://shop-api.example/carvingtime/order/queryOrderDetailForMerchandise.action")//
                .tag(this)//
                .params("sign", paramsSign.getSignParamsStr())//
                .params("timestamp", paramsSign.getTime())//
                .params(map, true)//
                .execute(new JsonCallback<BaseResponse<HtmlGoodsBean>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<HtmlGoodsBean>> response) {
                        bean = response.body().data;

                        // Each order line becomes a GoodsBean carrying its picture, its name and
                        // the line's goods total as the price, so the goods-row adapter can show
                        // order lines.
                        List<HtmlGoodsBean.OrderDetailsBean> beanList = bean.getOrderDetails();
                        List<GoodsBeans.GoodsBean> tempList = new ArrayList<>();
                        for(HtmlGoodsBean.OrderDetailsBean tempBean : beanList){
                            GoodsBeans.GoodsBean goodsBean = new GoodsBeans.GoodsBean();
                            goodsBean.setPicture(tempBean.getPicture());
                            goodsBean.setName(tempBean.getName());
                            goodsBean.setNewPrice(tempBean.getGoodsTotal());
                            tempList.add(goodsBean);
                        }
                        // Rows are added once, after the whole list is built.
                        adapter.addData(tempList);

                        orderDetailsName.setText(bean.getConsignee());
                        orderDetailsPhone.setText(bean.getTelephone());
                        orderDetailsLocation.setText("收货地址:  " + bean.getAddress());
                        // The summary and the bottom bar show the same count and order price and
                        // differ only in punctuation. For example, num 3 gives "共3件商品 合计：" here
                        // and "共3件商品，合计：" below.
                        orderDetailsGoodsNum.setText("共"+bean.getNum()+"件商品 合计：");
                        orderDetailsTv.setText("共"+bean.getNum()+"件商品，合计：");
                        orderDetailsGoodsPrice.setText("￥"+bean.getOrderPrice());
                        orderDetailsPrice.setText("￥"+bean.getOrderPrice());
                    }
                });
    }


    /**
     * These ids must match the ones the binder attaches listeners to. Each click arrives through a
     * debouncing listener.
     */
    @OnClick({R.id.pay_weinxin_layout, R.id.pay_zhifubao_layout, R.id.order_details_bottom_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pay_weinxin_layout:
                // Choosing a row only swaps the two check images and records the method; no
                // request is made until the bottom button is tapped.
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
                // For 1, the only action here is the install check, with a toast when it fails.
                // For 2, the Alipay flow starts.
                switch (payWay){
                    case 1: //微信
                        if(!isWXAppInstalledAndSupported()){
                            ToastUitl.showShort("请先安装微信客户端，再使用微信支付",false);
                        }
                        break;
                    case 2://支付宝
                        payZhiFuBao();
                        break;
                }
                break;
        }
    }

    //支付宝支付
    private void payZhiFuBao() {
        // Request fields are the user id read from shared preferences under "id", a fixed payWay
        // "2", the note typed into the message view at tap time, and the order number.
        Map<String, String> map = new HashMap<>();
        map.put("userId", SPUtils.getSharedStringData(mContext, "id"));
        map.put("payWay", "2");
        map.put("orderNote", order_details_message.getText().toString());
        map.put("orderNo", orderNo);
        ParamsSignBean paramsSign = ParamsSignUtils.getParamsSign(map);
        OkGo.<BaseResponse<PayBean>>post("https://shop-api.example/carvingtime/order/addOrder.action")//
                .tag(this)//
                .params("sign", paramsSign.getSignParamsStr())//
                .params("timestamp", paramsSign.getTime())//
                .params(map, true)//
                .execute(new DialogCallback<BaseResponse<PayBean>>(this) {
                    @Override
                    public void onSuccess(Response<BaseResponse<PayBean>> response) {
                        // Stored on the field before the SDK starts so the handler can attach it
                        // to the success bundle.
                        payBean = response.body().data;
                        // The returned pay string goes straight to the SDK, whose callback
                        // receives the raw result map.
                        AlipayRequest.StartAlipay(ConfirmGoodsActivity.this, payBean.getPay(), new PayCallback() {
                            @Override
                            public void payResult(Map<String, String> result) {
                                // mHandler was created on the thread that built this activity.
                                // Posting to it moves the toasts and the screen start onto that
                                // thread, whatever thread the callback runs on.
                                Message msg = new Message();
                                // 支付宝支付结果消息
                                msg.what = 4369;
                                msg.obj = result;
                                mHandler.sendMessage(msg);
                            }
                        });
                    }
                });
    }

    /**
     * Handles only what-code 4369, which must match the value set in payZhiFuBao's callback; any
     * other code is ignored.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 4369: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUitl.showLong("支付成功",true);
                        // On success, the result text is parsed as JSON into PayResultInfoBean
                        // using the shared Gson instance.
                        PayResultInfoBean resultInfoBean = AppConstant.gson.fromJson(resultInfo,PayResultInfoBean.class);
                        resultInfoBean.getAlipay_trade_app_pay_response().getTotal_amount();

                        // The success screen receives the stored pay response under "bean" and the
                        // tag "goods".
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("bean", payBean);
                        bundle.putString("tag", "goods");
                        startActivity(PaySuccessActivity.class,bundle);

                    } else {
                        // Any status other than 9000 shows this toast, not only a user cancel.
                        ToastUitl.showLong("取消支付",false);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    //判断是否安装微信
    private boolean isWXAppInstalledAndSupported() {
            // A new API object is created and registered on every check. The method returns true
            // only when WeChat is installed and the installed version supports the API.
            IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
            msgApi.registerApp("YOUR_WECHAT_APP_ID");

        boolean sIsWXAppInstalledAndSupported = msgApi.isWXAppInstalled()
                && msgApi.isWXAppSupportAPI();

        return sIsWXAppInstalledAndSupported;
    }

}
