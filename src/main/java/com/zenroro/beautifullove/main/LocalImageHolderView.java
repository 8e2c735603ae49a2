/*
 * Supplies each page of a banner as a full-size image of one profile photo. createView builds a
 * center-cropped ImageView and keeps it in a field, and UpdateUI then loads that page's photo URL
 * into it with Glide. An empty path or a failed load falls back to a bundled drawable.
 */
package com.zenroro.beautifullove.main;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.zenroro.beautifullove.R;
import com.zenroro.beautifullove.common.utils.SPUtils;
import com.zenroro.beautifullove.main.bean.MyInfoTotalBean;

public class LocalImageHolderView implements Holder<MyInfoTotalBean.PhotoBean> {
    /**
     * Set by createView and used by UpdateUI, so each holder binds only the view it created.
     */
    private ImageView imageView;
    private Context context;

    @Override
    public View createView(Context context) {
        this.context = context;
        //你可以通过layout文件来创建，也可以像我一样用代码创建，不一定是Image，任何控件都可以进行翻页
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, MyInfoTotalBean.PhotoBean photoBean) {
        String path = photoBean.getPhoto();
        // The light background shows behind the image while it loads or where the crop leaves it
        // uncovered.
        imageView.setBackgroundColor(0xfffafafa);
        // A null or empty path skips the network load and shows the bundled drawable directly.
        if(path!=null&&path.length()>0){
            // Both branches of the stored userSex check load the same drawable, so the value does
            // not change what is shown.
            if("0".equals(SPUtils.getSharedStringData(context,"userSex"))){
                Glide.with(context).load(path).error(R.drawable.my_info_lefttwo_img).into(imageView);
            }else{
                Glide.with(context).load(path).error(R.drawable.my_info_lefttwo_img).into(imageView);
            }
        }else{
            if("0".equals(SPUtils.getSharedStringData(context,"userSex"))){
                Glide.with(context).load(R.drawable.my_info_lefttwo_img).into(imageView);
            }else{
                Glide.with(context).load(R.drawable.my_info_lefttwo_img).into(imageView);
            }
        }
    }
}
