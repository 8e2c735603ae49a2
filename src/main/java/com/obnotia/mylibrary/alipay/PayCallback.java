/*
 * Receives the result map from StartAlipay's payV2 call, on its worker thread.
 */
package com.obnotia.mylibrary.alipay;

import java.util.Map;

public interface PayCallback {
    void payResult(Map<String,String> result);
}
