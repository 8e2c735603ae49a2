package com.obnotia.mylibrary.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;

import com.obnotia.mylibrary.baseapp.AppManager;
import com.obnotia.mylibrary.baseview.ProgressUtil;

import butterknife.ButterKnife;

/**
 * Base of the app's screens: onCreate sets the layout from getLayoutId(), binds the @Bind views,
 * then calls initView() and initData(). The screen is listed in AppManager while it exists.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context mContext;
    protected LayoutInflater mInflater;
    protected Bundle savedInstanceState;

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.savedInstanceState = savedInstanceState;
        mContext = this;
        mInflater = LayoutInflater.from(this);
        AppManager.getAppManager().addActivity(this);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().removeActivity(this);
    }

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) intent.putExtras(bundle);
        startActivity(intent);
    }

    public int getResourcesColor(@ColorRes int id) {
        return ContextCompat.getColor(this, id);
    }

    /** Swipe-back is not built in, so this changes nothing. */
    public void setSwipeBackEnable(boolean enable) {
    }

    public void showLoading(String msg) {
        ProgressUtil.show(this, msg);
    }
}
