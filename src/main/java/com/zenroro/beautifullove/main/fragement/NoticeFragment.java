/*
 * Shows the signed-in member's notices as a pull-to-refresh list that asks for ten rows per page,
 * and lets a long press delete one notice. Refresh and load-more both post the member id, page and
 * row count to the same pagination endpoint, signed by ParamsSignUtils and sent with a timestamp.
 * A reply code of 1001 means success; any other code shows the server's message. A refresh
 * replaces the adapter's data and resets the page counter to 1, while each load-more raises the
 * counter and appends the rows it gets back.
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
import com.zenroro.beautifullove.main.adapter.NoticeAdapter;
import com.zenroro.beautifullove.main.bean.NoticeBean;
import com.zenroro.beautifullove.view.ClassicsFooters;
import com.zenroro.beautifullove.view.ClassicsHeaders;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NoticeFragment extends BaseFragment implements NoticeAdapter.OnItemLongNoticeClickListener {

    @Bind(R.id.notice_refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @Bind(R.id.notice_recyclerView)
    RecyclerView recyclerView;

    private NoticeAdapter adapter;
    /**
     * Holds the number of the last page requested. initData ends by calling onRefreshs, which sets
     * it to 1 before its request goes out, so the first load-more asks for page 2.
     */
    private int pageCount = 9;

    /**
     * This list is given to the adapter when it is created; later code reads the rows through
     * adapter.getData(), not through this field.
     */
    private ArrayList<NoticeBean.DataBeanX.DataBean> listDatas = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_notice;
    }

    @Override
    public void initView() {
        initRefresh();
    }

    @Override
    public void initData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new NoticeAdapter(R.layout.notice_item, listDatas);
        recyclerView.setAdapter(adapter);
        // Turns on load-more, which initRefresh switches off when it sets up the layout.
        smartRefreshLayout.setEnableLoadMore(true);
        // The empty-view layout is attached but hidden at once so it does not show before the
        // first reply; the refresh callback shows it only when page 1 comes back with no rows.
        adapter.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.list_view_nodata, null));
        adapter.getEmptyView().setVisibility(View.GONE);
        adapter.setOnItemLongNoticeClickListener(this);
        // Loads page 1 as the last step, because onRefreshs uses the adapter and the empty view
        // set up above.
        onRefreshs();

    }

    /**
     * Installs the header and footer, sends pull-down to onRefreshs and pull-up to
     * onLoadMoreRequested, and starts with load-more off until a refresh finishes.
     */
    private void initRefresh() {
        smartRefreshLayout.setRefreshHeader(new ClassicsHeaders(mContext));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooters(mContext));
        smartRefreshLayout.setEnableLoadMore(false);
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

    /**
     * 刷新数据
     */
    private void onRefreshs() {
        adapter.removeAllFooterView();
        // The counter is reset when the request is sent, not when it succeeds, so a later
        // load-more asks for page 2 even if this refresh fails.
        pageCount = 1;
        Map<String, String> map = new HashMap<>();
        map.put("memberId", SPUtils.getSharedStringData(mContext, "id"));
        map.put("page", "" + 1);
        // Both list requests send row as 10, so each page asks the server for ten notices.
        map.put("row", "10");
        ParamsSignBean paramsSignBean = ParamsSignUtils.getParamsSign(map);
        OkGo.<BaseResponse<NoticeBean.DataBeanX>>post("https://api.example/carvingtime/information/findMemberPagination.action")
                .tag(this)
                .params("sign", paramsSignBean.getSignParamsStr())
                .params("timestamp", paramsSignBean.getTime())
                .params(map, true).execute(new JsonCallback<BaseResponse<NoticeBean.DataBeanX>>() {
            @Override
            public void onSuccess(Response<BaseResponse<NoticeBean.DataBeanX>> response) {
                // Only code 1001 counts as success; for any other code the list stays as it was
                // and the server's msg is shown instead.
                if (response.body().code == 1001) {
                    List<NoticeBean.DataBeanX.DataBean> lists = response.body().data.getData();
                    if (lists != null && lists.size() > 0) {
                        adapter.getEmptyView().setVisibility(View.GONE);
                        // A non-empty page replaces the whole list; an empty one replaces it with
                        // a fresh empty list and shows the empty view.
                        adapter.setNewData(lists);
                    } else {
                        adapter.getEmptyView().setVisibility(View.VISIBLE);
                        adapter.setNewData(new ArrayList<NoticeBean.DataBeanX.DataBean>());
                    }
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.setEnableLoadMore(true);
                } else {
                    ToastUitl.showShort(response.body().msg, false);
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

    private void deleteInfomation(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("memberId", id);
        ParamsSignBean paramsSignBean = ParamsSignUtils.getParamsSign(map);

        OkGo.<BaseResponse<NoticeBean.DataBeanX>>post("https://api.example/carvingtime/information/delete.action")
                .tag(this)
                .params("sign", paramsSignBean.getSignParamsStr())
                .params("timestamp", paramsSignBean.getTime())
                .params(map, true).execute(new DialogCallback<BaseResponse<NoticeBean.DataBeanX>>(mContext) {
            @Override
            public void onSuccess(Response<BaseResponse<NoticeBean.DataBeanX>> response) {
                if (response.body().code == 1001) {
                    ToastUitl.showShort("删除成功", true);
                }
            }
        });
    }

    /**
     * 加载更多
     */
    private void onLoadMoreRequested() {
        // The counter is raised before the map is built, so the request asks for the page after
        // the last one shown; for example, with pageCount 1 after a refresh, this call sends page
        // 2.
        pageCount++;
        adapter.removeAllFooterView();
        Map<String, String> map = new HashMap<>();
        map.put("memberId", SPUtils.getSharedStringData(mContext, "id"));
        map.put("page", pageCount + "");
        map.put("row", "10");
        ParamsSignBean paramsSignBean = ParamsSignUtils.getParamsSign(map);

        OkGo.<BaseResponse<NoticeBean.DataBeanX>>post("https://api.example/carvingtime/information/findMemberPagination.action")
                .tag(this)
                .params("sign", paramsSignBean.getSignParamsStr())
                .params("timestamp", paramsSignBean.getTime())
                .params(map, true).execute(new JsonCallback<BaseResponse<NoticeBean.DataBeanX>>() {
            @Override
            public void onSuccess(Response<BaseResponse<NoticeBean.DataBeanX>> response) {
                if (response.body().code == 1001) {
                    List<NoticeBean.DataBeanX.DataBean> lists = response.body().data.getData();
                    if (lists != null && lists.size() > 0) {
                        // New rows go after those already shown; an empty page adds nothing, and
                        // the animation still stops just below.
                        adapter.addData(lists);
                    }
                    smartRefreshLayout.finishLoadMore();
                } else {
                    ToastUitl.showShort(response.body().msg, false);
                }
            }

            @Override
            public void onError(Response<BaseResponse<NoticeBean.DataBeanX>> response) {
                super.onError(response);
                // The failed page is asked for again by the next load-more.
                pageCount--;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                smartRefreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    public boolean onItemLongClick(NoticeAdapter adapters, View view, final int position) {
        final String[] items = {"删除"};
        AlertDialog.Builder listDialog = new AlertDialog.Builder(mContext);
        listDialog.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Map<String, String> map = new HashMap<>();
                // The server deletes by the notice's own id, taken from the adapter's current data
                // at that position; the reply removes that notice, wherever it is by then.
                final NoticeBean.DataBeanX.DataBean notice = adapter.getData().get(position);
                map.put("id", notice.getId() + "");
                ParamsSignBean paramsSignBean = ParamsSignUtils.getParamsSign(map);

                OkGo.<BaseResponse<Integer>>post("https://api.example/carvingtime/information/delete.action")
                        .tag(this)
                        .params("sign", paramsSignBean.getSignParamsStr())
                        .params("timestamp", paramsSignBean.getTime())
                        .params(map, true).execute(new DialogCallback<BaseResponse<Integer>>(mContext) {
                    @Override
                    public void onSuccess(Response<BaseResponse<Integer>> response) {
                        if (response.body().code == 1001) {
                            ToastUitl.showShort("删除成功", true);
                            adapter.getData().remove(notice);
                            // The whole list is redrawn because the row was removed directly from
                            // the data list, and the adapter is not told about that change in any
                            // other way.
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
