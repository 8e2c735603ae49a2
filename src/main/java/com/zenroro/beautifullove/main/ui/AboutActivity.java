/*
 * Shows an about screen. The title bar gets a fixed title and a back action that finishes the
 * activity, and a text view shows the app's version name. The two view fields are filled by id
 * through the ButterKnife binder, and initView expects them to be set already.
 */
package com.zenroro.beautifullove.main.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.obnotia.mylibrary.base.BaseActivity;
import com.obnotia.mylibrary.commonutils.AppUtils;
import com.obnotia.mylibrary.commonwidget.NormalTitleBar;
import com.zenroro.beautifullove.R;

/**
 * 关于
 */
public class AboutActivity extends BaseActivity {

    @Bind(R.id.about_title_bar)
    NormalTitleBar aboutTitleBar;
    @Bind(R.id.about_version_text)
    TextView aboutVersionText;

    @Override
    public int getLayoutId() {
        return R.layout.acitvity_about;
    }

    @Override
    public void initView() {
        aboutTitleBar.setTitleText("关于");
        aboutTitleBar.setOnLeftImagListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this activity closes; no other screen is opened here, unlike the back paths
                // in CoffeeDetailsActivity.
                AboutActivity.this.finish();
            }
        });
        aboutVersionText.setText("当前版本 " + AppUtils.getVersionName(mContext));
    }

    @Override
    public void initData() {

    }
}
