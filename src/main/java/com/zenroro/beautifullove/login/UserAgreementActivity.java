package com.zenroro.beautifullove.login;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obnotia.mylibrary.base.BaseActivity;
import com.obnotia.mylibrary.commonwidget.NormalTitleBar;
import com.zenroro.beautifullove.R;
import com.zenroro.beautifullove.app.MyApplication;
import com.zenroro.beautifullove.main.bean.JavaScriptinterface;

/**
 * The app's web page screen (agreement, about us, contact, version update): a title bar with the
 * "title" extra over a WebView that loads the "url" extra (on the server that the "server"
 * setting names, see MyApplication). Pages reach the app through
 * JavaScriptinterface, registered as "android" (android.toPay(orderNo), android.activityFinish()).
 */
public class UserAgreementActivity extends BaseActivity {

    private WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_agreement;
    }

    @Override
    public void initView() {
        NormalTitleBar titleBar = findViewById(R.id.user_agreement_title_bar);
        webView = findViewById(R.id.user_agreement_web_view);
        String title = getIntent().getStringExtra("title");
        titleBar.setTitleText(title == null ? "" : title);
        titleBar.setOnLeftImagListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new JavaScriptinterface(this), "android");
        // Links open inside this screen rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    public void initData() {
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            webView.loadUrl(MyApplication.toServer(url));
        }
    }
}
