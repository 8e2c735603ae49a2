/*
 * Shows the profile of a user and the gifts a cafe offers, and lets the viewer pick some before
 * moving on to an order screen. initView reads the user bean and cafe details from the intent
 * extras and fills the header. initData posts a signed request and, on success, lays the goods and
 * onLinegoods lists out in two pagers through initGoodsData. Each grid adapter reports selection
 * changes back, and the total is then rebuilt over totalGoodsBean, which gathers both lists.
 * onClick collects the selected goods and hands them, the total, validtime and the user to
 * CommitOrderDetailsActivity.
 */
package com.zenroro.beautifullove.main.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.obnotia.mylibrary.base.BaseActivity;
import com.obnotia.mylibrary.basebean.BaseResponse;
import com.obnotia.mylibrary.callback.DialogCallback;
import com.obnotia.mylibrary.commonutils.BigDecimalUtils;
import com.obnotia.mylibrary.commonutils.ImageLoaderUtils;
import com.obnotia.mylibrary.commonutils.ToastUitl;
import com.obnotia.mylibrary.commonwidget.NormalTitleBar;
import com.zenroro.beautifullove.R;
import com.zenroro.beautifullove.common.bean.ParamsSignBean;
import com.zenroro.beautifullove.common.utils.ParamsSignUtils;
import com.zenroro.beautifullove.common.view.FillGridView;
import com.zenroro.beautifullove.main.adapter.SendGiftAdapter;
import com.zenroro.beautifullove.main.adapter.SendGiftPagerAdapter;
import com.zenroro.beautifullove.main.bean.CoffeeDetailsBean;
import com.zenroro.beautifullove.main.bean.GoodsBeans;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SendGiftActivity extends BaseActivity {

    @Bind(R.id.send_gift_title_bar)
    NormalTitleBar sendGiftTitleBar;
    @Bind(R.id.send_gift_head_view)
    ImageView headImage;
    @Bind(R.id.send_gift_banner_view)
    ConvenientBanner banner;
    @Bind(R.id.send_gift_tv_name)
    TextView sendGiftTvName;
    @Bind(R.id.send_gift_tv_age)
    TextView sendGiftTvAge;
    @Bind(R.id.send_gift_tv_constellation)
    TextView sendGiftTvConstellation;
    @Bind(R.id.send_gift_price)
    TextView sendGiftPrice;

    @Bind(R.id.send_gift_bottom_btn)
    TextView sendGiftBottomBtn;
    @Bind(R.id.send_gift_coffee_name)
    TextView send_gift_coffee_name;
    @Bind(R.id.send_figt_viewPager)
    ViewPager viewPager;
    @Bind(R.id.send_figt_viewPager1)
    ViewPager viewPager1;
    @Bind(R.id.send_gift_point_layout)
    LinearLayout pointLayout;
    @Bind(R.id.send_gift_sex_layout)
    LinearLayout send_gift_sex_layout;
    @Bind(R.id.send_gift_sex)
    ImageView send_gift_sex;
    @Bind(R.id.liwu_layout)
    LinearLayout liwu_layout;
    @Bind(R.id.xuniliwu_layout)
    LinearLayout xuniliwu_layout;
    @Bind(R.id.pager_goods_layout)
    RelativeLayout pager_goods_layout;
    @Bind(R.id.pager_line_goods_layout)
    RelativeLayout pager_line_goods_layout;


    /**
     * Profile of the user receiving the gifts; it supplies the title, header text and photo, and
     * the byGiveUserId passed on in onClick.
     */
    private CoffeeDetailsBean.PunchClockBean userBean;
    /**
     * Compared with "1" and "2" in initData to pick the parameter name and endpoint, and forwarded
     * unchanged to the order screen.
     */
    private String onLine;
    private String cafeId;
    private String cafeName;
    private String distance;

    /**
     * Running sum of the selected gift prices as a decimal string. It is reset and rebuilt on
     * every selection change, stays "0.0" until something is picked, and is passed on as
     * totalPrice.
     */
    private String totalPrice = "0.0";


    @Override
    public int getLayoutId() {
        return R.layout.activity_send_gift;
    }

    @Override
    public void initView() {
        // Expects the extras bundle and a "userBean" entry to be present; userBean is dereferenced
        // below without a check.
        userBean = (CoffeeDetailsBean.PunchClockBean) getIntent().getExtras().getSerializable("userBean");
        onLine = getIntent().getExtras().getString("onLine");
        cafeId = getIntent().getExtras().getString("cafeId");
        cafeName = getIntent().getExtras().getString("cafeName");
        distance = getIntent().getExtras().getString("distance");

        sendGiftTitleBar.setTitleText(userBean.getUserName());
        sendGiftTitleBar.setOnLeftImagListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        sendGiftTvName.setText(userBean.getUserName());
        sendGiftTvAge.setText(userBean.getAge() + "");
        // A sex of 1 gets the man background and icon; any other value, including 0, gets the
        // woman ones.
        if (userBean.getSex() == 1) {
            send_gift_sex_layout.setBackgroundResource(R.drawable.coffee_details_item_sex_man_bg);
            send_gift_sex.setImageResource(R.drawable.man_image);
        } else {
            send_gift_sex_layout.setBackgroundResource(R.drawable.coffee_details_item_sex_woman_bg);
            send_gift_sex.setImageResource(R.drawable.gril_image);
        }
        sendGiftTvConstellation.setText(userBean.getConstellation() + "");
        // Distance and cafe name are joined as text; for example, distance "1.2" and cafeName "A"
        // show as "1.2km,A".
        send_gift_coffee_name.setText(distance + "km," + cafeName);
        // The price label starts at zero to match totalPrice before any gift is selected.
        sendGiftPrice.setText("￥ 0.0");
        sendGiftBottomBtn.setText("立即赠送");
        ImageLoaderUtils.display(mContext, headImage, userBean.getPhoto());
    }

    @Override
    public void initData() {
        // Only one of the two keys is put into the map, so the signature is computed over exactly
        // the parameters that are posted.
        Map<String, String> map = new HashMap<>();
        String tempUrlStr = "";
        // TextUtils.equals tolerates a null onLine.
        if (TextUtils.equals(onLine, "1")) {
            map.put("cafeId", cafeId);
            tempUrlStr = "https://api.example/app/cafe/queryGoodsByCafe.action";
        } else if (TextUtils.equals(onLine, "2")) {
            map.put("onlineCafeId", cafeId);
            tempUrlStr = "https://api.example/app/cafe/queryOnLineGoods.action";

        }
        // The sign and timestamp are built from the same map that is then added through
        // params(map, true), so the signature and the request cover the same entries.
        ParamsSignBean paramsSign = ParamsSignUtils.getParamsSign(map);
        // The request is tagged with this activity so OkGo can find it by that tag; DialogCallback
        // receives the parsed response.
        OkGo.<BaseResponse<GoodsBeans>>post(tempUrlStr)
                .tag(this)
                .params("sign", paramsSign.getSignParamsStr())
                .params("timestamp", paramsSign.getTime())
                .params(map, true)
                .execute(new DialogCallback<BaseResponse<GoodsBeans>>(this) {
                    @Override
                    public void onSuccess(Response<BaseResponse<GoodsBeans>> response) {
                        // The response is kept in goodsBeans so that onClick can read validtime
                        // later; onClick therefore relies on this response having arrived.
                        goodsBeans = response.body().data;
                        List<GoodsBeans.GoodsBean> goods = goodsBeans.getGoods();
                        List<GoodsBeans.GoodsBean> onLinegoods = goodsBeans.getOnLinegoods();
                        // Each list is shown only when it is non-empty, and only then are its
                        // label and pager container made visible. initGoodsData is never reached
                        // from here with an empty list.
                        if (goods != null && goods.size() > 0) {
                            initGoodsData(viewPager, goods);
                            // goods are appended before onLinegoods, so totalGoodsBean holds both
                            // lists, and every price recalculation and the final selection scan
                            // cover gifts from both pagers.
                            totalGoodsBean.addAll(goods);
                            liwu_layout.setVisibility(View.VISIBLE);
                            pager_goods_layout.setVisibility(View.VISIBLE);

                        }
                        if (onLinegoods != null && onLinegoods.size() > 0) {
                            initGoodsData(viewPager1, onLinegoods);
                            totalGoodsBean.addAll(onLinegoods);
                            xuniliwu_layout.setVisibility(View.VISIBLE);
                            pager_line_goods_layout.setVisibility(View.VISIBLE);
                        }


                    }

                });
    }


    /**
     * Holds the same item objects that are placed on the grid pages, so the select flags read here
     * are those of the displayed items.
     */
    private List<GoodsBeans.GoodsBean> totalGoodsBean = new ArrayList<>();

    // Splits the goods into pages of six, shown as three-column grids.
    private void initGoodsData(ViewPager viewPager, List<GoodsBeans.GoodsBean> beanList) {
        List<FillGridView> viewList = new ArrayList<>();
        // pageTotal is a ceiling division by six: 14 items give 14 / 6 + 1 = 3 pages, and 12 items
        // give exactly 2.
        int pageNum = 6;
        int size = beanList.size();
        int pageTotal;
        if (size % pageNum == 0) {
            pageTotal = size / pageNum;
        } else {
            pageTotal = size / pageNum + 1;
        }


        for (int i = 0; i < pageTotal; i++) {
            List<GoodsBeans.GoodsBean> data_list = new ArrayList<>();
            FillGridView fillGridView = new FillGridView(mContext, null);
            fillGridView.setVerticalSpacing(15);
            fillGridView.setNumColumns(3);

            // Full pages take six items each. When size is not a multiple of six, the last page
            // takes only the remainder, so 14 items fill pages of 6, 6 and 2 (indices 0–5, 6–11
            // and 12–13).
            if (size % pageNum == 0) {
                for (int j = 0; j < pageNum; j++) {
                    data_list.add(beanList.get(i * pageNum + j));
                }
            } else {
                if (i == pageTotal - 1) {
                    for (int j = 0; j < size % pageNum; j++) {
                        data_list.add(beanList.get(i * pageNum + j));
                    }
                } else {
                    for (int j = 0; j < pageNum; j++) {
                        data_list.add(beanList.get(i * pageNum + j));
                    }
                }

            }


            // Each page gets its own grid adapter, but every one installs the same price
            // recalculation.
            SendGiftAdapter adapter = new SendGiftAdapter(mContext);
            adapter.setPriceListener(new SendGiftAdapter.PriceListener() {

                @Override
                public void price() {
                    totalPrice = "0.0";
                    for (int k = 0; k < totalGoodsBean.size(); k++) {
                        GoodsBeans.GoodsBean goodsBean = totalGoodsBean.get(k);
                        if (goodsBean.getSelect() == 1) {
                            totalPrice = BigDecimalUtils.jia(totalPrice, (goodsBean.getNewPrice() == 0.0 ? goodsBean.getPrice() : goodsBean.getNewPrice()) + "");
                        }
                    }
                    sendGiftPrice.setText("￥ " + totalPrice);
                }
            });
            adapter.setDataList(data_list);
            fillGridView.setAdapter(adapter);
            viewList.add(fillGridView);
        }
        // The pager adapter receives the page grids and also the full item list for this pager.
        SendGiftPagerAdapter adapter = new SendGiftPagerAdapter(viewList);
        adapter.setBeanList(beanList);
        viewPager.setAdapter(adapter);

        // setOnPageChangeListener replaces any listener set earlier on this pager.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Highlights the dot whose index equals the selected page. Both pagers add their
                // dots to the one pointLayout, so the loop walks every dot present there.
                for (int i = 0; i < pointLayout.getChildCount(); i++) {
                    ImageView imageView = (ImageView) pointLayout.getChildAt(i);
                    if (position == i) {
                        imageView.setImageResource(R.drawable.send_gift_bottom_point_s);
                    } else {
                        imageView.setImageResource(R.drawable.send_gift_bottom_point_n);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Dots are added only when there is more than one page. Each dot is 20×20 px with a 20 px
        // right margin, and the first is drawn selected to match page 0.
        if (pageTotal > 1) {
            for (int i = 0; i < pageTotal; i++) {
                ImageView imageView = new ImageView(mContext);
                LinearLayout.LayoutParams LP = new LinearLayout.LayoutParams(20, 20);
                LP.setMargins(0, 0, 20, 0);
                imageView.setLayoutParams(LP);
                if (i == 0) {
                    imageView.setImageResource(R.drawable.send_gift_bottom_point_s);
                } else {
                    imageView.setImageResource(R.drawable.send_gift_bottom_point_n);
                }
                pointLayout.addView(imageView);
            }
        }
    }


    /**
     * The last goods response; it is null until the request in initData succeeds.
     */
    GoodsBeans goodsBeans;

    @OnClick({R.id.send_gift_bottom_btn})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.send_gift_bottom_btn:
                // Selected ids are joined with commas; for example, ids 3 and 7 build "3,7," and
                // the trailing comma is cut to leave "3,7".
                ArrayList<GoodsBeans.GoodsBean> tempList = new ArrayList<>();
                Bundle bundle = new Bundle();
                bundle.putString("byGiveUserId", userBean.getId());
                bundle.putString("cafeId", cafeId);
                String str = "";
                List<GoodsBeans.GoodsBean> beanList = totalGoodsBean;
                for (int i = 0; i < beanList.size(); i++) {
                    if (beanList.get(i).getSelect() == 1) {
                        str = str + beanList.get(i).getId() + ",";
                        tempList.add(beanList.get(i));
                    }
                }
                // An empty string means no item is selected, so a toast is shown and no screen is
                // started.
                if (TextUtils.isEmpty(str)) {
                    ToastUitl.showShort("您还未选择礼物", false);
                    return;
                }
                bundle.putString("goodsIds", str.substring(0, str.length() - 1));
                bundle.putString("totalPrice", totalPrice);
                // validtime is read from the stored response, alongside the serializable user bean
                // and the ArrayList of selected items.
                bundle.putInt("validtime", goodsBeans.getValidtime());
                bundle.putSerializable("bean", userBean);
                bundle.putSerializable("goods_list", tempList);
                bundle.putString("onLine", onLine);
                startActivity(CommitOrderDetailsActivity.class, bundle);
                break;
        }
    }
}
