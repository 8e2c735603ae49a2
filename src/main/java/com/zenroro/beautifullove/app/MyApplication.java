package com.zenroro.beautifullove.app;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.huawei.hms.api.HuaweiApiClient;
import com.lzy.okgo.OkGo;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xiaomi.mipush.sdk.MiPushClient;

import cn.jpush.android.api.JPushInterface;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The app's Application: global context, network set-up (OkGo over OkHttp), Fresco, WeChat and
 * push services.
 */
public class MyApplication extends Application {

    private static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String XIAOMI_APP_ID = "YOUR_XIAOMI_APP_ID";
    private static final String XIAOMI_APP_KEY = "YOUR_XIAOMI_APP_KEY";

    private static MyApplication instance;

    public static IWXAPI api;
    public static HuaweiApiClient client;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(toServer(chain.request())))
                .build();
        OkGo.getInstance().init(this).setOkHttpClient(okHttpClient);

        Fresco.initialize(this);

        api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp(WECHAT_APP_ID);

        client = new HuaweiApiClient(this);
        client.connect();
        JPushInterface.init(this);
        MiPushClient.registerPush(this, XIAOMI_APP_ID, XIAOMI_APP_KEY);
    }

    /**
     * When the system property "server" is set (e.g. "http://127.0.0.1:8123"), the request goes to
     * that scheme, host and port with its own path and query; otherwise it is left as it is.
     */
    private static Request toServer(Request request) {
        String server = System.getProperty("server");
        if (server == null || server.isEmpty()) return request;
        HttpUrl target = HttpUrl.get(server);
        HttpUrl url = request.url().newBuilder()
                .scheme(target.scheme())
                .host(target.host())
                .port(target.port())
                .build();
        return request.newBuilder().url(url).build();
    }

    /** The same for a URL the app opens outside OkGo (the web pages of UserAgreementActivity). */
    public static String toServer(String url) {
        HttpUrl parsed = HttpUrl.parse(url);
        return parsed == null ? url : toServer(new Request.Builder().url(parsed).build()).url().toString();
    }
}
