/*
 * Runs an Alipay payment off the UI thread: a new thread builds a PayTask for the activity, calls
 * payV2 with the order string, and passes the result map to the PayCallback.
 */
package com.obnotia.mylibrary.alipay;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

public class AlipayRequest {


	/**
	 * 调用支付宝支付接口
	 * @param activity
	 * @param payInfo 服务器端获取的支付订单号
	 * @param payCallback 回调接口，包含支付结果码
	 */
	public static void StartAlipay(final Activity activity, final String payInfo, final PayCallback payCallback){
		Runnable payRunnable = new Runnable() {

			@Override
			public void run() {
				PayTask alipay = new PayTask(activity);
				Map<String, String> result = alipay.payV2(payInfo, true);
				// This runs on the worker thread, so the callback must post to the main thread
				// before it touches any views.
				payCallback.payResult(result);
			}
		};
		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}

}
