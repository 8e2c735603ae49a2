/*
 * Shows a list of profile photos in a ViewPager, one full-screen ImageView per page, starting on a
 * chosen page. initView reads the list from the intent before setting the adapter, because the
 * adapter reads photos on every count and page build. The pager asks the adapter for pages as they
 * are needed and drops them again; initData has nothing to do.
 */
package com.zenroro.beautifullove.center.ui;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.obnotia.mylibrary.base.BaseActivity;
import com.obnotia.mylibrary.commonutils.ImageLoaderUtils;
import com.zenroro.beautifullove.R;
import com.zenroro.beautifullove.main.bean.MyInfoTotalBean;

import java.util.ArrayList;

/**
 * Full-screen profile photos (extra "data", the avatar first), paged from the one at extra
 * "index". Tapping a photo closes the screen.
 */
public class ImageBrowseActivity extends BaseActivity {

    /**
     * Set once in initView from the "data" extra; the caller must supply it, since getCount calls
     * size() on it.
     */
    private ArrayList<MyInfoTotalBean.PhotoBean> photos;

    @Override
    public int getLayoutId() {
        return R.layout.activity_image_browse;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void initView() {
        photos = (ArrayList<MyInfoTotalBean.PhotoBean>) getIntent().getSerializableExtra("data");
        ViewPager viewPager = findViewById(R.id.image_browse_view_pager);
        // Each page gets a new ImageView; views are not reused between pages.
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return photos.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so an identity
                // check is enough to match a page to its view.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(mContext);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                String photo = photos.get(position).getPhoto();
                // A null photo URL is passed as an empty string, and the drawable is the loader's
                // placeholder.
                ImageLoaderUtils.display(mContext, imageView, photo == null ? "" : photo, R.drawable.my_info_lefttwo_img);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                // The pager expects instantiateItem to attach the view and destroyItem to detach
                // it, so the add and remove must stay paired.
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Called after setAdapter so the pages exist; with index 2 and five photos, the third
        // photo shows first, and with no extra the first one does.
        viewPager.setCurrentItem(getIntent().getIntExtra("index", 0));
    }

    @Override
    public void initData() {
    }
}
