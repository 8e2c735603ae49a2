package com.obnotia.mylibrary.alipay;

/** Gson bean of the "result" JSON in an Alipay payment result. */
public class PayResultInfoBean {

    private AlipayTradeAppPayResponseBean alipay_trade_app_pay_response;

    public AlipayTradeAppPayResponseBean getAlipay_trade_app_pay_response() {
        return alipay_trade_app_pay_response;
    }

    public static class AlipayTradeAppPayResponseBean {

        private String total_amount;

        public String getTotal_amount() {
            return total_amount;
        }
    }
}
