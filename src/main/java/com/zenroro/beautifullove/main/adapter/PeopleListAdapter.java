/*
 * Lays out home-screen users two to a row. Each data item is a list holding one or two users, and
 * convert fills the left and right halves of the home_people_item layout from them. For each user
 * it shows the distance in km, cafe name, user name, age and constellation, loads the photo with a
 * default head image, and picks the sex badge. Tapping a photo opens MyInfoActivity and passes
 * that user's id as the "userId" string extra.
 */
package com.zenroro.beautifullove.main.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.obnotia.mylibrary.commonutils.ImageLoaderUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenroro.beautifullove.R;
import com.zenroro.beautifullove.main.bean.HomePeopleBean;
import com.zenroro.beautifullove.main.ui.MyInfoActivity;

import java.util.List;

public class PeopleListAdapter extends BaseQuickAdapter<List<HomePeopleBean.UserListBean>> {

    /**
     * The layout is fixed to home_people_item, so callers supply only the grouped users. Each
     * inner list needs at least one element, because convert reads index 0 without checking.
     */
    public PeopleListAdapter(List<List<HomePeopleBean.UserListBean>> data) {
        super(R.layout.home_people_item, data);
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, List<HomePeopleBean.UserListBean> bean) {

        // An odd page ends with a one-user group, whose second half is left unbound.
        final HomePeopleBean.UserListBean listBean1 = bean.get(0);
        // Entries after the second are never shown, so a group of three displays only its first
        // two.
        final HomePeopleBean.UserListBean listBean2 = bean.size() > 1 ? bean.get(1) : null;
        // A null first entry leaves the left half untouched; the right half is handled separately
        // below.
        if (listBean1!=null) {
            baseViewHolder.setText(R.id.home_people_tv_distance12, listBean1.getDistance() + "km")
                    .setText(R.id.home_people_tv_distance11, listBean1.getCafeName())
                    .setText(R.id.home_people_item_title, listBean1.getUserName())
                    .setText(R.id.home_people_tv_age, listBean1.getAge() + "")
                    .setText(R.id.home_people_tv_constellation, listBean1.getConstellation());
            ImageLoaderUtils.display(mContext, (ImageView) baseViewHolder.getView(R.id.home_people_item_image),
                    listBean1.getPhoto(), R.drawable.default_head_image);
            // Sex 1 gets the man background and icon; every other value, including 0 or any
            // unknown code, gets the woman ones.
            if (listBean1.getSex() == 1) {
                baseViewHolder.setBackgroundRes(R.id.home_people_sex_layout, R.drawable.coffee_details_item_sex_man_bg);
                baseViewHolder.setImageResource(R.id.home_people_iv_sex, R.drawable.man_image);
            } else {
                baseViewHolder.setBackgroundRes(R.id.home_people_sex_layout, R.drawable.coffee_details_item_sex_woman_bg);
                baseViewHolder.setImageResource(R.id.home_people_iv_sex, R.drawable.gril_image);
            }
            // The listener captures listBean1 from this bind, and rebinding a recycled row
            // installs a fresh one, so a tap opens the user currently shown.
            baseViewHolder.getView(R.id.home_people_item_image).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("userId", listBean1.getId());
                    Intent i = new Intent(mContext, MyInfoActivity.class);
                    i.putExtras(bundle);
                    mContext.startActivity(i);
                }
            });
        }
        // Repeats the left-half steps against the second set of view ids; here the km text goes to
        // distance21, whereas on the left it goes to distance12.
        if (listBean2!=null){
            baseViewHolder.setText(R.id.home_people_tv_distance21, listBean2.getDistance() + "km")
                    .setText(R.id.home_people_tv_distance22, listBean2.getCafeName())
                    .setText(R.id.home_people_item_title2, listBean2.getUserName())
                    .setText(R.id.home_people_tv_age2, listBean2.getAge() + "")
                    .setText(R.id.home_people_tv_constellation2, listBean2.getConstellation());

            ImageLoaderUtils.display(mContext, (ImageView) baseViewHolder.getView(R.id.home_people_item_image2),
                    listBean2.getPhoto(), R.drawable.default_head_image);
            if (listBean2.getSex() == 1) {
                baseViewHolder.setBackgroundRes(R.id.home_people_sex_layout2, R.drawable.coffee_details_item_sex_man_bg);
                baseViewHolder.setImageResource(R.id.home_people_iv_sex2, R.drawable.man_image);
            } else {
                baseViewHolder.setBackgroundRes(R.id.home_people_sex_layout2, R.drawable.coffee_details_item_sex_woman_bg);
                baseViewHolder.setImageResource(R.id.home_people_iv_sex2, R.drawable.gril_image);
            }
            baseViewHolder.getView(R.id.home_people_item_image2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("userId", listBean2.getId());
                    Intent i = new Intent(mContext, MyInfoActivity.class);
                    i.putExtras(bundle);
                    mContext.startActivity(i);
                }
            });
        }
    }
}
