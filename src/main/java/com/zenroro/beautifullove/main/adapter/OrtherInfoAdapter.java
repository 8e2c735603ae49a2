/*
 * Shows a list of code items, with a check image on the selected ones, and reacts to row clicks in
 * one of two modes chosen by tag1. In single-choice mode a click selects only the clicked item,
 * posts its name and id on the default EventBus and finishes the hosting Activity. In multi-choice
 * mode a click toggles the clicked item and redraws the list. Selection is kept in each item's
 * select flag inside the adapter's own data, so the check images follow it on the next bind.
 */
package com.zenroro.beautifullove.main.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenroro.beautifullove.R;
import com.zenroro.beautifullove.common.eventbus.UserInfoEvent;
import com.zenroro.beautifullove.main.bean.UserAddInfoBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OrtherInfoAdapter extends BaseQuickAdapter<UserAddInfoBean.ListCodeTypeBean.ListCodeItemBean> {
    public OrtherInfoAdapter(int layoutResId, List<UserAddInfoBean.ListCodeTypeBean.ListCodeItemBean> data) {
        super(layoutResId, data);
    }

    /**
     * A value of 1 selects multi-choice mode; any other value, including the default 0, selects
     * single choice.
     */
    private int tag1 = 0;

    public int getTag1() {
        return tag1;
    }

    public void setTag1(int tag1) {
        this.tag1 = tag1;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final UserAddInfoBean.ListCodeTypeBean.ListCodeItemBean dataBean) {
        baseViewHolder.setText(R.id.orther_info_item_title, dataBean.getCodeItemName());
        final ImageView selectImage = baseViewHolder.getView(R.id.orther_info_item_image);
        // Any select value other than 0 counts as selected.
        if (dataBean.getSelect() == 0) {
            selectImage.setVisibility(View.GONE);
        } else {
            selectImage.setVisibility(View.VISIBLE);
        }

        baseViewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The single-choice branch casts the adapter's context to Activity, so this
                // adapter must be created with an Activity context.
                List<UserAddInfoBean.ListCodeTypeBean.ListCodeItemBean> beanList = getData();
                if (tag1 != 1) {
                    // single choice: select the clicked item, post it and close
                    for (int i = 0; i < beanList.size(); i++) {
                        // Items are matched by id, not by position, so every item that shares the
                        // clicked id becomes selected.
                        if (beanList.get(i).getId() == dataBean.getId()) {
                            beanList.get(i).setSelect(1);
                        } else {
                            beanList.get(i).setSelect(0);
                        }
                    }
                    // Only the first selected item is posted, and the event carries its id
                    // converted to a string.
                    for (UserAddInfoBean.ListCodeTypeBean.ListCodeItemBean bean : getData()) {
                        if (bean.getSelect() == 1) {
                            UserInfoEvent userInfoEvent = new UserInfoEvent("get_user_info");
                            userInfoEvent.setInfo(bean.getCodeItemName());
                            userInfoEvent.setId(bean.getId() + "");
                            EventBus.getDefault().post(userInfoEvent);
                            break;
                        }
                    }
                    ((Activity) mContext).finish();
                } else {
                    // No event is posted and the screen stays open; only the flags change before
                    // the redraw.
                    for (int i = 0; i < beanList.size(); i++) {
                        if (beanList.get(i).getId() == dataBean.getId()) {
                            if (beanList.get(i).getSelect() == 1) {
                                beanList.get(i).setSelect(0);
                            } else {
                                beanList.get(i).setSelect(1);
                            }
                        }
                    }
                    notifyDataSetChanged();
                }


            }
        });
    }
}
