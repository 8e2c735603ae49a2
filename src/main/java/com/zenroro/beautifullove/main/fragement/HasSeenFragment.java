/*
 * Shows the user's view records as a paged list with pull-to-refresh and load-more, and lets a
 * long press delete one record. onRefreshs asks for page 1 of ten rows and replaces the adapter
 * data. onLoadMoreRequested advances pageCount and appends the next page. Each request signs its
 * parameter map with ParamsSignUtils and posts it with the sign and timestamp. The long-press
 * dialog posts the record id for deletion and removes that row once the server answers with 1001.
 */
package com.zenroro.beautifullove.main.fragement;

import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Bind;

import com.obnotia.mylibrary.base.BaseFragment;
import com.obnotia.mylibrary.basebean.BaseResponse;
import com.obnotia.mylibrary.callback.DialogCallback;
import com.obnotia.mylibrary.callback.JsonCallback;
import com.obnotia.mylibrary.commonutils.ToastUitl;
import com.zenroro.beautifullove.R;
import com.zenroro.beautifullove.common.bean.ParamsSignBean;
import com.zenroro.beautifullove.common.utils.ParamsSignUtils;
import com.zenroro.beautifullove.common.utils.SPUtils;
import com.zenroro.beautifullove.main.adapter.HasSeenAdapter;
import com.zenroro.beautifullove.main.bean.HasSeenBean;
import com.zenroro.beautifullove.main.bean.NoticeBean;
import com.zenroro.beautifullove.view.ClassicsFooters;
import com.zenroro.beautifullove.view.ClassicsHeaders;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Receives long presses from HasSeenAdapter through onItemLongClick.
 */
public class HasSeenFragment extends BaseFragment  implements HasSeenAdapter.OnItemLongNoticeClickListener{

    @Bind(R.id.notice_refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @Bind(R.id.notice_recyclerView)
    RecyclerView recyclerView;

    //刷新数据的页码
    private int pageCount = 9;

    private HasSeenAdapter adapter;
    private ArrayList<HasSeenBean.DataBean> listDatas = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.fragment_has_seen;
    }

    @Override
    public void initView() {
        initRefresh();

    }

