/*
 * Fills each goods row of a gift's details with the item's name, time and picture url. It relies
 * on the CommonAdaper base to inflate the given item layout and supply the ViewHolder used here,
 * with default_png also passed for the image.
 */
package com.zenroro.beautifullove.gift.adapter;

import android.content.Context;

import com.zenroro.beautifullove.R;
import com.zenroro.beautifullove.common.CommonAdaper;
import com.zenroro.beautifullove.common.ViewHolder;
import com.zenroro.beautifullove.gift.bean.GiftDetailsBean;

import java.util.List;

public class GiftDetailsAdapter extends CommonAdaper<GiftDetailsBean.GoodsBean> {
    public GiftDetailsAdapter(Context context, List<GiftDetailsBean.GoodsBean> list, int itemLayoutId) {
        super(context, list, itemLayoutId);
    }

    @Override
    public void convert(ViewHolder holder, GiftDetailsBean.GoodsBean item) {
        holder.setText(R.id.gift_details_item_title, item.getName());
        holder.setText(R.id.gift_details_item_time, item.getTime());
        holder.setImageByUrl(R.id.gift_details_item_image, item.getPicture(), R.drawable.default_png);
    }
}
