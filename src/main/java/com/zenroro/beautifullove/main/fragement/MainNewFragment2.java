/*
 * Shows a two-column grid of punch-clock entries, fetched page by page from the server for the
 * user id saved in shared preferences. initView sets up the refresh control and the adapter.
 * initData loads page 1, and runs again each time the fragment is shown. Pull-down reloads page 1
 * and pull-up appends the next page. All three requests share pageCount and build the same signed
 * parameters: userId and page are signed, and the signature and its timestamp are sent as extra
 * parameters. Load-more is off until a page 1 load succeeds, and a retry panel replaces the list
 * when no network is found.
 */
package com.zenroro.beautifullove.main.fragement;

import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.obnotia.mylibrary.base.BaseFragment;
import com.obnotia.mylibrary.basebean.BaseResponse;
import com.obnotia.mylibrary.callback.DialogCallback;
import com.obnotia.mylibrary.commonutils.ToastUitl;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenroro.beautifullove.R;
import com.zenroro.beautifullove.center.ui.FriendsDetailsActivity;
import com.zenroro.beautifullove.common.bean.ParamsSignBean;
import com.zenroro.beautifullove.common.utils.ParamsSignUtils;
import com.zenroro.beautifullove.common.utils.SPUtils;
import com.zenroro.beautifullove.main.bean.CoffeeDetailsBean;
import com.zenroro.beautifullove.main.ui.MainNewActivity;
import com.zenroro.beautifullove.main.utils.NetWorkCheckTool;
import com.zenroro.beautifullove.view.ButtonUtils;
import com.zenroro.beautifullove.view.ClassicsFooters;
import com.zenroro.beautifullove.view.ClassicsHeaders;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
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
 * 主界面两瓣的界面
 * 1，获取列表的信息
 */
public class MainNewFragment2 extends BaseFragment {
    @Bind(R.id.main2_refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @Bind(R.id.main2_recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.first_no_data_view)
    LinearLayout first_no_data_view;

    @Bind(R.id.no_wifi_view)
    LinearLayout noWifiView;

    @Bind(R.id.no_wifi_reset_tv)
    TextView noWifiTv;


    /**
     * Holds the shown entries: page 1 responses replace its data, and later pages are appended to
     * it.
     */
    private MainListAdapter adapter;
    /**
     * One-based number of the page last requested. initData and onRefreshs reset it to 1, and each
     * load-more raises it before sending its request.
     */
    private int pageCount = 1;
    private String url;
    Bundle bundle;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_main_2;
    }

