/*
 * Binds coffee shop rows for a BaseQuickAdapter list, showing distance, name and picture. A click
 * opens CoffeeDetailsActivity with the shop's fields and the adapter-wide url in a Bundle. For
 * shops whose onLine flag is 1, the click is first refused when DistanceUtils puts the stored
 * location more than 1000 away.
 */
package com.zenroro.beautifullove.main.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.obnotia.mylibrary.commonutils.DistanceUtils;
import com.obnotia.mylibrary.commonutils.ImageLoaderUtils;
import com.obnotia.mylibrary.commonutils.ToastUitl;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenroro.beautifullove.R;
import com.zenroro.beautifullove.common.utils.SPUtils;
import com.zenroro.beautifullove.main.bean.CoffeeBean;
import com.zenroro.beautifullove.main.ui.CoffeeDetailsActivity;

import java.util.List;

public class CoffeeShopAdapter extends BaseQuickAdapter<CoffeeBean.GoodsBean> {

    /**
     * Shared by every row; null until setUrl is called, and read at click time, so the latest
     * value is sent.
     */
    private String url;
    public CoffeeShopAdapter( List<CoffeeBean.GoodsBean> data) {
        super(R.layout.coffee_shop_item_view, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final CoffeeBean.GoodsBean bean) {

        // The distance gets a "km" suffix, e.g. 1.5 shows as "1.5km".
        baseViewHolder.setText(R.id.coffee_shop_item_view_distance, bean.getDistance() + "km")
                .setText(R.id.coffee_shop_item_view_name, bean.getName());

        ImageLoaderUtils.display(mContext, (ImageView) baseViewHolder.getView(R.id.coffee_shop_item_view_image), bean.getPicture(), R.drawable.default_coffee_shop_image);

        // A new listener is set on each bind, so a recycled row always opens the shop it now
        // shows.
        baseViewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only onLine 1 is checked; any other value opens the details without a distance
                // test.
                if(bean.getOnLine()==1){
                    double distance = DistanceUtils.distance(bean.getLatitude(),bean.getLongitude(), SPUtils.getSharedStringData(mContext,"location_lat"),SPUtils.getSharedStringData(mContext,"location_lng"));
                    // Exactly 1000.0 still passes; only a larger value shows the toast and stops.
                    if(distance>1000.0){
                        ToastUitl.showShort("距离大于1000m，无法打卡",false);
                        return;
                    }
                }
                // Saved to preferences before the details screen starts.
                SPUtils.setSharedStringData(mContext,"coffee_address",bean.getAddress());
                Intent intent = new Intent(mContext, CoffeeDetailsActivity.class);
                Bundle bundle=new Bundle();
                bundle.putString("title",bean.getName());
                // City and address are joined with no separator after a fixed label.
                bundle.putString("location","地址："+bean.getCity()+bean.getAddress());
                bundle.putString("longitude",bean.getLongitude());
                bundle.putString("latitude",bean.getLatitude());
                bundle.putString("distance",""+bean.getDistance());
                bundle.putString("name",bean.getName());
                bundle.putString("cafeId",bean.getId());
                bundle.putString("url",url);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
