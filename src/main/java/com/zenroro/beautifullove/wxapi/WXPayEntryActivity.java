package com.zenroro.beautifullove.wxapi;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.obnotia.mylibrary.base.BaseActivity;
import com.obnotia.mylibrary.commonutils.ToastUitl;
import com.obnotia.mylibrary.commonwidget.NormalTitleBar;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zenroro.beautifullove.R;
import com.zenroro.beautifullove.app.AppConstant;
import com.zenroro.beautifullove.common.eventbus.WeiXinPayEvent;
import com.zenroro.beautifullove.common.utils.SPUtils;
import com.zenroro.beautifullove.order.bean.PayBean;
import com.zenroro.beautifullove.order.bean.WxPayBean;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat pay entry and result screen. Started with the "bean" of a payWay 1 addOrder reply (a
 * WxPayBean, or a PayBean whose "pay" holds the same fields as JSON), it asks WeChat to pay. WeChat
 * answers through this class (it must stay at <package>.wxapi.WXPayEntryActivity), and a paid
 * result is posted as the WeiXinPayEvent its caller waits for.
 */
public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    private TextView resultText;
    private IWXAPI api;
    /**
     * The event for a paid result: "pay_success" when the caller put "payType" in the extras (the
     * order screen), else by the preference payType its caller stored: 2 "pay_success_my" (profile
     * gift), otherwise "pay_success_main" (home gift).
     */
    private String successEvent;

    @Override
    public int getLayoutId() {
        return R.layout.activity_wx_pay_entry;
    }

    @Override
    public void initView() {
        NormalTitleBar titleBar = (NormalTitleBar) findViewById(R.id.wx_pay_title_bar);
        resultText = (TextView) findViewById(R.id.wx_pay_result_text);
        titleBar.setTitleText("微信支付");
        titleBar.setOnLeftImagListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (getIntent().hasExtra("payType")) {
            successEvent = "pay_success";
        } else if (SPUtils.getSp(mContext).getInt("payType", 1) == 2) {
            successEvent = "pay_success_my";
        } else {
            successEvent = "pay_success_main";
        }
        api = WXAPIFactory.createWXAPI(this, null);
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void initData() {
        Serializable bean = getIntent().getSerializableExtra("bean");
        // Without a bean this is WeChat's result intent, already handled in initView.
        if (bean == null) {
            return;
        }
        WxPayBean wxPayBean;
        if (bean instanceof PayBean) {
            wxPayBean = AppConstant.gson.fromJson(((PayBean) bean).getPay(), WxPayBean.class);
        } else {
            wxPayBean = (WxPayBean) bean;
        }
        PayReq req = new PayReq();
        req.appId = wxPayBean.getAppid();
        req.partnerId = wxPayBean.getPartnerid();
        req.prepayId = wxPayBean.getPrepayid();
        req.packageValue = wxPayBean.getPackageX();
        req.nonceStr = wxPayBean.getNoncestr();
        req.timeStamp = wxPayBean.getTimestamp();
        req.sign = wxPayBean.getSign();
        api.registerApp(wxPayBean.getAppid());
        if (api.isWXAppInstalled() && api.sendReq(req)) {
            resultText.setText("正在支付…");
        } else {
            ToastUitl.showShort("未安装微信", false);
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    /**
     * errCode 0 is paid, -2 cancelled, anything else failed. Only a paid result posts the event;
     * the screen closes in every case so the caller's screen shows again.
     */
    @Override
    public void onResp(BaseResp resp) {
        if (resp.errCode == 0) {
            resultText.setText("支付成功");
            ToastUitl.showShort("支付成功", true);
            EventBus.getDefault().post(new WeiXinPayEvent(successEvent));
        } else if (resp.errCode == -2) {
            resultText.setText("取消支付");
            ToastUitl.showShort("取消支付", false);
        } else {
            resultText.setText("支付失败");
            ToastUitl.showShort("支付失败", false);
        }
        finish();
    }
}
