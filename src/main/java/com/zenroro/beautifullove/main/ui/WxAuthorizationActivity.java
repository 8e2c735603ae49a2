/*
 * Sends a WeChat login-authorisation request when the button is pressed and does nothing else; the
 * answer from WeChat is not received by this activity.
 */
package com.zenroro.beautifullove.main.ui;

import android.view.View;
import android.widget.Toast;

import com.obnotia.mylibrary.base.BaseActivity;
import com.obnotia.mylibrary.commonutils.ToastUitl;
import com.obnotia.mylibrary.commonwidget.NormalTitleBar;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zenroro.beautifullove.R;

/**
 * WeChat authorisation, asked for before the first withdrawal (MainNewActivity opens it while the
 * preference wxauthorizatiflag is false). The button asks WeChat for a login authorisation; WeChat
 * must be installed for that.
 */
public class WxAuthorizationActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_wx_authorization;
    }

    @Override
    public void initView() {
        NormalTitleBar titleBar = findViewById(R.id.wx_authorization_title_bar);
        titleBar.setTitleText("微信授权");
        titleBar.setOnLeftImagListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.wx_authorization_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new API object is made and registered with the app id on each tap, so no state
                // is kept between taps.
                IWXAPI api = WXAPIFactory.createWXAPI(mContext, null);
                api.registerApp("YOUR_WECHAT_APP_ID");
                if (!api.isWXAppInstalled()) {
                    ToastUitl.showToastWithImg("未安装微信", R.drawable.no_wx_icon, Toast.LENGTH_SHORT);
                    return;
                }
                SendAuth.Req req = new SendAuth.Req();
                // snsapi_userinfo asks for access to the user's WeChat profile, not only a login
                // code.
                req.scope = "snsapi_userinfo";
                // WeChat returns state unchanged in its answer, so the receiver can match the
                // answer to this request.
                req.state = "wx_authorization";
                // sendReq only hands the request to the WeChat app; its result goes to the app's
                // WeChat event handler, not back here.
                api.sendReq(req);
            }
        });
    }

    @Override
    public void initData() {
    }
}
