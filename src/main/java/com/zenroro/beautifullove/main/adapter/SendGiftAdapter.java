/*
 * Supplies gift goods to an AdapterView through a plain BaseAdapter. Each cell shows the name, the
 * price, a picture loaded with Picasso, and a check mark when the item is selected. Clicking a
 * cell flips that item's select flag, calls the optional PriceListener and then redraws the whole
 * adapter. The list starts empty, so getCount returns 0 until setDataList is called.
 */
package com.zenroro.beautifullove.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenroro.beautifullove.R;
import com.zenroro.beautifullove.main.bean.GoodsBeans;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class SendGiftAdapter extends BaseAdapter {

    private Context mContext;
    private PriceListener priceListener;

    private String priceStr = "0.0";

    private List<GoodsBeans.GoodsBean> dataList = new ArrayList<>();

    public SendGiftAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setPriceListener(PriceListener priceListener) {
        this.priceListener = priceListener;
    }

    /**
     * Only replaces the reference; no notify call follows, so the view changes on the next notify.
     */
    public void setDataList(List<GoodsBeans.GoodsBean> dataList) {
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int i) {
        return dataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an item's id changes whenever items before it are
        // added or removed.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.send_gift_item, null);
        TextView title = view.findViewById(R.id.send_gift_item_title);
        TextView price = view.findViewById(R.id.send_gift_item_price);
        final GoodsBeans.GoodsBean goodsBean = dataList.get(position);
        title.setText(goodsBean.getName());
        // A newPrice of 0 falls back to price, as in the order-details row.
        price.setText("￥ " + (goodsBean.getNewPrice() == 0 ? goodsBean.getPrice() : goodsBean.getNewPrice()));
        display(mContext, (ImageView) view.findViewById(R.id.send_gift_item_image), goodsBean.getPicture());
        final ImageView selectImage = view.findViewById(R.id.send_gift_item_select);
        if (goodsBean.getSelect() == 0) {
            selectImage.setVisibility(View.GONE);
        } else {
            selectImage.setVisibility(View.VISIBLE);
        }

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (goodsBean.getSelect() == 0) {
                    goodsBean.setSelect(1);
                } else {
                    goodsBean.setSelect(0);
                }

                // The listener runs after the flag flips, so it sees the new selection, and before
                // the redraw.
                if (priceListener!= null) priceListener.price();

                notifyDataSetChanged();
            }
        });
        return view;
    }

    private void display(Context context, ImageView imageView, String url) {
        if (imageView == null) {
            // A layout without the image id therefore makes getView throw an
            // IllegalArgumentException.
            throw new IllegalArgumentException("argument error");
        }
        // The default goods image shows while the picture loads and also when loading fails.
        Picasso.with(context).load(url).placeholder(R.drawable.default_goods_image).error(R.drawable.default_goods_image).into(imageView);
    }

    public interface PriceListener{
        void price();
    }

}
