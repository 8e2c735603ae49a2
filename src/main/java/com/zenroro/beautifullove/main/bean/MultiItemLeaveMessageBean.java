/*
 * Wraps one leave-message DataBean together with an item type, so BaseQuickAdapter's multi-item
 * support can choose a layout for each row. FIRST_TYPE and SECOND_TYPE name two type values, but
 * the constructor stores any int it is given.
 */
package com.zenroro.beautifullove.main.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MultiItemLeaveMessageBean implements MultiItemEntity {
    public static final int FIRST_TYPE = 1;
    public static final int SECOND_TYPE = 2;
    private LeaveMsgBean.DataBeanX.DataBean datas;
    private int itemType;

    /**
     * The bean is stored as given, and getData returns the same reference.
     */
    public MultiItemLeaveMessageBean(int itemType, LeaveMsgBean.DataBeanX.DataBean data) {
        this.itemType=itemType;
        this.datas=data;
    }


    @Override
    public int getItemType() {
        return itemType;
    }


    public LeaveMsgBean.DataBeanX.DataBean getData() {
        return datas;
    }

}