    @Override
    public void initData() {
        // The adapter is built here, so onRefreshs, onLoadMoreRequested and the long-click handler
        // all depend on initData having run first.
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(manager);
        adapter = new HasSeenAdapter(R.layout.has_seen_item,listDatas);
        recyclerView.setAdapter(adapter);
        smartRefreshLayout.setEnableLoadMore(true);
        // The empty view is attached but hidden, so nothing shows as empty before the first reply;
        // onRefreshs shows it only when a successful reply has no rows.
        adapter.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.list_view_nodata,null));
        adapter.getEmptyView().setVisibility(View.GONE);
        adapter.setOnItemLongNoticeClickListener(this);

        onRefreshs();
    }
    private void initRefresh() {
        smartRefreshLayout.setRefreshHeader(new ClassicsHeaders(mContext));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooters(mContext));
        // Load-more starts off here and is turned on in initData and after each refresh.
        smartRefreshLayout.setEnableLoadMore(false);
        // Both listeners only forward, so the refresh and load-more logic live in onRefreshs and
        // onLoadMoreRequested.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                onRefreshs();
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                onLoadMoreRequested();
            }
        });
    }

    private void onRefreshs() {
        adapter.removeAllFooterView();
        // Resetting to 1 matches the fixed page "1" sent below, so the next load-more asks for
        // page 2.
        pageCount = 1;
        Map<String,String> params = new HashMap<>();
        params.put("memberId",SPUtils.getSharedStringData(mContext,"id"));
        params.put("page","1");
        // Page size of ten rows; onLoadMoreRequested sends the same value, so pages line up.
        params.put("row","10");

        // The signature covers exactly the map sent below; a parameter added after this call would
        // be left out of the sign.
        ParamsSignBean paramsSign = ParamsSignUtils.getParamsSign(params);

        OkGo.<BaseResponse<HasSeenBean>>post("https://api.gift-service.example/carvingtime/viewRecord/findViewRecord.action")
                .tag(this)
                .params("sign",paramsSign.getSignParamsStr())
                .params("timestamp",paramsSign.getTime())
                .params(params,true)
                .execute(new JsonCallback<BaseResponse<HasSeenBean>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<HasSeenBean>> response) {
                        // 1001 is the success code. Any other code shows the server's msg and
                        // leaves the current rows unchanged.
                        if (response.body().code== 1001){
                            // On 1001 the rows come from data.getData(), and the refresh replaces
                            // all current rows with them.
                            List<HasSeenBean.DataBean> lists = response.body().data.getData();
                            // A null list is handled the same way as an empty one.
                            if (lists != null && lists.size()>0){
                                adapter.getEmptyView().setVisibility(View.GONE);
                                adapter.setNewData(lists);

                            }else {
                                //emptyView
                                adapter.getEmptyView().setVisibility(View.VISIBLE);
                                adapter.setNewData(new ArrayList<HasSeenBean.DataBean>());
                            }
                            // onFinish repeats these two calls, so a non-1001 reply also stops the
                            // spinner and turns load-more back on.
                            smartRefreshLayout.finishRefresh();
                            smartRefreshLayout.setEnableLoadMore(true);
                        }else {
                            ToastUitl.showShort(response.body().msg,false);
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.setEnableLoadMore(true);
                    }
                });
    }

    /**
     * Posts the given id under the key memberId and shows a toast only when the reply code is
     * 1001; other codes pass without a message.
     */
    private void deleteInfomation(String id) {
        Map<String,String>params = new HashMap<String,String>();
        params.put("memberId",id);

        ParamsSignBean signBean = ParamsSignUtils.getParamsSign(params);

        OkGo.<BaseResponse<NoticeBean.DataBeanX>>post("https://api.gift-service.example/carvingtime/information/delete.action")
                .tag(this)
                .params("sign",signBean.getSignParamsStr())
                .params("timestamp",signBean.getTime())
                .params(params,true)
                .execute(new DialogCallback<BaseResponse<NoticeBean.DataBeanX>>(mContext) {
                    @Override
                    public void onSuccess(Response<BaseResponse<NoticeBean.DataBeanX>> response) {
                        if (response.body().code ==1001){
                            ToastUitl.showShort("删除成功",true);
                        }
                    }
                });
    }

    private void onLoadMoreRequested() {
        // The page number is raised before the request so it is final when signed. For example,
        // after a refresh pageCount is 1 and this call asks for page 2.
        pageCount += 1;
        adapter.removeAllFooterView();
        Map<String,String>params = new HashMap<String,String>();
        params.put("memberId",SPUtils.getSharedStringData(mContext,"id"));
        params.put("page",pageCount+"");
        params.put("row","10");

        ParamsSignBean signBean = ParamsSignUtils.getParamsSign(params);

        OkGo.<BaseResponse<HasSeenBean>>post("https://api.gift-service.example/carvingtime/viewRecord/findViewRecord.action")
                .tag(this)
                .params("sign",signBean.getSignParamsStr())
                .params("timestamp",signBean.getTime())
                .params(params,true)
                .execute(new JsonCallback<BaseResponse<HasSeenBean>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<HasSeenBean>> response) {
                        if (response.body().code== 1001){
                            List<HasSeenBean.DataBean> lists = response.body().data.getData();
                            if (lists != null && lists.size()>0){
                                // An empty or null page leaves the rows as they are.
                                adapter.addData(lists);
                            }
                            smartRefreshLayout.finishLoadMore();

                        }else {
                            // A non-1001 reply keeps pageCount advanced, because only onError
                            // steps it back.
                            ToastUitl.showShort(response.body().msg,false);
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<HasSeenBean>> response) {
                        super.onError(response);
                        // The failed page is asked for again by the next load-more.
                        pageCount -= 1;
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // The footer stops loading here on both success and error.
                        smartRefreshLayout.finishLoadMore();
                    }
                });
    }


    @Override
    public boolean onItemLongClick(HasSeenAdapter adapters, View view, int position) {
        // The dialog has one item, so which is always 0 and any click means delete.
        final String[]items = new String[]{"删除"};

        AlertDialog.Builder listDialog = new AlertDialog.Builder(mContext);
        // The request is built inside the click handler, so nothing is sent unless the user picks
        // the item.
        listDialog.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Map<String,String>params = new HashMap<>();
                // The id is read from the adapter data when the item is clicked, using the
                // position captured at the long press; the reply removes that record.
                final HasSeenBean.DataBean record = adapter.getData().get(position);
                // The key sent is id, unlike deleteInfomation, which sends memberId.
                params.put("id",record.getId()+"");

                ParamsSignBean paramsSign = ParamsSignUtils.getParamsSign(params);

                // Here .tag(this) refers to the anonymous click listener, not the fragment.
                OkGo.<BaseResponse<Integer>>post("https://api.gift-service.example/carvingtime/information/delete.action")
                        .tag(this)
                        .params("sign",paramsSign.getSignParamsStr())
                        .params("timestamp",paramsSign.getTime())
                        .params(params,true)
                        .execute(new DialogCallback<BaseResponse<Integer>>(mContext) {
                            @Override
                            public void onSuccess(Response<BaseResponse<Integer>> response) {
                                if (response.body().code == 1001){
                                    ToastUitl.showShort("删除成功",true);
                                    // The record object found at click time is removed, so the
                                    // correct row goes even if positions shifted while the request
                                    // ran.
                                    adapter.getData().remove(record);
                                    adapter.notifyDataSetChanged();

                                }
                            }
                        });

            }
        });
        listDialog.show();


        return false;
    }
}
