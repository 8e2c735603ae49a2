/*
 * Lists nearby users two to a row, with pull-to-refresh and paged loading. onRefresh and
 * onLoadMoreRequested both post the same signed query with the stored user id and location.
 * Refresh always asks for page mStartPage and replaces the adapter data. Load more asks for
 * currentPage, appends the results, and advances the page only when users come back. Refresh reads
 * a cached response first, but isInitCache ensures only the first cached result in the activity's
 * life is shown. setRefreshing toggles the spinner, which refresh's onFinish turns off while also
 * removing any footer, such as the no-more-data view.
 */
package com.zenroro.beautifullove.main.ui;

import android.graphics.Color;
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
import com.zenroro.beautifullove.main.adapter.PeopleListAdapter;
import com.zenroro.beautifullove.main.bean.HomePeopleBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 附近的人列表
 */

public class PeopleListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @Bind(R.id.people_list_titlebar)
    NormalTitleBar peopleListTitlebar;
    @Bind(R.id.people_list_listview)
    RecyclerView recyclerView;
    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    /**
     * Each adapter item is a list of one or two users, as grouped in the callbacks.
     */
    PeopleListAdapter adapter;
    private int mStartPage = 1;
    /**
     * Next page for load more. Refresh sets it to 2, since page 1 is what refresh loads.
     */
    private int currentPage = 2;
    /**
     * Users per page, sent as row. For example, 10 users fill 5 rows of the list.
     */
    private static int SIZE = 10;
    /**
     * Set after the first cached response is shown, so later refreshes in this activity show only
     * the network result.
     */
    private boolean isInitCache = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_people_list;
    }

    @Override
    public void initView() {

        peopleListTitlebar.setTitleText("附近的人");
        peopleListTitlebar.setLeftImagSrc(R.drawable.back_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts with no data, so the empty view set below shows until a response arrives.
        adapter = new PeopleListAdapter(null);

        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        adapter.isFirstOnly(false);
        recyclerView.setAdapter(adapter);

        refreshLayout.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
        refreshLayout.setOnRefreshListener(this);

        adapter.setOnLoadMoreListener(this);

        View notDataView = mInflater.inflate(R.layout.item_first_no_data, (ViewGroup) recyclerView.getParent(), false);
        adapter.setEmptyView(notDataView);

        // Calling onRefresh directly does not show the layout's spinner, so the spinner is turned
        // on first.
        setRefreshing(true);
        onRefresh();
    }

    @Override
    public void initData() {

    }

    @Override
    public void onRefresh() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", SPUtils.getSharedStringData(mContext, "id"));
        map.put("longitude", SPUtils.getSharedStringData(mContext, "location_lng"));
        map.put("latitude", SPUtils.getSharedStringData(mContext, "location_lat"));
        map.put("page", "" + mStartPage);
        map.put("row", "" + SIZE);
        // The sign is computed over the map's entries and then sent together with the timestamp
        // and the same entries.
        ParamsSignBean paramsSign = ParamsSignUtils.getParamsSign(map);
        OkGo.<BaseResponse<HomePeopleBean>>post("https://app.example/carvingtime/userMember/queryRecentOfUser.action")
                .tag(this)
                .params("sign", paramsSign.getSignParamsStr())
                .params("timestamp", paramsSign.getTime())
                .params(map, true)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new JsonCallback<BaseResponse<HomePeopleBean>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<HomePeopleBean>> response) {
                        HomePeopleBean data = response.body().data;
                        List<HomePeopleBean.UserListBean> results = data.getUserList();
                        List<List<HomePeopleBean.UserListBean>> totalList = new ArrayList<>();

                        List<HomePeopleBean.UserListBean> tempList = new ArrayList<>();

                        //每两人分为一组
                        int index = 0;
                        // Groups users in order, e.g. 5 users give [[u1,u2],[u3,u4],[u5]]. An odd
                        // last user becomes a one-user group. No list (nobody nearby) gives no rows.
                        for (int i = 0; results != null && i < results.size(); i++) {
                            // index counts users in the current group. When it reaches 2, the
                            // group is closed and a new one begins.
                            if (index != 2) {
                                tempList.add(results.get(i));
                                index++;
                            }
                            if (index == 2) {
                                totalList.add(tempList);
                                tempList = new ArrayList<>();
                                index = 0;
                            }
                        }
                        // Adds the last group when the count of users is odd.
                        if (tempList.size() > 0) {
                            totalList.add(tempList);
                        }
                        if (totalList != null) {
                            // After a refresh, the next load more starts again at page 2.
                            currentPage = 2;
                            adapter.setNewData(totalList);
                        }
                    }

                    @Override
                    public void onCacheSuccess(Response<BaseResponse<HomePeopleBean>> response) {
                        // Only the first cache hit is shown, by passing it to onSuccess. Later
                        // refreshes ignore the cache and wait for the network result.
                        if (!isInitCache) {
                            onSuccess(response);
                            isInitCache = true;
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Runs when the request ends. It removes footers such as the no-more-data
                        // view that load more may have added, and turns off the spinner.
                        adapter.removeAllFooterView();
                        setRefreshing(false);
                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        // Uses the same parameters as onRefresh except the page, and no cache, so each page comes
        // from the server.
        Map<String, String> map = new HashMap<>();
        map.put("userId", SPUtils.getSharedStringData(mContext, "id"));
        map.put("longitude", SPUtils.getSharedStringData(mContext, "location_lng"));
        map.put("latitude", SPUtils.getSharedStringData(mContext, "location_lat"));
        map.put("page", "" + currentPage);
        map.put("row", "" + SIZE);
        ParamsSignBean paramsSign = ParamsSignUtils.getParamsSign(map);
        OkGo.<BaseResponse<HomePeopleBean>>post("https://app.example/carvingtime/userMember/queryRecentOfUser.action")
                .cacheMode(CacheMode.NO_CACHE)
                .tag(this)
                .params("sign", paramsSign.getSignParamsStr())
                .params("timestamp", paramsSign.getTime())
                .params(map, true)
                .execute(new JsonCallback<BaseResponse<HomePeopleBean>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<HomePeopleBean>> response) {
                        HomePeopleBean data = response.body().data;
                        List<HomePeopleBean.UserListBean> results = data.getUserList();

                        // An empty or missing list ends loading and adds the no-more-data footer.
                        // currentPage is not advanced, so a later load more asks for the same page
                        // again.
                        if (results == null || results.size() <= 0) {
                            adapter.loadComplete();
                            View noDataView = mInflater.inflate(R.layout.item_no_data, (ViewGroup) recyclerView.getParent(), false);
                            adapter.addFooterView(noDataView);
                            return;
                        } else {
                            // Advances only after a non-empty page. For example, page 2 with users
                            // makes the next request ask for page 3.
                            currentPage++;
                        }

                        List<List<HomePeopleBean.UserListBean>> totalList = new ArrayList<>();

                        List<HomePeopleBean.UserListBean> tempList = new ArrayList<>();
                        int index = 0;
                        // Groups this page on its own. For example, a page of 9 users gives 5
                        // rows, the last with one user, and the next page starts a new row rather
                        // than filling that one.
                        for (int i = 0; i < results.size(); i++) {
                            if (index != 2) {
                                tempList.add(results.get(i));
                                index++;
                            }
                            if (index == 2) {
                                totalList.add(tempList);
                                tempList = new ArrayList<>();
                                index = 0;
                            }
                        }

                        if (tempList.size() > 0) {
                            totalList.add(tempList);
                        }

                        // Appends the new rows after the existing ones.
                        adapter.addData(totalList);
                    }

                    @Override
                    public void onError(Response<BaseResponse<HomePeopleBean>> response) {
                        // Shows the adapter's load-failed view instead of ending loading.
                        super.onError(response);
                        adapter.showLoadMoreFailedView();
                    }
                });
    }

    /**
     * Posts the change to the layout's message queue so it runs on the UI thread. Any exception
     * from posting is printed and otherwise ignored.
     */
    public void setRefreshing(final boolean refreshing) {
        try {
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
