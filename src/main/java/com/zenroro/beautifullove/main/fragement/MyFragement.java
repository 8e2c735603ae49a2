/*
 * Shows the signed-in user's name, avatar and a styled phone line, and turns taps on its rows into
 * actions: open other screens, check the app version, share, dial, or log out. Fields are filled
 * by ButterKnife.bind in onCreateView and cleared in onDestroyView, so they are usable only while
 * the view exists. Every tapped row reaches onViewClicked, which branches on the view id. The
 * share row shows a dialog that calls back share, which hands off to wxShare. The logout row asks
 * for confirmation and then calls exitSystem.
 */
package com.zenroro.beautifullove.main.fragement;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.obnotia.mylibrary.base.BaseFragment;
import com.obnotia.mylibrary.baseapp.AppManager;
import com.obnotia.mylibrary.basebean.SimpleResponse;
import com.obnotia.mylibrary.baseview.DialogUtils;
import com.obnotia.mylibrary.callback.DialogCallback;
import com.obnotia.mylibrary.commonutils.AppUtils;
import com.obnotia.mylibrary.commonutils.ImageLoaderUtils;
import com.obnotia.mylibrary.commonutils.SpannableUtils;
import com.obnotia.mylibrary.commonutils.ToastUitl;
import com.obnotia.mylibrary.commonwidget.NormalTitleBar;
import com.zenroro.beautifullove.R;
import com.zenroro.beautifullove.app.AppDataUtils;
import com.zenroro.beautifullove.app.MyApplication;
import com.zenroro.beautifullove.center.ui.FriendsDetailsActivity;
import com.zenroro.beautifullove.common.bean.ParamsSignBean;
import com.zenroro.beautifullove.common.utils.ParamsSignUtils;
import com.zenroro.beautifullove.common.utils.SPUtils;
import com.zenroro.beautifullove.login.LoginActivity;
import com.zenroro.beautifullove.login.UserAgreementActivity;
import com.zenroro.beautifullove.login.utils.HuanXinLoginUtils;
import com.zenroro.beautifullove.main.bean.VersionUpdataBean;
import com.zenroro.beautifullove.main.ui.AboutActivity;
import com.zenroro.beautifullove.main.ui.SetActivity;
import com.zenroro.beautifullove.main.view.ShareDialogView;
import com.zenroro.beautifullove.order.ui.AllOrderActivity;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.github.siyamed.shapeimageview.CircularImageView;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.HashMap;
import java.util.Map;

public class MyFragement extends BaseFragment implements ShareDialogView.ShareListener {


