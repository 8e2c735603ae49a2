/*
 * Shows one order in detail. Of the OrderBean received as the "bean" extra, only the order number
 * is used; initData posts it with a sign and a timestamp. The fuller OrderBean in the reply fills
 * the order number, café, pay time, pay way, price and note views. Its goods, when present, go to
 * an OrderDetailsAdapter that initView created empty. A reply without data leaves every view
 * unfilled.
 */
package com.zenroro.beautifullove.order.ui;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.obnotia.mylibrary.base.BaseActivity;
import com.obnotia.mylibrary.basebean.BaseResponse;
import com.obnotia.mylibrary.callback.DialogCallback;
import com.obnotia.mylibrary.commonwidget.NormalTitleBar;
import com.zenroro.beautifullove.R;
import com.zenroro.beautifullove.common.bean.ParamsSignBean;
import com.zenroro.beautifullove.common.utils.ParamsSignUtils;
import com.zenroro.beautifullove.main.adapter.OrderDetailsAdapter;
import com.zenroro.beautifullove.order.bean.OrderBean;

import java.util.HashMap;
import java.util.Map;

/**
 * Details of one order (extra "bean", of which only the order number is needed): café, payment
 * and the goods ordered, loaded by order number.
 */
public class MyOrderDetailsActivity extends BaseActivity {

    private TextView orderNoText;
    private TextView cafeText;
    private TextView payTimeText;
    private TextView payWayText;
    private TextView priceText;
    private TextView noteText;
    private OrderDetailsAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_order_details;
    }

    @Override
    public void initView() {
        NormalTitleBar titleBar = findViewById(R.id.my_order_details_title_bar);
        titleBar.setTitleText("订单详情");
        titleBar.setOnLeftImagListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        orderNoText = findViewById(R.id.my_order_details_no);
        cafeText = findViewById(R.id.my_order_details_cafe);
        payTimeText = findViewById(R.id.my_order_details_pay_time);
        payWayText = findViewById(R.id.my_order_details_pay_way);
        priceText = findViewById(R.id.my_order_details_price);
        noteText = findViewById(R.id.my_order_details_note);
        adapter = new OrderDetailsAdapter(mContext, null, R.layout.order_details_item);
        ((ListView) findViewById(R.id.my_order_details_list_view)).setAdapter(adapter);
    }

    @Override
    public void initData() {
        // Precondition: the extra must be an OrderBean, as AllOrderActivity puts it. The details
        // shown come from the new reply, not from this copy.
        OrderBean orderBean = (OrderBean) getIntent().getSerializableExtra("bean");
        Map<String, String> map = new HashMap<>();
        map.put("orderNo", orderBean.getOrderNo());
        ParamsSignBean paramsSign = ParamsSignUtils.getParamsSign(map);
        OkGo.<BaseResponse<OrderBean>>post("https://api.service.example/carvingtime/order/queryOrderDetail.action")
                .tag(this)
                .params("sign", paramsSign.getSignParamsStr())
                .params("timestamp", paramsSign.getTime())
                .params(map, true)
                .execute(new DialogCallback<BaseResponse<OrderBean>>(mContext) {
                    @Override
                    public void onSuccess(Response<BaseResponse<OrderBean>> response) {
                        // Every view is set only inside this check, so an empty reply changes
                        // nothing on screen.
                        if (response.body().data != null) {
                            OrderBean bean = response.body().data;
                            orderNoText.setText(bean.getOrderNo());
                            cafeText.setText(bean.getCafeName());
                            payTimeText.setText(bean.getPayTime());
                            // payWay 1 is WeChat, any other value Alipay, as on the payment receipt.
                            payWayText.setText(bean.getPayWay() == 1 ? "微信" : "支付宝");
                            // The yuan sign is appended to the price exactly as the bean returns
                            // it, with no formatting of the number.
                            priceText.setText(bean.getOrderPrice() + "元");
                            noteText.setText(bean.getOrderNote());
                            // The goods list may be absent from the reply; in that case the list
                            // simply stays empty.
                            if (bean.getGoods() != null) {
                                adapter.addData(bean.getGoods());
                            }
                        }
                    }
                });
    }
}
