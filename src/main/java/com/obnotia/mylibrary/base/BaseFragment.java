/*
 * Fragment base that keeps the attaching context for its own start helpers and runs the subclass
 * setup hooks inside view creation. Because onAttach comes before onCreateView, mContext is
 * already set when initView and initData run.
 */
package com.obnotia.mylibrary.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Base of the app's fragments: onCreateView inflates getLayoutId(), binds the @Bind views, then
 * calls initView() and initData().
 */
public abstract class BaseFragment extends Fragment {

    protected Context mContext;
    protected LayoutInflater inflater;

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        // Binding before initView means the bound fields are ready when the hooks use them.
        ButterKnife.bind(this, view);
        initView();
        initData();
        return view;
    }

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        // Uses mContext from onAttach, so these helpers need the fragment to be attached.
        Intent intent = new Intent(mContext, cls);
        if (bundle != null) intent.putExtras(bundle);
        startActivity(intent);
    }
}
