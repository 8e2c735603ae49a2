package com.zenroro.beautifullove.main.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.zenroro.beautifullove.common.view.FillGridView;
import com.zenroro.beautifullove.main.bean.GoodsBeans;

import java.util.List;

/**
 * Pages of the gift picker: one prepared grid (six goods) per page.
 */
public class SendGiftPagerAdapter extends PagerAdapter {

    private List<FillGridView> viewList;

    public SendGiftPagerAdapter(List<FillGridView> viewList) {
        this.viewList = viewList;
    }

    /** The grids already hold their goods; nothing here reads the list. */
    public void setBeanList(List<GoodsBeans.GoodsBean> beanList) {
    }

    @Override
    public int getCount() {
        return viewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = viewList.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
