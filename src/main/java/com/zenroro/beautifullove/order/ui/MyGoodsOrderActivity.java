/*
 * Shows one merchandise order, identified by the "orderNo" string extra. initView sets up the
 * title bar, four text views and an OrderDetailsAdapter that starts with no data. initData posts
 * the order number with a sign and a timestamp. On a reply that carries data, each order detail
 * becomes a GoodsBean for the adapter, and the consignee, phone, address and a count-and-total
 * line are filled in. A reply without data leaves the screen as laid out.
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
import com.zenroro.beautifullove.main.bean.GoodsBeans;
import com.zenroro.beautifullove.main.bean.HtmlGoodsBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A goods (merchandise) order, extra "orderNo": consignee, address, the goods and the total, loaded
 * by the same call as the confirm-order screen.
 */
public class MyGoodsOrderActivity extends BaseActivity {

    private TextView nameText;
    private TextView phoneText;
    private TextView addressText;
    private TextView totalText;
    private OrderDetailsAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_goods_order;
    }

    @Override
    public void initView() {
        NormalTitleBar titleBar = findViewById(R.id.my_goods_order_title_bar);
        titleBar.setTitleText("订单详情");
        titleBar.setOnLeftImagListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        nameText = findViewById(R.id.my_goods_order_name);
        phoneText = findViewById(R.id.my_goods_order_phone);
        addressText = findViewById(R.id.my_goods_order_address);
        totalText = findViewById(R.id.my_goods_order_total);
        // Uses the same adapter and row layout as MyOrderDetailsActivity. It is created with no
        // list and gets its rows later through addData.
        adapter = new OrderDetailsAdapter(mContext, null, R.layout.order_details_item);
        ((ListView) findViewById(R.id.my_goods_order_list_view)).setAdapter(adapter);
    }

    @Override
    public void initData() {
        Map<String, String> map = new HashMap<>();
        // This is the only request parameter, and it is also the whole input from which the sign
        // is made.
        map.put("orderNo", getIntent().getStringExtra("orderNo"));
        ParamsSignBean paramsSign = ParamsSignUtils.getParamsSign(map);
        OkGo.<BaseResponse<HtmlGoodsBean>>post("https://shop-api.example/carvingtime/order/queryOrderDetailForMerchandise.action")
                .tag(this)
                .params("sign", paramsSign.getSignParamsStr())
                .params("timestamp", paramsSign.getTime())
                .params(map, true)
                .execute(new DialogCallback<BaseResponse<HtmlGoodsBean>>(mContext) {
                    @Override
                    public void onSuccess(Response<BaseResponse<HtmlGoodsBean>> response) {
                        // Returning early leaves the list and all four text views untouched.
                        if (response.body().data == null) {
                            return;
                        }
                        HtmlGoodsBean bean = response.body().data;
                        // Each ordered item is shown as a GoodsBean priced with its line total.
                        List<GoodsBeans.GoodsBean> goods = new ArrayList<>();
                        // Only the picture, name and price are copied; the adapter reads its rows
                        // as GoodsBean, so the order details are converted before they are added.
                        for (HtmlGoodsBean.OrderDetailsBean detail : bean.getOrderDetails()) {
                            GoodsBeans.GoodsBean goodsBean = new GoodsBeans.GoodsBean();
                            goodsBean.setPicture(detail.getPicture());
                            goodsBean.setName(detail.getName());
                            goodsBean.setNewPrice(detail.getGoodsTotal());
                            goods.add(goodsBean);
                        }
                        // addData appends, so a second successful reply would list the goods
                        // twice.
                        adapter.addData(goods);
                        nameText.setText(bean.getConsignee());
                        phoneText.setText(bean.getTelephone());
                        addressText.setText("收货地址:  " + bean.getAddress());
                        // The count and the price are shown as the server sends them. For example,
                        // num 3 and orderPrice 89.5 give 共3件商品，合计：￥89.5.
                        totalText.setText("共" + bean.getNum() + "件商品，合计：￥" + bean.getOrderPrice());
                    }
                });
    }
}
