/*
 * Stores both parties of a conversation side by side as plain read-only fields: ids, names and
 * head images for sender and receiver. It has no logic for choosing which side is the current
 * user; the code that uses it makes that choice.
 */
package com.zenroro.beautifullove.main.bean;

/**
 * A conversation in the message list: its two members, the last message, createtime in
 * seconds and readed 1 = unread.
 */
public class LeaveMessageNewBean {
    private String sendMemberId;
    private String receiveMemberId;
    private String senderMemberName;
    private String receiveMemberName;
    private String senderHeadImg;
    private String receiveHeadImg;
    private String content;
    /**
     * In seconds, so it must be multiplied by 1000 for millisecond APIs; for example, 60 s becomes
     * 60,000 ms.
     */
    private long createtime;
    private int readed;

    public String getSendMemberId() {
        return sendMemberId;
    }

    public String getReceiveMemberId() {
        return receiveMemberId;
    }

    public String getSenderMemberName() {
        return senderMemberName;
    }

    public String getReceiveMemberName() {
        return receiveMemberName;
    }

    public String getSenderHeadImg() {
        return senderHeadImg;
    }

    public String getReceiveHeadImg() {
        return receiveHeadImg;
    }

    public String getContent() {
        return content;
    }

    public long getCreatetime() {
        return createtime;
    }

    public int getReaded() {
        return readed;
    }
}
