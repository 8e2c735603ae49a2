package com.zenroro.beautifullove.main.bean;

/**
 * Holds a withdrawal (DataBean).
 */
public class WithdrawalRecordBean {

    /**
     * A withdrawal: when, and how much.
     */
    public static class DataBean {
        private String createtime;
        private double withdraw_money;

        public String getCreatetime() {
            return createtime;
        }

        public double getWithdraw_money() {
            return withdraw_money;
        }
    }
}