    //初始化刷新控件
    private void initRefresh() {
        //设置 Header
        smartRefreshLayout.setRefreshHeader(new ClassicsHeaders(mContext));
        //设置 Footer
        smartRefreshLayout.setRefreshFooter(new ClassicsFooters(mContext));
        //默认关闭加载更多
        smartRefreshLayout.setEnableLoadMore(false);
        //刷新
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-down always restarts from page 1 through onRefreshs.
                onRefreshs();
            }
        });
        //加载
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Pull-up asks for the page after pageCount. It only fires once a page 1 load has
                // turned load-more on, because initRefresh starts with it off.
                onLoadMoreRequested();
            }
        });

    }

    //下拉刷新
    private void onRefreshs() {
        adapter.removeAllFooterView();
        // Resetting paging here means the next load-more asks for page 2.
        pageCount = 1;
        //获取网络数据，prepare data
        Map<String, String> params = new HashMap<>();
        params.put("userId", SPUtils.getSharedStringData(mContext, "id"));
        params.put("page", "" + pageCount);
        // Signing happens only after both userId and page are in the map. The same map is then
        // sent below, together with the sign and timestamp values.
        ParamsSignBean signBean = ParamsSignUtils.getParamsSign(params);
        OkGo.<BaseResponse<CoffeeDetailsBean>>post("https://api.example/carvingtime/punchClock/queryPunchClockById.action")
                .tag(this)
                .params("sign", signBean.getSignParamsStr())
                .params("timestamp", signBean.getTime())
                .params(params, true)
                .execute(new DialogCallback<BaseResponse<CoffeeDetailsBean>>(mContext) {

                    @Override
                    public void onSuccess(Response<BaseResponse<CoffeeDetailsBean>> response) {
                        List<CoffeeDetailsBean.PunchClockBean> beanList = response.body().data.getPunchClock();

                        // A null or empty list counts as no data: the empty view is shown and a
                        // fresh empty list is set, so stale entries from an earlier load
                        // disappear.
                        if (beanList != null && beanList.size() > 0) {
                            adapter.getEmptyView().setVisibility(View.GONE);
                            adapter.setNewData(beanList);
                        } else {
                            adapter.getEmptyView().setVisibility(View.VISIBLE);
                            adapter.setNewData(new ArrayList<CoffeeDetailsBean.PunchClockBean>());
                        }
                        // A successful refresh swaps any earlier error panel back for the list.
                        recyclerView.setVisibility(View.VISIBLE);
                        first_no_data_view.setVisibility(View.GONE);
                        smartRefreshLayout.finishRefresh();//完成刷新
                        // With page 1 in place, pull-up may now fetch page 2 onward.
                        smartRefreshLayout.setEnableLoadMore(true);
                    }

                    @Override
                    public void onError(Response<BaseResponse<CoffeeDetailsBean>> response) {
                        super.onError(response);
                        // On failure the list is hidden behind first_no_data_view. The refresh
                        // still finishes, so the header does not keep spinning.
                        recyclerView.setVisibility(View.GONE);
                        first_no_data_view.setVisibility(View.VISIBLE);
                        smartRefreshLayout.finishRefresh();//完成刷新
                    }
                });
    }


    /**
     * 上拉加载更多
     */
    private void onLoadMoreRequested() {
        adapter.removeAllFooterView();
        // The counter moves before the request is sent. For example, after a page 1 load pageCount
        // becomes 2, and page 2 is requested.
        pageCount++;
        //获取网络数据，prepare data
        Map<String, String> params = new HashMap<>();
        params.put("userId", SPUtils.getSharedStringData(mContext, "id"));
        params.put("page", "" + pageCount);
        ParamsSignBean signBean = ParamsSignUtils.getParamsSign(params);

        OkGo.<BaseResponse<CoffeeDetailsBean>>post("https://api.example/carvingtime/punchClock/queryPunchClockById.action")
                .tag(this)
                .params("sign", signBean.getSignParamsStr())
                .params("timestamp", signBean.getTime())
                .params(params, true)
                .execute(new DialogCallback<BaseResponse<CoffeeDetailsBean>>(mContext) {

                    @Override
                    public void onSuccess(Response<BaseResponse<CoffeeDetailsBean>> response) {
                        List<CoffeeDetailsBean.PunchClockBean> beanList = response.body().data.getPunchClock();
                        if (beanList != null && beanList.size() > 0) {
                            // New entries go after those already shown. An empty page adds nothing
                            // and only ends the footer animation.
                            adapter.addData(beanList);
                            smartRefreshLayout.finishLoadMore();//完成加载
                        } else {
                            smartRefreshLayout.finishLoadMore();//完成加载
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<CoffeeDetailsBean>> response) {
                        super.onError(response);
                        // The failed page is asked for again by the next load-more.
                        pageCount--;
                        smartRefreshLayout.finishLoadMore();//完成加载
                    }
                });
    }

    @Override
    public void initView() {
        //初始化刷新控件和adapter
        initRefresh();
        // The adapter starts with an empty list. Its empty view stays hidden until a page 1
        // response comes back empty, so it does not flash before the first load.
        adapter = new MainListAdapter(R.layout.main_list_item, new ArrayList<CoffeeDetailsBean.PunchClockBean>());
        adapter.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.list_view_nodata, null));
        adapter.getEmptyView().setVisibility(View.GONE);
        // Two columns, so entries are laid out in pairs per row.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));

        recyclerView.setAdapter(adapter);

        noWifiTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry text reloads page 1 only when a network is available. Otherwise a
                // short toast reports the connection failure and the panel stays.
                if (NetWorkCheckTool.isNetworkAvailable(mContext)) {
                    initData();
                } else {
                    ToastUitl.showShort("网络连接失败，请检查网络", false);
                }
            }
        });
    }

    //从第一页重新加载列表的数据，每一次更新都替换原来的数据
    @Override
    public void initData() {
        // The connectivity check only chooses the visible panel: offline hides the refresh control
        // and shows noWifiView, and online restores the list. The request below is sent in both
        // cases.
        if (!NetWorkCheckTool.isNetworkAvailable(mContext)) {
            smartRefreshLayout.setVisibility(View.GONE);
            first_no_data_view.setVisibility(View.GONE);
            noWifiView.setVisibility(View.VISIBLE);
        } else {
            smartRefreshLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            first_no_data_view.setVisibility(View.GONE);
            noWifiView.setVisibility(View.GONE);
        }
        // Starting again from page 1 lets a later load-more continue with page 2 of the new data.
        pageCount = 1;
        //获取网络数据，prepare data
        Map<String, String> params = new HashMap<>();
        params.put("userId", SPUtils.getSharedStringData(mContext, "id"));
        params.put("page", "" + pageCount);
        ParamsSignBean signBean = ParamsSignUtils.getParamsSign(params);
        // This is the same signed request as a refresh. Unlike a refresh, its callbacks change
        // only the list and the load-more flag, not which panel is visible.
        OkGo.<BaseResponse<CoffeeDetailsBean>>post("https://api.example/carvingtime/punchClock/queryPunchClockById.action")
                .tag(this)
                .params("sign", signBean.getSignParamsStr())
                .params("timestamp", signBean.getTime())
                .params(params, true)
                .execute(new DialogCallback<BaseResponse<CoffeeDetailsBean>>(mContext) {
                    @Override
                    public void onSuccess(Response<BaseResponse<CoffeeDetailsBean>> response) {
                        List<CoffeeDetailsBean.PunchClockBean> beanList = response.body().data.getPunchClock();
                        if (beanList != null && beanList.size() > 0) {
                            adapter.getEmptyView().setVisibility(View.GONE);
                            adapter.setNewData(beanList);
                        } else {
                            adapter.getEmptyView().setVisibility(View.VISIBLE);
                            adapter.setNewData(new ArrayList<CoffeeDetailsBean.PunchClockBean>());
                        }
                        // smartRefreshLayout is checked because unbind may already have set it to
                        // null by the time a late response arrives.
                        if (smartRefreshLayout != null) {
                            smartRefreshLayout.setEnableLoadMore(true);
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<CoffeeDetailsBean>> response) {
                        super.onError(response);
                        // Without page 1 in the list, load-more stays off until a refresh places it.
                        if (smartRefreshLayout != null) {
                            smartRefreshLayout.setEnableLoadMore(false);
                        }
                    }
                });
    }

    //重新显示时更新数据
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming visible reloads page 1, which also drops any pages appended by load-more.
        // Hiding does nothing.
        if (!hidden) {
            initData();
        }
    }

    /**
     * 根据星座获取对应背景
     */
    private void setConstellation(TextView tv, String constell) {
        switch (constell) {
            case "水瓶座":
                tv.setBackgroundResource(R.drawable.color1);
                break;
            case "双鱼座":
                tv.setBackgroundResource(R.drawable.color2);
                break;
            case "白羊座":
                tv.setBackgroundResource(R.drawable.color3);
                break;
            case "金牛座":
                tv.setBackgroundResource(R.drawable.color4);
                break;
            case "双子座":
                tv.setBackgroundResource(R.drawable.color5);
                break;
            case "巨蟹座":
                tv.setBackgroundResource(R.drawable.color6);
                break;
            case "狮子座":
                tv.setBackgroundResource(R.drawable.color7);
                break;
            case "处女座":
                tv.setBackgroundResource(R.drawable.color8);
                break;
            case "天秤座":
                tv.setBackgroundResource(R.drawable.color9);
                break;
            case "天蝎座":
                tv.setBackgroundResource(R.drawable.color10);
                break;
            case "射手座":
                tv.setBackgroundResource(R.drawable.color11);
                break;
            case "摩羯座":
                tv.setBackgroundResource(R.drawable.color12);
                break;
            default:
                tv.setBackgroundResource(R.drawable.color12);
                break;
        }
    }


    /**
     * Main界面的adapter
     */
    class MainListAdapter extends BaseQuickAdapter<CoffeeDetailsBean.PunchClockBean> {

        /**
         * Only this constructor is used here: it takes the row layout id and the starting data
         * list.
         */
        public MainListAdapter(int layoutResId, List<CoffeeDetailsBean.PunchClockBean> data) {
            super(layoutResId, data);
        }

        public MainListAdapter(List<CoffeeDetailsBean.PunchClockBean> data) {
            super(data);
        }

        public MainListAdapter(View contentView, List<CoffeeDetailsBean.PunchClockBean> data) {
            super(contentView, data);
        }

        /**
         * Fills one grid cell for one entry. Cells are reused, so every view is set on each call
         * and a cell keeps nothing from the entry it showed before.
         */
        @Override
        protected void convert(BaseViewHolder baseViewHolder, final CoffeeDetailsBean.PunchClockBean punchClockBean) {
            SimpleDraweeView sdv = baseViewHolder.getView(R.id.main_list_image);
//            设置sdv的显示图片
            final GenericDraweeHierarchyBuilder builder =
                    new GenericDraweeHierarchyBuilder(getResources());
            // A new hierarchy is built and set on every bind. Images are center-cropped, fade in
            // over 1000 ms, and show the same drawable while loading and on failure.
            builder.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
            //设置裁剪范围
            PointF pf = new PointF();
            pf.x = 1;
            pf.y = 1;
            builder.setActualImageFocusPoint(pf);
            builder.setFadeDuration(1000);
            //设置加载失败的图片
            builder.setFailureImage(R.drawable.my_info_lefttwo_img, ScalingUtils.ScaleType.CENTER_CROP);
            //设置加载前的图片
            builder.setPlaceholderImage(R.drawable.my_info_lefttwo_img, ScalingUtils.ScaleType.CENTER_CROP);
            sdv.setHierarchy(builder.build());
            //设置图片地址
            Uri uri = Uri.parse(punchClockBean.getPhoto() + "");
            // After the image, names longer than three characters are cut to their first three
            // characters plus "...". For example, a five-character name shows its first three and
            // "...", while null or shorter names are shown unchanged.
            sdv.setImageURI(uri);
            //显示名字
            if (punchClockBean.getUserName() != null && punchClockBean.getUserName().length() > 3) {
                ((TextView) baseViewHolder.getView(R.id.main_list_item_name)).setText(punchClockBean.getUserName().substring(0, 3) + "...");
            } else {
                ((TextView) baseViewHolder.getView(R.id.main_list_item_name)).setText(punchClockBean.getUserName());
            }
//            显示年龄
            ((TextView) baseViewHolder.getView(R.id.main_list_item_tv_age)).setText(punchClockBean.getAge() + ",");
            ((TextView) baseViewHolder.getView(R.id.tv_constellation)).setText(punchClockBean.getConstellation() + ",");

            // An empty city or areas value, or the literal text "null", counts as missing. Both
            // present gives "city areas", one present gives that value alone, and neither gives
            // the 暂无 placeholder. For example, city X with areas "null" shows just X.
            String location = "";
            if (!TextUtils.isEmpty(punchClockBean.getCity()) && !"null".equals(punchClockBean.getCity())) {
                if (!TextUtils.isEmpty(punchClockBean.getAreas()) && !"null".equals(punchClockBean.getAreas())) {
                    location = punchClockBean.getCity() + " " + punchClockBean.getAreas();
                } else {
                    location = punchClockBean.getCity();
                }
            } else {
                if (!TextUtils.isEmpty(punchClockBean.getAreas()) && !"null".equals(punchClockBean.getAreas())) {
                    location = punchClockBean.getAreas();
                } else {
                    location = "暂无";
                }
            }
            ((TextView) baseViewHolder.getView(R.id.tv_location)).setText(location);

            // Height gets a cm suffix, so 170 shows as 170cm. An empty value clears the text, so a
            // reused cell does not keep the previous entry's height.
            if(!TextUtils.isEmpty(punchClockBean.getHeight())){
                ((TextView) baseViewHolder.getView(R.id.tv_height)).setText(punchClockBean.getHeight() + "cm");
            }
            else{
                ((TextView) baseViewHolder.getView(R.id.tv_height)).setText("");
            }
//            设置点击事件
            baseViewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap that follows the previous one too quickly is ignored, so a quick
                    // double tap opens the details screen once.
                    if (!ButtonUtils.isFastDoubleClick()) {
//                        从list进入
                        ((MainNewActivity) getActivity()).type = 2;
                        // The host is cast to MainNewActivity and its type set to 2, so this
                        // fragment must live in that activity. The details screen receives the
                        // entry id under userId and its user record under record.
                        Bundle bundle = new Bundle();
                        bundle.putString("userId", punchClockBean.getId());
                        bundle.putInt("record", punchClockBean.getUserRecord());
                        startActivity(FriendsDetailsActivity.class, bundle);
                    }
                }
            });
        }

    }


}
