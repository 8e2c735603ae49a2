/*
 * Shows a paged list of cafes from the endpoint passed in the "url" extra, with pull-to-refresh
 * and load-more. initView sets up the title bar, adapter and listeners, then starts the first
 * refresh. onRefresh requests page 1, showing a cached copy first, and replaces the list.
 * onLoadMoreRequested requests currentPage and appends the result. Both requests send the stored
 * location, the page size and the distance from the last refresh, signed through ParamsSignUtils.
 */
package com.zenroro.beautifullove.main.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.obnotia.mylibrary.base.BaseActivity;
import com.obnotia.mylibrary.basebean.BaseResponse;
import com.obnotia.mylibrary.callback.JsonCallback;
import com.obnotia.mylibrary.commonwidget.NormalTitleBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenroro.beautifullove.R;
import com.zenroro.beautifullove.common.bean.ParamsSignBean;
import com.zenroro.beautifullove.common.utils.ParamsSignUtils;
import com.zenroro.beautifullove.common.utils.SPUtils;
import com.zenroro.beautifullove.main.adapter.CoffeeShopAdapter;
import com.zenroro.beautifullove.main.bean.CoffeeBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CoffeeShopActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Sent as "row" in both requests, so each page asks for 10 records.
     */
    static private int SIZE = 10;  //每页加载记录个数

    CoffeeShopAdapter adapter;

    @Bind(R.id.coffee_shop_titlebar)
    NormalTitleBar titleBar;

    @Bind(R.id.coffee_shop_listview)
    RecyclerView recyclerView;

    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    /**
     * Nothing in this class changes it, so every refresh asks for page 1.
     */
    private int mStartPage = 1;

    /**
     * Next page for load-more. It starts at 2 because refresh already loads page 1, and rises only
     * when a page comes back non-empty. For example, a refresh sets it to 2 and a load-more
     * returning 10 items makes it 3.
     */
    private int currentPage = 2;

    /**
     * Lets the cached response be shown only once per activity instance, so later refreshes wait
     * for the network.
     */
    private boolean isInitCache = false;
    /**
     * Set to empty by each refresh and filled from the refresh response, so load-more pages send
     * the same distance as the list they extend.
     */
    private String distance = "";
    private String url;

    @Override
    public int getLayoutId() {
        return R.layout.activity_coffee_shop;
    }

    @Override
    public void initView() {
        // The extra must be present: it picks the request endpoint, the title, the adapter's
        // clock-in url and the map screen's url.
        url = getIntent().getExtras().getString("url");

        titleBar.setLeftImagSrc(R.drawable.back_image)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CoffeeShopActivity.this.finish();
                    }
                });

        titleBar.setRightImagSrc(R.drawable.model_map_image)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // Any url other than this first endpoint sends the map screen to the
                        // second endpoint.
                        if (url.equals("https://api.coffee.example/carvingtime/cafe/queryRecentOfCafe.action")){
                            bundle.putString("url", "https://api.coffee.example/carvingtime/cafe/queryRecentOfCafe.action");
                        }else {
                            bundle.putString("url", "https://api.coffee.example/carvingtime/cafe/queryRecentOfOnlineCafe.action");

                        }
                        startActivity(PeopleMapActivity.class, bundle);
                    }
                });

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        adapter = new CoffeeShopAdapter(null);
        // The same comparison chooses the adapter's clock-in url and the title text.
        if (url.equals("https://api.coffee.example/carvingtime/cafe/queryRecentOfCafe.action")){
            adapter.setUrl("https://api.coffee.example/carvingtime/punchClock/addPunchClock.action");
            titleBar.setTitleText("我在这儿");
        }else{
            adapter.setUrl("https://api.coffee.example/carvingtime/punchClock/addOnlineClock.action");
            titleBar.setTitleText("你在哪儿");
        }
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        // Plays the scale-in animation every time an item appears, not only the first time.
        adapter.isFirstOnly(false);

        recyclerView.setAdapter(adapter);

        //设置刷新时动画的颜色
        refreshLayout.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);

        refreshLayout.setOnRefreshListener(this);

        adapter.setOnLoadMoreListener(this);

        // Inflated against the list's parent but not attached, so its layout params apply; the
        // adapter shows it while there is no data.
        View emptyView = mInflater.inflate(R.layout.item_first_no_data, (ViewGroup) recyclerView.getParent(), false);
        adapter.setEmptyView(emptyView);

        /**
         * 手动触发第一次，应该在这里显示进度条
         */
        setRefreshing(true);
        // setRefreshing only posts the spinner change, while this call starts the request right
        // away.
        onRefresh();
    }

    @Override
    public void initData() {

    }

    @Override
    public void onRefresh() {
        distance="";
        Map<String, String> map = new HashMap<>();
        map.put("longitude", SPUtils.getSharedStringData(mContext, "location_lng"));
        map.put("latitude", SPUtils.getSharedStringData(mContext, "location_lat"));
        map.put("page", mStartPage + "");
        map.put("row", SIZE + "");
        map.put("distance", distance);

        // The signature covers only the map entries; sign and timestamp go out as extra parameters
        // beside them.
        ParamsSignBean signBean = ParamsSignUtils.getParamsSign(map);
        GetRequest<BaseResponse<CoffeeBean>> getRequest = OkGo.<BaseResponse<CoffeeBean>>get(url)//
                .tag(this)//
                .params("sign", signBean.getSignParamsStr())//
                .params("timestamp", signBean.getTime())
                .params(map, true)//
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST);
        getRequest.execute(new JsonCallback<BaseResponse<CoffeeBean>>() {
            /**
             * 请求成功，更新数据
             */
            @Override
            public void onSuccess(Response<BaseResponse<CoffeeBean>> response) {
                CoffeeBean coffeeBean = response.body().data;
                distance = coffeeBean.getDistance()+"";
                List<CoffeeBean.GoodsBean> results = coffeeBean.getGoods();
                // A null list keeps the current data and leaves currentPage as it was.
                if (results != null) {
                    currentPage = 2;
                    adapter.setNewData(results);
                }
            }

            /**
             * 缓存数据只在第一次取得时显示
             */
            @Override
            public void onCacheSuccess(Response<BaseResponse<CoffeeBean>> response) {
                if (!isInitCache) {
                    // Reuses onSuccess so cached data shows before the network result, then sets
                    // the flag so later cache hits are ignored.
                    onSuccess(response);
                    isInitCache = true;
                }
            }

            @Override
            public void onFinish() {
                // Removes the "no more data" footer that load-more may have added, so a refreshed
                // list can page again.
                adapter.removeAllFooterView();
                setRefreshing(false);
            }
        });

    }

    @Override
    public void onLoadMoreRequested() {
        Map<String, String> map = new HashMap<>();
        map.put("longitude", SPUtils.getSharedStringData(mContext, "location_lng"));
        map.put("latitude", SPUtils.getSharedStringData(mContext, "location_lat"));
        map.put("page", currentPage + "");
        map.put("row", SIZE + "");
        map.put("distance", distance);

        ParamsSignBean signBean = ParamsSignUtils.getParamsSign(map);
        GetRequest<BaseResponse<CoffeeBean>> getRequest = OkGo.<BaseResponse<CoffeeBean>>get(url)//
                .cacheMode(CacheMode.NO_CACHE)//
                .tag(this)//
                .params("sign", signBean.getSignParamsStr())//
                .params("timestamp", signBean.getTime())
                .params(map, true);

        getRequest.execute(new JsonCallback<BaseResponse<CoffeeBean>>() {
            @Override
            public void onSuccess(Response<BaseResponse<CoffeeBean>> response) {
                CoffeeBean coffeeBean = response.body().data;
                List<CoffeeBean.GoodsBean> results = coffeeBean.getGoods();

                // A null or empty page counts as the end: loadComplete stops further load-more and
                // an end footer is shown.
                if (results != null && results.size() > 0) {
                    currentPage++;
                    adapter.addData(results);
                } else {
                    //显示加载完毕
                    adapter.loadComplete();
                    View noDataView = mInflater.inflate(R.layout.item_no_data, (ViewGroup) recyclerView.getParent(), false);
                    adapter.addFooterView(noDataView);
                }
            }

            @Override
            public void onError(Response<BaseResponse<CoffeeBean>> response) {
                // Keeps the base callback's error handling before showing the retry view.
                super.onError(response);
                //显示加载失败
                adapter.showLoadMoreFailedView();
            }
        });
    }

    /**
     * 显示刷新动画
     *
     * @param refreshing
     */
    public void setRefreshing(final boolean refreshing) {
        try {
            // Posting delays the change until the layout's queue runs it, which lets initView call
            // this before the view has been laid out.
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
