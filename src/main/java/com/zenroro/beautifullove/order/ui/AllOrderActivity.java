/*
 * Lists the signed-in user's orders. initView sets up the title bar and a RecyclerView whose
 * BaseQuickAdapter starts with no rows and a hidden empty view. initData posts the user id with a
 * sign and a timestamp made from the same map, and the reply's list becomes the adapter's data.
 * Each row shows the order number, café, pay time and price. Tapping a row passes its whole
 * OrderBean as the Serializable extra "bean" to MyOrderDetailsActivity.
 */
package com.zenroro.beautifullove.order.ui;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.obnotia.mylibrary.base.BaseActivity;
import com.obnotia.mylibrary.basebean.BaseResponse;
import com.obnotia.mylibrary.callback.DialogCallback;
import com.obnotia.mylibrary.commonwidget.NormalTitleBar;
import com.zenroro.beautifullove.R;
import com.zenroro.beautifullove.common.bean.ParamsSignBean;
import com.zenroro.beautifullove.common.utils.ParamsSignUtils;
import com.zenroro.beautifullove.common.utils.SPUtils;
import com.zenroro.beautifullove.order.bean.OrderBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * My orders, newest first as the server lists them. A row opens MyOrderDetailsActivity.
 */
public class AllOrderActivity extends BaseActivity {

    /**
     * Built in initView and filled only from the order reply, so onSuccess relies on it already
     * existing.
     */
    private BaseQuickAdapter<OrderBean> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_all_order;
    }

    @Override
    public void initView() {
        NormalTitleBar titleBar = findViewById(R.id.all_order_title_bar);
        titleBar.setTitleText("我的订单");
        titleBar.setOnLeftImagListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView recyclerView = findViewById(R.id.all_order_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // convert runs each time a row is bound, so the click listener is set again on every
        // rebind and always opens the bean now shown in that row.
        adapter = new BaseQuickAdapter<OrderBean>(R.layout.item_all_order, new ArrayList<OrderBean>()) {
            @Override
            protected void convert(BaseViewHolder holder, final OrderBean bean) {
                holder.setText(R.id.all_order_item_no, "订单号：" + bean.getOrderNo())
                        .setText(R.id.all_order_item_cafe, bean.getCafeName())
                        .setText(R.id.all_order_item_time, bean.getPayTime())
                        .setText(R.id.all_order_item_price, "￥" + bean.getOrderPrice());
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, MyOrderDetailsActivity.class);
                        intent.putExtra("bean", bean);
                        mContext.startActivity(intent);
                    }
                });
            }
        };
        // Hidden straight away, so the no-data view does not appear before the first reply has
        // come back.
        adapter.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.list_view_nodata, null));
        adapter.getEmptyView().setVisibility(View.GONE);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        Map<String, String> map = new HashMap<>();
        // The user id saved under "id". The sign is computed from this map as it stands when
        // getParamsSign is called, so any new parameter must be added to the map before that call.
        map.put("userId", SPUtils.getSharedStringData(mContext, "id"));
        ParamsSignBean paramsSign = ParamsSignUtils.getParamsSign(map);
        // The sign and its timestamp go out as two extra form fields next to the map's own
        // entries. The request is tagged with this activity.
        OkGo.<BaseResponse<List<OrderBean>>>post("https://api.service.example/carvingtime/order/queryOrderByUserId.action")
                .tag(this)
                .params("sign", paramsSign.getSignParamsStr())
                .params("timestamp", paramsSign.getTime())
                .params(map, true)
                .execute(new DialogCallback<BaseResponse<List<OrderBean>>>(mContext) {
                    @Override
                    public void onSuccess(Response<BaseResponse<List<OrderBean>>> response) {
                        // The "no data" view, hidden until this answer, shows only while the list is empty.
                        adapter.getEmptyView().setVisibility(View.VISIBLE);
                        // This replaces the adapter's rows rather than appending to them, so
                        // running the request again does not duplicate orders.
                        adapter.setNewData(response.body().data);
                    }
                });
    }
}
