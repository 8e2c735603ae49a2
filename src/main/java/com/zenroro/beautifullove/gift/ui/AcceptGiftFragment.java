/*
 * Shows a paged, signed list of accepted gifts in a RecyclerView with pull-to-refresh and
 * scroll-to-load-more. initData wires the adapter and listeners, then starts the first refresh.
 * onRefresh always asks for page 1, may show a cached copy first, and replaces the list.
 * onLoadMoreRequested asks for currentPage, appends the results, and advances the page. Both
 * requests are signed over the same userId/page/row map. They share the adapter, the page counter
 * and the spinner state.
 */
package com.zenroro.beautifullove.gift.ui;

import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.obnotia.mylibrary.base.BaseFragment;
import com.obnotia.mylibrary.basebean.BaseResponse;
import com.obnotia.mylibrary.callback.JsonCallback;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenroro.beautifullove.R;
import com.zenroro.beautifullove.common.bean.ParamsSignBean;
import com.zenroro.beautifullove.common.utils.ParamsSignUtils;
import com.zenroro.beautifullove.common.utils.SPUtils;
import com.zenroro.beautifullove.gift.adapter.AcceptGiftAdapter;
import com.zenroro.beautifullove.gift.bean.AcceptGiftBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AcceptGiftFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Built in initData, so it is null until then.
     */
    AcceptGiftAdapter adapter;

    private int mStartPage = 1;
    /**
     * The next page load-more will request; page 1 always comes from refresh. Example: after a
     * refresh it is 2; after page 2 loads it becomes 3.
     */
    private int currentPage = 2;
    /**
     * Rows per request, sent as "row".
     */
    private static int SIZE = 10;
    /**
     * Set after the first cached response is shown, so later refreshes skip the cache and wait for
     * the network.
     */
    private boolean isInitCache = false;

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    /**
     * Must be set before initData, because both the adapter and every request read it.
     */
    private String url;
    public void setUrl(String url) {
        this.url=url;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_accept_gift;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // Precondition: the views are already bound, since recyclerView and refreshLayout are used
        // here.
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new AcceptGiftAdapter(null);
        adapter.setUrl(url);
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        adapter.isFirstOnly(false);
        recyclerView.setAdapter(adapter);
        refreshLayout.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
        refreshLayout.setOnRefreshListener(this);
        adapter.setOnLoadMoreListener(this);

        // Inflated against the list's parent for layout params but not attached to it; the adapter
        // shows it while it has no data.
        View emptyView = inflater.inflate(R.layout.item_first_no_data, (ViewGroup) recyclerView.getParent(), false);
        adapter.setEmptyView(emptyView);
        // Shows the spinner and loads immediately, since a programmatic call does not fire the
        // refresh listener.
        setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", SPUtils.getSharedStringData(mContext, "id"));
        map.put("page", mStartPage + "");
        map.put("row", SIZE + "");
        // The sign and timestamp are computed from the map built above.
        ParamsSignBean paramsSign = ParamsSignUtils.getParamsSign(map);
        OkGo.<BaseResponse<List<AcceptGiftBean>>>get(url)
                .tag(this)
                .params("sign", paramsSign.getSignParamsStr())
                .params("timestamp", paramsSign.getTime())
                .params(map, true)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new JsonCallback<BaseResponse<List<AcceptGiftBean>>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<List<AcceptGiftBean>>> response) {
                        List<AcceptGiftBean> results = response.body().data;
                        if (results != null) {
                            // A refresh restarts paging: the next load-more asks for page 2, not
                            // the page after the last one loaded before.
                            currentPage = 2;
                            adapter.setNewData(results);
                        }
                    }

                    @Override
                    public void onCacheSuccess(Response<BaseResponse<List<AcceptGiftBean>>> response) {
                        // With FIRST_CACHE_THEN_REQUEST, the cache can arrive before the network
                        // reply. Only the first cached reply fills the list; the network reply
                        // then replaces it through onSuccess.
                        if (!isInitCache) {
                            onSuccess(response);
                            isInitCache = true;
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Clears the "no more data" footer from a previous load-more, so a
                        // refreshed list can page again.
                        adapter.removeAllFooterView();
                        setRefreshing(false);
                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", SPUtils.getSharedStringData(mContext, "id"));
        map.put("page", currentPage + "");
        map.put("row", SIZE + "");
        ParamsSignBean paramsSign = ParamsSignUtils.getParamsSign(map);
        OkGo.<BaseResponse<List<AcceptGiftBean>>>get(url)
                .cacheMode(CacheMode.NO_CACHE)
                .tag(this)
                .params("sign", paramsSign.getSignParamsStr())
                .params("timestamp", paramsSign.getTime())
                .params(map, true)
                .execute(new JsonCallback<BaseResponse<List<AcceptGiftBean>>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<List<AcceptGiftBean>>> response) {
                        List<AcceptGiftBean> results = response.body().data;
                        // An empty or null page means the end of the list: the counter stays put,
                        // loading stops, and a footer is shown until the next refresh.
                        if (results != null && results.size() > 0) {
                            currentPage++;
                            adapter.addData(results);
                        } else {
                            adapter.loadComplete();
                            View noDataView = inflater.inflate(R.layout.item_no_data, (ViewGroup) recyclerView.getParent(), false);
                            adapter.addFooterView(noDataView);
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<List<AcceptGiftBean>>> response) {
                        super.onError(response);
                        // The counter is not advanced, so a retry asks for the same page.
                        adapter.showLoadMoreFailedView();
                    }
                });
    }


    public void setRefreshing(final boolean refreshing){
        try {
            // The change is posted to the layout's message queue rather than applied at once; any
            // exception is only printed.
            refreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.setRefreshing(refreshing);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
