/* Stand-in for the Alipay SDK (com.alipay.sdk.app): only the members this app calls, written from its callers. */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Payment is not rebuilt and there is no merchant key, so payV2 never pays: it answers at once as
 * if the user had cancelled (resultStatus "6001").
 */
public class PayTask {

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "用户取消");
        result.put("result", "");
        return result;
    }
}