    @Bind(R.id.title_bar)
    NormalTitleBar titleBar;
    @Bind(R.id.iv_person)
    CircularImageView ivPerson;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.fragment_my_phone_text)
    TextView fragment_my_phone_text;


    @Override
    public int getLayoutId() {
        return R.layout.fragement_my;
    }

    @Override
    public void initView() {
        // The right title image is the only way to reach SetActivity; the left image is hidden.
        titleBar.setLeftImagVisibility(false);
        titleBar.setTitleText("我的");
        titleBar.setRightImagSrc(R.drawable.fragment_my_set_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(SetActivity.class);
            }
        });

        // Name and avatar come from shared preferences saved elsewhere, so they show whatever was
        // stored at the last write, or nothing.
        tvName.setText(SPUtils.getSharedStringData(mContext, "userName"));
        String headIcon = SPUtils.getSharedStringData(mContext, "headicon");

        // TextUtils.isEmpty is true for both null and "", so a missing stored head icon reaches
        // displayHead as "" instead of null.
        ImageLoaderUtils.displayHead(mContext, ivPerson, TextUtils.isEmpty(headIcon) ? "" : headIcon);
        // The phone text comes from the layout, so the span depends on its spaces: for "Call 400
        // now" the first space is at index 4 and the last at 8, so the span runs from 5 up to 8
        // and styles "400".
        String phoneText = fragment_my_phone_text.getText().toString();
        // colour and underline the part between the first and the last space
        SpannableString s = SpannableUtils.setTextColorUnderLine(phoneText, phoneText.indexOf(" ") + 1, phoneText.lastIndexOf(" "), getResources().getColor(R.color.color_ff6f60));
        fragment_my_phone_text.setText(s);
    }

    /**
     * Re-reads name and avatar from preferences for callers that changed them; unlike initView it
     * passes a missing head icon through unchanged. It touches bound views, so it must only run
     * while the view exists.
     */
    public void updataHeadAndName() {
        tvName.setText(SPUtils.getSharedStringData(mContext, "userName"));
        ImageLoaderUtils.displayHead(mContext, ivPerson, SPUtils.getSharedStringData(mContext, "headicon"));
    }

    @Override
    public void initData() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @Bind fields and attaches the click listeners that lead to onViewClicked.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields so a destroyed view is not kept alive by this fragment.
        ButterKnife.unbind(this);
    }


    /**
     * The ids listed here must match the rows wired in the binder; a row absent from both gets no
     * click handling.
     */
    @OnClick({R.id.rl_person, R.id.fragement_my_order_layout, R.id.fragement_my_info_layout, R.id.fragement_my_version_layout, R.id.set_about_layout, R.id.set_share_layout, R.id.set_phone_layout, R.id.set_protocol_layout, R.id.set_exit_login_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.set_about_layout:
                startActivity(AboutActivity.class);
                break;
            case R.id.set_protocol_layout:
                startActivity(UserAgreementActivity.class);
                break;
            // The avatar row and the info row fall through to the same screen.
            case R.id.rl_person:
            case R.id.fragement_my_info_layout:
                startActivity(FriendsDetailsActivity.class);
                break;
            case R.id.fragement_my_order_layout:
                startActivity(AllOrderActivity.class);
                break;
            case R.id.fragement_my_version_layout:

                // Only a signature and timestamp are sent; tag(this) lets OkGo cancel requests by
                // this fragment as the tag.
                ParamsSignBean paramsSign = ParamsSignUtils.getParamsSign();
                OkGo.<String>post("https://api.example/carvingtime/app/queryAppByLast.action").tag(this)
                            .params("sign", paramsSign.getSignParamsStr())
                            .params("timestamp", paramsSign.getTime()).execute(new DialogCallback<String>(mContext) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        VersionUpdataBean bean = new Gson().fromJson(response.body(), VersionUpdataBean.class);
                        // The match is exact string equality of version names, so any difference
                        // opens the download link, an older server version included: a local
                        // "1.2.1" against a server "1.2.0" still opens srcPath.
                        if (AppUtils.getVersionName(MyFragement.this.mContext).equals(bean.getVersion())) {
                            ToastUitl.showShort("当前版本已是最新版本");
                        } else {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            // ACTION_VIEW with the server's srcPath lets the system pick an app,
                            // usually a browser, to fetch the new package.
                            Uri content_url = Uri.parse(bean.getSrcPath());
                            intent.setData(content_url);
                            MyFragement.this.startActivity(intent);
                        }
                    }
                });
                break;
            case R.id.set_share_layout:
                ShareDialogView dialogView = new ShareDialogView(mContext);
                dialogView.setShareListener(MyFragement.this);
                dialogView.show();
                break;
            case R.id.set_phone_layout:
                // ACTION_DIAL only fills in the dialer and needs no call permission; the user
                // still presses call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:10000000000"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case R.id.set_exit_login_btn:
                final NormalDialog dialog = DialogUtils.showDialog(mContext, "提示", "您确定要退出?");
                // The first listener only closes the dialog; the second logs out and then closes
                // it.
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


    @Override
    public void share(int res) {
        switch (res) {
            case R.id.share_layout1:
                wxShare("https://api.example/carvingtime/download.html", SendMessageToWX.Req.WXSceneSession);
                break;
            case R.id.share_layout2:
                wxShare("https://api.example/carvingtime/download.html", SendMessageToWX.Req.WXSceneTimeline);
                break;
            case R.id.share_layout3:
                wxShare("https://api.example/carvingtime/download.html", SendMessageToWX.Req.WXSceneFavorite);
                break;
        }
    }

    // type is passed on as the WeChat scene of the request
    public void wxShare(String url, int type) {

        // The shared link, fixed title and description, and a thumbnail from an app drawable
        // together make up a WeChat webpage message.
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;

        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "美爱";
        msg.description = "美爱";

        // The thumbnail is decoded again on each share.
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.share_app_icon);
        msg.setThumbImage(thumb);

        /** 发起请求 */
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = msg;
        req.scene = type;
        // Sending goes through the application-wide api instance; the result comes back to
        // whatever handler that instance reports to, not to this method.
        MyApplication.api.sendReq(req);
    }


    /**
     * 退出系统
     */
    private void exitSystem() {

        Map<String, String> map = new HashMap<String, String>();
        // The stored user id is both signed and sent, so the server can tie the signature to that
        // user.
        map.put("userId", SPUtils.getSharedStringData(mContext, "id"));
        ParamsSignBean paramsSign = ParamsSignUtils.getParamsSign(map);
        OkGo.<SimpleResponse>post("https://api.example/carvingtime/userMember/cleanUserByUserId.action").tag(this)
                        .params("sign", paramsSign.getSignParamsStr())
                        .params("timestamp", paramsSign.getTime())
                        .params(map,true).execute(new DialogCallback<SimpleResponse>(mContext) {
            @Override
            public void onSuccess(Response<SimpleResponse> response) {
                /*退出lm注销极光*/
                HuanXinLoginUtils.logoutHuaiXinIM(MyFragement.this.mContext);
                // The teardown below runs only on a successful response, so a failed request
                // leaves IM, push and the session untouched.
                MyApplication.client.disconnect();
                MiPushClient.disablePush(MyFragement.this.mContext);
                JPushInterface.stopPush(MyFragement.this.mContext);

                // All tracked activities are finished first and the login screen is started after,
                // so the back stack holds nothing from the signed-in session.
                AppManager.getAppManager().finishAllActivity();
                Intent intent = new Intent();
                intent.setClass(MyFragement.this.mContext, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                MyFragement.this.startActivity(intent);
                AppDataUtils.removeSp(MyFragement.this.mContext);
            }
        });
    }
}
