/*
 * Binds people rows through CommonAdaper: photo, name, sex badge, age, constellation, cafe name
 * and distance. A divider on the left or right side is chosen by whether the row's position is
 * even or odd. Tapping a row opens FriendsDetailsActivity with that person's id as "userId".
 */
package com.zenroro.beautifullove.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zenroro.beautifullove.R;
import com.zenroro.beautifullove.center.ui.FriendsDetailsActivity;
import com.zenroro.beautifullove.common.CommonAdaper;
import com.zenroro.beautifullove.common.ViewHolder;
import com.zenroro.beautifullove.main.bean.HomePeopleBean;

import java.util.List;

public class HomeFragementAdapter extends  CommonAdaper<HomePeopleBean.UserListBean> {


    /**
     * Kept for starting the details activity from the click listener.
     */
    Context context;
    public HomeFragementAdapter(Context context, List<HomePeopleBean.UserListBean> list, int itemLayoutId) {
        super(context, list, itemLayoutId);
        this.context=context;
    }

    @Override
    public void convert(ViewHolder holder, final HomePeopleBean.UserListBean item) {
        // The default head image is used when the photo cannot be shown.
        holder.setImageByUrl(R.id.home_people_item_image, item.getPhoto(), R.drawable.default_head_image);
        holder.setText(R.id.home_people_item_title, item.getUserName());
        // sex 1 gets the man background and icon; any other value gets the woman ones.
        if (item.getSex() == 1) {
            holder.setLayoutBackgroundResource(R.id.home_people_sex_layout, R.drawable.coffee_details_item_sex_man_bg);
            holder.setImageResource(R.id.home_people_iv_sex, R.drawable.man_image);
        } else {
            holder.setLayoutBackgroundResource(R.id.home_people_sex_layout, R.drawable.coffee_details_item_sex_woman_bg);
            holder.setImageResource(R.id.home_people_iv_sex, R.drawable.gril_image);
        }
        View left_line = holder.getView(R.id.left_line);
        View right_line = holder.getView(R.id.right_line);
        // Even positions show only the left line and odd ones only the right, e.g. position 3
        // shows the right line.
        if(holder.getPosition()%2==0){
            left_line.setVisibility(View.VISIBLE);
            right_line.setVisibility(View.GONE);
        }else{
            left_line.setVisibility(View.GONE);
            right_line.setVisibility(View.VISIBLE);
        }
        // The age int is turned into text, e.g. 25 becomes "25".
        holder.setText(R.id.home_people_tv_age, "" + item.getAge());
        holder.setText(R.id.home_people_tv_constellation, item.getConstellation());
        holder.setText(R.id.home_people_tv_distance1, item.getCafeName());
        // The distance gets a "km" suffix, e.g. 2.3 shows as "2.3km".
        holder.setText(R.id.home_people_tv_distance, item.getDistance()+"km");
        // Set again on each bind, so a recycled row opens the person it now shows.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle=new Bundle();
                bundle.putString("userId",item.getId());
                Intent intent=new Intent(context,FriendsDetailsActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }
}
