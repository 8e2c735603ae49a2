/*
 * Lists the user's withdrawal records, loaded once when the screen opens by posting the user's id
 * from the preference "id"; each answer element is a WithdrawalRecordBean.DataBean with its time
 * and amount, drawn by WithdrawalRecoreAdapter in the row layout item_withdrawal_record.
 */
package com.zenroro.beautifullove.main.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.obnotia.mylibrary.base.BaseActivity;
import com.obnotia.mylibrary.basebean.BaseResponse;
import com.obnotia.mylibrary.callback.DialogCallback;
import com.obnotia.mylibrary.commonwidget.NormalTitleBar;
import com.zenroro.beautifullove.R;
import com.zenroro.beautifullove.common.bean.ParamsSignBean;
import com.zenroro.beautifullove.common.utils.ParamsSignUtils;
import com.zenroro.beautifullove.common.utils.SPUtils;
import com.zenroro.beautifullove.main.adapter.WithdrawalRecoreAdapter;
import com.zenroro.beautifullove.main.bean.WithdrawalRecordBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The user's withdrawals to WeChat, one row each (WithdrawalRecoreAdapter).
 */
public class WithdrawalRecordActivity extends BaseActivity {

    private WithdrawalRecoreAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdrawal_record;
    }

    @Override
    public void initView() {
        NormalTitleBar titleBar = findViewById(R.id.withdrawal_record_title_bar);
        titleBar.setTitleText("提现记录");
        titleBar.setOnLeftImagListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView recyclerView = findViewById(R.id.withdrawal_record_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts with an empty list and is given the row layout here; rows come from
        // the DataBean list that setNewData supplies later.
        adapter = new WithdrawalRecoreAdapter(R.layout.item_withdrawal_record, new ArrayList<WithdrawalRecordBean.DataBean>());
        // Inflated without a parent and hidden on the next line, so no "no data" view shows while
        // the request runs or after it fails.
        adapter.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.list_view_nodata, null));
        adapter.getEmptyView().setVisibility(View.GONE);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("memberId", SPUtils.getSharedStringData(mContext, "id"));
        // sign and timestamp are computed from the map that is then sent with them, and the
        // request is tagged with the activity so OkGo can cancel it by that tag.
        ParamsSignBean paramsSign = ParamsSignUtils.getParamsSign(map);
        OkGo.<BaseResponse<List<WithdrawalRecordBean.DataBean>>>post("https://api.service.example/carvingtime/wx/queryTransfersByMemberId.action")
                .tag(this)
                .params("sign", paramsSign.getSignParamsStr())
                .params("timestamp", paramsSign.getTime())
                .params(map, true)
                .execute(new DialogCallback<BaseResponse<List<WithdrawalRecordBean.DataBean>>>(mContext) {
                    @Override
                    public void onSuccess(Response<BaseResponse<List<WithdrawalRecordBean.DataBean>>> response) {
                        // The "no data" view, hidden until this answer, shows only while the list is empty.
                        adapter.getEmptyView().setVisibility(View.VISIBLE);
                        // setNewData replaces the list as a whole; the records keep the order the
                        // server sends, as nothing here sorts them.
                        adapter.setNewData(response.body().data);
                    }
                });
    }
}
