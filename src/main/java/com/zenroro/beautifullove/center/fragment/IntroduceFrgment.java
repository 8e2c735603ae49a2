/*
 * Shows one introduction text: initView wraps the "introduce" string argument as the title of a
 * single CenterDataBean and hands that one-item list to an IntroduceAdapter. updata rebuilds the
 * same one-item list from a new string.
 */
package com.zenroro.beautifullove.center.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.obnotia.mylibrary.base.BaseFragment;
import com.zenroro.beautifullove.R;
import com.zenroro.beautifullove.center.adapter.IntroduceAdapter;
import com.zenroro.beautifullove.center.bean.CenterDataBean;

import java.util.ArrayList;

public class IntroduceFrgment extends BaseFragment {
    @Bind(R.id.data_recyclerview)
    RecyclerView introduceRv;
    private IntroduceAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_data;
    }

    @Override
    public void initView() {
        ArrayList<CenterDataBean> datas = new ArrayList<>();
        CenterDataBean bean = new CenterDataBean();
        // getArguments() must be non-null here; the string becomes the title because
        // IntroduceAdapter displays only titles.
        bean.setTitle(getArguments().getString("introduce"));
        datas.add(bean);
        adapter = new IntroduceAdapter(R.layout.introduce_fragment, datas);
        introduceRv.setLayoutManager(new LinearLayoutManager(mContext));
        introduceRv.setAdapter(adapter);
    }

    @Override
    public void initData() {

    }

    /**
     * The replacement list is built even when no adapter exists yet; before initView it is simply
     * discarded.
     */
    public void updata(String  introduce) {
        ArrayList<CenterDataBean> datas = new ArrayList<>();
        CenterDataBean bean = new CenterDataBean();
        bean.setTitle(introduce);
        datas.add(bean);
        if (adapter != null) {
            adapter.setNewData(datas);
        }
    }
}
