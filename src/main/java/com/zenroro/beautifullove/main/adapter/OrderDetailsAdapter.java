/*
 * Fills an order-details row with three things: the goods picture, loaded as a circle from its URL
 * with a default image; the goods name; and a line with a fixed quantity of 1 and the price.
 */
package com.zenroro.beautifullove.main.adapter;

import android.content.Context;

import com.zenroro.beautifullove.R;
import com.zenroro.beautifullove.common.CommonAdaper;
import com.zenroro.beautifullove.common.ViewHolder;
import com.zenroro.beautifullove.main.bean.GoodsBeans;

import java.util.List;

public class OrderDetailsAdapter extends CommonAdaper<GoodsBeans.GoodsBean> {
    public OrderDetailsAdapter(Context context, List<GoodsBeans.GoodsBean> datas, int itemLayoutId) {
        super(context, datas, itemLayoutId);
    }

    @Override
    public void convert(ViewHolder helper, GoodsBeans.GoodsBean bean) {
        helper.setCircleImageByUrl(R.id.order_details_item_image,bean.getPicture(),R.drawable.default_goods_image);
        helper.setText(R.id.order_details_item_title,bean.getName());
        // A newPrice of 0 means there is no new price, so for example price 88 with newPrice 0
        // shows 88.
        helper.setText(R.id.order_details_item_goods,"数量：1" + "  总价：￥" + (bean.getNewPrice()==0?bean.getPrice():bean.getNewPrice()));
    }
}
