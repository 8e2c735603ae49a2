/*
 * Shows a list of title and content pairs: initView reads an ArrayList of CenterDataBean from the
 * arguments under "data" and displays it through a DataAdapter in a vertical RecyclerView. updata
 * later replaces the list.
 */
package com.zenroro.beautifullove.center.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.obnotia.mylibrary.base.BaseFragment;
import com.zenroro.beautifullove.R;
import com.zenroro.beautifullove.center.adapter.DataAdapter;
import com.zenroro.beautifullove.center.bean.CenterDataBean;

import java.util.ArrayList;

public class DataFragment extends BaseFragment {
    @Bind(R.id.data_recyclerview)
    RecyclerView dataRecyclerview;
    private DataAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_data;
    }

    @Override
    public void initView() {
        // Needs arguments holding an ArrayList under "data"; getArguments() is null when none were
        // set, and another Serializable type fails the cast.
        ArrayList<CenterDataBean> datas = (ArrayList<CenterDataBean>) getArguments().getSerializable("data");
        adapter = new DataAdapter(R.layout.data_adapter_item, datas);
        dataRecyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        dataRecyclerview.setAdapter(adapter);
    }

    @Override
    public void initData() {

    }

    /**
     * Before initView has created the adapter, the call is dropped rather than queued, so the list
     * passed in is lost.
     */
    public void updata(ArrayList<CenterDataBean> dataBeans) {
        if (adapter != null) {
            adapter.setNewData(dataBeans);
        }
    }
}
