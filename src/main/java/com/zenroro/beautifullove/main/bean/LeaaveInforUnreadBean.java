/*
 * Carries three unread counts, for view records, information and leave messages, as plain ints
 * with a getter and setter for each. Counts that are never set read as 0, and no check stops
 * negative values.
 */
package com.zenroro.beautifullove.main.bean;

public class LeaaveInforUnreadBean {
    private int viewRecordUnreadNum;
    private int informationUnreadNum;
    private int leaveMessageUnreadNum;

    public int getViewRecordUnreadNum() {
        return viewRecordUnreadNum;
    }

    public void setViewRecordUnreadNum(int viewRecordUnreadNum) {
        this.viewRecordUnreadNum = viewRecordUnreadNum;
    }

    public int getInformationUnreadNum() {
        return informationUnreadNum;
    }

    public void setInformationUnreadNum(int informationUnreadNum) {
        this.informationUnreadNum = informationUnreadNum;
    }

    public int getLeaveMessageUnreadNum() {
        return leaveMessageUnreadNum;
    }

    public void setLeaveMessageUnreadNum(int leaveMessageUnreadNum) {
        this.leaveMessageUnreadNum = leaveMessageUnreadNum;
    }
}
