/*
 * Displays a finished payment's order number, time, method and amount from the PayBean passed as
 * the "bean" extra. The 完成 title button and the back key both route through toNextActivity, so
 * back never simply closes the screen. When the "tag" extra is "goods", it opens MainNewActivity
 * and posts a "confirm_goods" UserInfoEvent. Otherwise it asks the server for the cafe tied to the
 * order number and opens CoffeeDetailsActivity with that cafe's details.
 */
package com.zenroro.beautifullove.main.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.obnotia.mylibrary.base.BaseActivity;
import com.obnotia.mylibrary.basebean.BaseResponse;
import com.obnotia.mylibrary.callback.DialogCallback;
import com.obnotia.mylibrary.commonwidget.NormalTitleBar;
import com.zenroro.beautifullove.R;
import com.zenroro.beautifullove.common.bean.ParamsSignBean;
import com.zenroro.beautifullove.common.eventbus.UserInfoEvent;
import com.zenroro.beautifullove.common.utils.ParamsSignUtils;
import com.zenroro.beautifullove.common.utils.SPUtils;
import com.zenroro.beautifullove.main.bean.CaffeeInfoBean;
import com.zenroro.beautifullove.order.bean.PayBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 支付成功界面
 */

public class PaySuccessActivity extends BaseActivity {
    @Bind(R.id.pay_success_titleBar)
    NormalTitleBar paySuccessTitleBar;
    @Bind(R.id.pay_success_value1)
    TextView paySuccessValue1;
    @Bind(R.id.pay_success_value2)
    TextView paySuccessValue2;
    @Bind(R.id.pay_success_value3)
    TextView paySuccessValue3;
    @Bind(R.id.pay_success_value4)
    TextView paySuccessValue4;
    private PayBean payBean;
    /**
     * The "tag" extra. Only the value "goods" changes where completion leads.
     */
    private String tag = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_success;
    }

    @Override
    public void initView() {
        Log.d("微信", "PaySuccessActivity");

        // getStringExtra returns null when the extra is absent. TextUtils.equals then yields
        // false, so the cafe lookup path is taken.
        tag = getIntent().getStringExtra("tag");
        payBean = (PayBean) getIntent().getExtras().getSerializable("bean");

        // The left image is hidden, leaving 完成 and the back key as the ways out.
        paySuccessTitleBar.setLeftImagVisibility(false);
        paySuccessTitleBar.setRightTitle("完成").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toNextActivity();
            }
        });

        paySuccessValue1.setText(payBean.getOrderNo());
        paySuccessValue2.setText(payBean.getPayTime());
        // A payWay of 1 shows 微信, and every other value shows 支付宝.
        paySuccessValue3.setText(payBean.getPayWay() == 1 ? "微信" : "支付宝");
        paySuccessValue4.setText(payBean.getOrderPrice() + "元");
    }

    @Override
    public void initData() {

    }

    @Override
    public void onBackPressed() {
        toNextActivity();
    }

    private void toNextActivity() {
        if (TextUtils.equals(tag, "goods")) {
            startActivity(MainNewActivity.class);
            EventBus.getDefault().post(new UserInfoEvent("confirm_goods"));
        } else {  //否则按订单号查询咖啡馆并进入详情
            // The map holds the order number and the location last stored in shared preferences
            // under location_lng and location_lat. It is signed first, and the sign and timestamp
            // are then sent with the same map entries.
            Map<String, String> map = new HashMap<>();
            map.put("orderNo", payBean.getOrderNo());
            map.put("longitude", SPUtils.getSharedStringData(mContext, "location_lng"));
            map.put("latitude", SPUtils.getSharedStringData(mContext, "location_lat"));
            ParamsSignBean paramsSign = ParamsSignUtils.getParamsSign(map);
            // Tagging the request with this activity groups it under that tag in OkGo.
            // DialogCallback receives the parsed response.
            OkGo.<BaseResponse<CaffeeInfoBean>>post("https://app.example/carvingtime/cafe/queryCafeByOrderNo.action")
                    .tag(this)
                    .params("sign", paramsSign.getSignParamsStr())
                    .params("timestamp", paramsSign.getTime())
                    .params(map, true)
                    .execute(new DialogCallback<BaseResponse<CaffeeInfoBean>>(this) {
                        @Override
                        public void onSuccess(Response<BaseResponse<CaffeeInfoBean>> response) {
                            // data is used directly, so a successful response must carry a cafe.
                            CaffeeInfoBean infoBean = response.body().data;

                            Bundle bundle = new Bundle();
                            // CoffeeDetailsActivity receives the cafe id, coordinates, name, the
                            // distance turned into a string, and a punch-clock URL chosen by the
                            // cafe's onLine value.
                            bundle.putString("cafeId", infoBean.getId());
                            bundle.putString("longitude", infoBean.getLongitude());
                            bundle.putString("latitude", infoBean.getLatitude());
                            bundle.putString("distance", "" + infoBean.getDistance());
                            bundle.putString("name", infoBean.getName());

                            //需要判断是线上还是线下
                            bundle.putString("url", infoBean.getOnLine() == 1 ? "https://app.example/carvingtime/punchClock/addPunchClock.action" : "https://app.example/carvingtime/punchClock/addOnlineClock.action");

                            PaySuccessActivity.this.startActivity(CoffeeDetailsActivity.class, bundle);
                        }
                    });
        }
    }

}
