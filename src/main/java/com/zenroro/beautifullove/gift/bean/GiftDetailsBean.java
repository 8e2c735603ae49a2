/*
 * Models the reply for one gift order as four parts, each read through a getter. The client writes
 * to it in only two places: the select flag of a refusal reason and of a table, which marks the
 * user's pick in a choice list. Only the nested GiftBean is Serializable, so it can be passed
 * between screens on its own; the outer bean and the other nested types cannot.
 */
package com.zenroro.beautifullove.gift.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The details of one gift order: the goods, the gift itself, the refusal reasons and the
 * tables to choose from.
 */
public class GiftDetailsBean {
    /**
     * None of the getters supply defaults, so a part missing from the data stays null.
     */
    private List<GoodsBean> goods;
    private GiftBean gift;
    /**
     * The list is named reasonBlocking, and so are the text field of each entry and GiftBean's own
     * reasonBlocking string.
     */
    private List<ReasonBlockingBean> reasonBlocking;
    private List<TableNumBean> tableNum;

    public List<GoodsBean> getGoods() {
        return goods;
    }

    public GiftBean getGift() {
        return gift;
    }

    public List<ReasonBlockingBean> getReasonBlocking() {
        return reasonBlocking;
    }

    public List<TableNumBean> getTableNum() {
        return tableNum;
    }

    /**
     * One item of the gift.
     */
    public static class GoodsBean {
        private String name;
        private String time;
        private String picture;

        public String getName() {
            return name;
        }

        public String getTime() {
            return time;
        }

        public String getPicture() {
            return picture;
        }
    }

    /**
     * The gift order: who sent it, its state (paymentStatus 4 = refunded; accept; ifComment) and
     * its type (2 = no table to choose).
     */
    public static class GiftBean implements Serializable {
        private String orderNo;
        private String userId;
        private String userName;
        private String photo;
        private String sex;
        private int age;
        private String constellation;
        private String name;
        private int num;
        private String orderNote;
        private String reasonBlocking;
        private int paymentStatus;
        private int accept;
        private int ifComment;
        /**
         * Read together with accept, ifComment and paymentStatus to decide what the order's screen
         * offers.
         */
        private int type;

        public String getOrderNo() {
            return orderNo;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getPhoto() {
            return photo;
        }

        public String getSex() {
            return sex;
        }

        public int getAge() {
            return age;
        }

        public String getConstellation() {
            return constellation;
        }

        public String getName() {
            return name;
        }

        public int getNum() {
            return num;
        }

        public String getOrderNote() {
            return orderNote;
        }

        public String getReasonBlocking() {
            return reasonBlocking;
        }

        public int getPaymentStatus() {
            return paymentStatus;
        }

        public int getAccept() {
            return accept;
        }

        public int getIfComment() {
            return ifComment;
        }

        public int getType() {
            return type;
        }
    }

    /**
     * A refusal reason; select is the client-side pick state.
     */
    public static class ReasonBlockingBean {
        private String reasonBlocking;
        /**
         * An int rather than a boolean; it is 0 until setSelect writes it, like any unset int
         * field.
         */
        private int select;

        public String getReasonBlocking() {
            return reasonBlocking;
        }

        public int getSelect() {
            return select;
        }

        public void setSelect(int select) {
            this.select = select;
        }
    }

    /**
     * A table of the cafe; select is the client-side pick state.
     */
    public static class TableNumBean {
        /**
         * id identifies the table, while tableNum is the number shown to the user.
         */
        private String id;
        private String tableNum;
        private int select;

        public String getId() {
            return id;
        }

        public String getTableNum() {
            return tableNum;
        }

        public int getSelect() {
            return select;
        }

        public void setSelect(int select) {
            this.select = select;
        }
    }
}
