/*
 * Exposes two methods to JavaScript running in a WebView through @JavascriptInterface. One
 * finishes the hosting activity; the other opens ConfirmGoodsActivity with the given order number
 * as the "orderNo" extra.
 */
package com.zenroro.beautifullove.main.bean;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.zenroro.beautifullove.main.ui.ConfirmGoodsActivity;

public class JavaScriptinterface {
    Context context;

    /**
     * c must be an Activity, because activityFinish casts it; any other Context makes that call
     * throw ClassCastException.
     */
    public JavaScriptinterface(Context c){
        this.context = c;
    }

    @JavascriptInterface
    public void activityFinish(){
        ((Activity)context).finish();
    }
    @JavascriptInterface
    public void toPay(String orderNo){
        Intent intent = new Intent(context, ConfirmGoodsActivity.class);
        intent.putExtra("orderNo",orderNo);
        context.startActivity(intent);
    }
}
