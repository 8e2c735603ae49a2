/*
 * Shows the settings screen: a title bar with a back button, two rows that each open a web page
 * screen, and a logout row. Logout first asks for confirmation in a dialog, then posts the stored
 * user id with a signature and timestamp to the server. Only after a successful reply does it stop
 * the push clients, close the tracked activities, open the login screen and clear stored app data.
 */
package com.zenroro.beautifullove.main.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.obnotia.mylibrary.base.BaseActivity;
import com.obnotia.mylibrary.baseapp.AppManager;
import com.obnotia.mylibrary.basebean.SimpleResponse;
import com.obnotia.mylibrary.baseview.DialogUtils;
import com.obnotia.mylibrary.callback.DialogCallback;
import com.obnotia.mylibrary.commonutils.SystemUtil;
import com.obnotia.mylibrary.commonwidget.NormalTitleBar;
import com.zenroro.beautifullove.R;
import com.zenroro.beautifullove.app.AppDataUtils;
import com.zenroro.beautifullove.app.MyApplication;
import com.zenroro.beautifullove.common.bean.ParamsSignBean;
import com.zenroro.beautifullove.common.utils.ParamsSignUtils;
import com.zenroro.beautifullove.common.utils.SPUtils;
import com.zenroro.beautifullove.login.LoginActivity;
import com.zenroro.beautifullove.login.UserAgreementActivity;
import com.zenroro.beautifullove.view.ButtonUtils;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.HashMap;
import java.util.Map;

public class SettingActivity extends BaseActivity {

    /**
     * The bound fields are package-visible rather than private because the binder class assigns
     * and clears them directly from the same package.
     */
    @Bind(R.id.seting_titleBar)
    NormalTitleBar setingTitleBar;
    @Bind(R.id.main_personl_center_useragreement)
    RelativeLayout mainPersonlCenterUseragreement;
    @Bind(R.id.main_personl_center_aboutus)
    RelativeLayout mainPersonlCenterAboutus;
    @Bind(R.id.seting_exit_tv)
    TextView setingExitTv;


    @Override
    public int getLayoutId() {
        return R.layout.activity_seting;
    }

    @Override
    public void initView() {
        // The back button finishes only this activity.
        setingTitleBar.setLeftImagSrc(R.drawable.back_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setingTitleBar.setTitleText("设置");
    }

    @Override
    public void initData() {

    }

    /**
     * These ids match the three views the binder wires to this method, and the switch on getId
     * picks the action; any other id passes through the switch without doing anything.
     */
    @OnClick({R.id.main_personl_center_useragreement, R.id.main_personl_center_aboutus, R.id.seting_exit_tv})
    public void onViewClicked(View view) {
        // A fast repeat tap returns before any screen or dialog opens, so one tap never starts two
        // screens.
        if (ButtonUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.main_personl_center_useragreement:
                // Both web rows send a "title" and "url" bundle to the same UserAgreementActivity,
                // so another page only needs a new case with its own two values.
                Bundle bundle = new Bundle();
                bundle.putString("title", "用户协议");
                bundle.putString("url", "https://api.example/carvingtime/html/useragreement.html");
                startActivity(UserAgreementActivity.class, bundle);
                break;
            case R.id.main_personl_center_aboutus:
                Bundle bundle2 = new Bundle();
                bundle2.putString("title", "关于我们");
                bundle2.putString("url", "https://api.example/carvingtime/html/aboutus.html");
                startActivity(UserAgreementActivity.class, bundle2);
                break;
            case R.id.seting_exit_tv:
                // The first button's listener only dismisses the dialog. The second sends the
                // logout request and dismisses the dialog at once, without waiting for the reply.
                final NormalDialog dialog = DialogUtils.showDialog(mContext, "提示", "您确定要退出?");
                dialog.setOnBtnClickL(new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                    }
                }, new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        exitSystem();
                        dialog.dismiss();
                    }
                });
                break;
        }
    }

    /**
     * Sends the logout request for the stored user id. The cleanup in onSuccess runs only when the
     * request succeeds, so after a failed request the user stays logged in and nothing is cleared.
     */
    private void exitSystem() {
        //签名验证
        Map<String, String> map = new HashMap<>();
        map.put("userId", SPUtils.getSharedStringData(mContext, "id"));
        // The signature is computed from map here, so any key added to map must be added before
        // this call, or it would be sent without being covered by the sign.
        ParamsSignBean paramsSign = ParamsSignUtils.getParamsSign(map);
       OkGo.<SimpleResponse>post("https://api.example/carvingtime/userMember/cleanUserByUserId.action")
                .tag(this)
                .params("sign", paramsSign.getSignParamsStr())
                .params("timestamp", paramsSign.getTime())
                .params(map, true)
                .execute(new DialogCallback<SimpleResponse>(mContext) {
                    @Override
                    public void onSuccess(Response<SimpleResponse> response) {
                        //  华为推送注销
                        String deviceMan = Build.MANUFACTURER;
                        // Build.MANUFACTURER is compared exactly and case-sensitively, so only
                        // these two spellings disconnect MyApplication.client.
                        if (deviceMan.equals("HUAWEI") || deviceMan.equals("HONOR")) {
                            MyApplication.client.disconnect();
                        }
                        //小米推送注销
                        if (TextUtils.equals(SystemUtil.getDeviceBrand(), "XIAOMI")) {
                            MiPushClient.disablePush(mContext);
                        }
                        //极光推送注销
                        JPushInterface.stopPush(mContext);
                        // The tracked activities close first, then the login screen starts from
                        // mContext, and stored data is cleared last.
                        AppManager.getAppManager().finishAllActivity();
                        Intent intent = new Intent();
                        intent.setClass(mContext, LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        AppDataUtils.removeSp(mContext);
                    }

                });

    }

}
