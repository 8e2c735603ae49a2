/*
 * Loads the user's system messages once, when the screen opens, by posting the user's id from the
 * preference "id", and hands the answer to MessageAdapter, which starts with an empty list.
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
import com.zenroro.beautifullove.main.adapter.MessageAdapter;
import com.zenroro.beautifullove.main.bean.MessageBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * System messages of the user (gift, order, assessment and goods notices). MessageAdapter shows
 * each one and opens the screen its type names.
 */
public class MessageListActivity extends BaseActivity {

    private MessageAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_list;
    }

    @Override
    public void initView() {
        NormalTitleBar titleBar = findViewById(R.id.message_list_title_bar);
        titleBar.setTitleText("消息");
        titleBar.setOnLeftImagListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView recyclerView = findViewById(R.id.message_list_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts with an empty list so the RecyclerView has an adapter before the request answers.
        adapter = new MessageAdapter(new ArrayList<MessageBean>());
        // The empty view is inflated without a parent and hidden on the next line, so "no data"
        // does not show while the request is running; if the request fails it stays hidden.
        adapter.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.list_view_nodata, null));
        adapter.getEmptyView().setVisibility(View.GONE);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("memberId", SPUtils.getSharedStringData(mContext, "id"));
        ParamsSignBean paramsSign = ParamsSignUtils.getParamsSign(map);
        // Tagged with the activity so OkGo can cancel this request by that tag; sign and timestamp
        // are built from the same map that is sent.
        OkGo.<BaseResponse<List<MessageBean>>>post("https://api.service.example/carvingtime/message/queryMessageByMemberId.action")
                .tag(this)
                .params("sign", paramsSign.getSignParamsStr())
                .params("timestamp", paramsSign.getTime())
                .params(map, true)
                .execute(new DialogCallback<BaseResponse<List<MessageBean>>>(mContext) {
                    @Override
                    public void onSuccess(Response<BaseResponse<List<MessageBean>>> response) {
                        // The "no data" view, hidden until this answer, shows only while the list is empty.
                        adapter.getEmptyView().setVisibility(View.VISIBLE);
                        // setNewData replaces the whole list with the answer rather than adding to
                        // it.
                        adapter.setNewData(response.body().data);
                    }
                });
    }
}
