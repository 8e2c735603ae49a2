/*
 * Fills drawer menu rows with a title, icon and red dot from each DrawerBean, and passes row taps,
 * with the tapped bean, to an optional LeftDrawerClickListener.
 */
package com.zenroro.beautifullove.main.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenroro.beautifullove.R;
import com.zenroro.beautifullove.main.bean.DrawerBean;

import java.util.List;

public class LeftDrawerAdapter extends BaseQuickAdapter<DrawerBean> {

    private LeftDrawerClickListener clickListener;

    public LeftDrawerAdapter(int layoutResId, List<DrawerBean> data) {
        super(layoutResId, data);
    }

    public void setClickListener(LeftDrawerClickListener clickListener) {
        this.clickListener = clickListener;
    }


    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final DrawerBean drawerBean) {

        // The red dot is visible only when getHaveNoMessage() returns 1. Visibility is set on
        // every bind, so recycled rows drop a stale dot.
        baseViewHolder.setText(R.id.list_item_title, drawerBean.getTitle())
                .setImageResource(R.id.list_item_image, drawerBean.getSrcImage())
                .setVisible(R.id.list_item_red_image, drawerBean.getHaveNoMessage() == 1);

        baseViewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                      // Taps do nothing until setClickListener has provided a listener.
                      if (clickListener!=null){
                          clickListener.onClick(drawerBean);
                      }
            }
        });

    }

    public interface LeftDrawerClickListener {
        void onClick(DrawerBean drawerBean);
    }
}
