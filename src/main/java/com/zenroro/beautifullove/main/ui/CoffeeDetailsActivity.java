/*
 * Records the current user's check-in at one café, then shows the people checked in there as a
 * swipeable card stack. initView reads the café data from the intent extras and posts the check-in
 * to the url passed in. initData posts a signed query for the café's check-in list, replaces list
 * with the result and calls getDataInitView, which builds a fresh adapter, swipe callback and card
 * layout on the recycler view. When the callback reports the stack cleared, a dialog either
 * reloads the list or closes the screen. The gift image opens SendGiftActivity for the first item
 * in list.
 */
package com.zenroro.beautifullove.main.ui;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obnotia.mylibrary.base.BaseActivity;
import com.obnotia.mylibrary.basebean.BaseResponse;
import com.obnotia.mylibrary.callback.DialogCallback;
import com.obnotia.mylibrary.commonutils.ImageLoaderUtils;
import com.obnotia.mylibrary.commonutils.LogUtils;
import com.zenroro.beautifullove.R;
import com.zenroro.beautifullove.common.bean.ParamsSignBean;
import com.zenroro.beautifullove.common.utils.ParamsSignUtils;
import com.zenroro.beautifullove.common.utils.SPUtils;
import com.zenroro.beautifullove.main.bean.CoffeeDetailsBean;
import com.zenroro.beautifullove.main.bean.PuchCardBean1;
import com.zenroro.beautifullove.main.view.RefreshDialogView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.yuqirong.cardswipelayout.CardItemTouchHelper;
import me.yuqirong.cardswipelayout.CardItemTouchHelperCallback;
import me.yuqirong.cardswipelayout.CardLayoutManager;
import me.yuqirong.cardswipelayout.OnSwipeListener;

public class CoffeeDetailsActivity extends BaseActivity {
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * The adapter reads this field on every bind and count, and the swipe callback is handed it.
     * initData replaces the object, so after a load it may be null.
     */
    private List<CoffeeDetailsBean.PunchClockBean> list = new ArrayList<>();
    @Bind(R.id.image_left)
    ImageView ivBack;
    @Bind(R.id.coffee_details_bottom_layout)
    LinearLayout coffee_details_bottom_layout;
    @Bind(R.id.first_no_data_view)
    LinearLayout first_no_data_view;
    /**
     * cafeId, distance, name and url are copied as strings from the intent extras in initView.
     */
    private String cafeId;
    private String url;
    private String distance;
    private String longitude;
    private String latitude;
    private String name;
    /**
     * Kept so the adapter can read the café name from the extras when it binds each card.
     */
    Bundle bundle;
    /**
     * Online flag from the last query reply; it is passed on to SendGiftActivity as a string.
     */
    private int onLine;

    @Override
    public int getLayoutId() {
        return R.layout.activity_coffee_details;
    }

    @Override
    public void initView() {
        // Precondition: the launching intent must carry these extras; punchCard calls a method on
        // url, so it has to be present.
        bundle = getIntent().getExtras();
        cafeId = bundle.getString("cafeId");
        distance = bundle.getString("distance");
        longitude = bundle.getString("longitude");
        latitude = bundle.getString("latitude");
        name = bundle.getString("name");
        url = bundle.getString("url");
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The back image always starts MainNewActivity before this screen finishes.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(MainNewActivity.class);
                finish();
            }
        });
        //打卡
        punchCard();
    }
    @Override
    public  void onBackPressed(){
        // The system back key ends up the same as the back image: the screen finishes and
        // MainNewActivity is opened.
        super.onBackPressed();
        startActivity(MainNewActivity.class);
    }

    @Override
    public void initData() {
        String tempUrlStr = "https://api.carving.example/carvingtime/punchClock/queryPunchClockById.action";
        Map<String, String> map = new HashMap<>();
        map.put("userId", SPUtils.getSharedStringData(mContext, "id"));
        map.put("cafeId", cafeId);
        ParamsSignBean paramsSign = ParamsSignUtils.getParamsSign(map);
        OkGo.<BaseResponse<CoffeeDetailsBean>>post(tempUrlStr)
                .tag(this)
                .params("sign",paramsSign.getSignParamsStr())
                .params("timestamp",paramsSign.getTime())
                .params(map,true)
                .execute(new DialogCallback<BaseResponse<CoffeeDetailsBean>>(this) {
                    @Override
                    public void onSuccess(Response<BaseResponse<CoffeeDetailsBean>> response) {
                        // The reply's data object supplies both the card list and the online flag.
                        List<CoffeeDetailsBean.PunchClockBean> beanList = response.body().data.getPunchClock();
                        onLine = response.body().data.getOnLine();
                        // list is replaced, not merged. On null or empty the stack and bottom bar
                        // are hidden and the no-data view shown, as when the screen opens.
                        list = beanList;
                        if (beanList != null && beanList.size() > 0) {
                            recyclerView.setVisibility(View.VISIBLE);
                            coffee_details_bottom_layout.setVisibility(View.VISIBLE);
                            first_no_data_view.setVisibility(View.GONE);
                        } else {
                            recyclerView.setVisibility(View.GONE);
                            coffee_details_bottom_layout.setVisibility(View.GONE);
                            first_no_data_view.setVisibility(View.VISIBLE);
                        }
                        // Called on both branches, so an empty result still rebuilds the adapter
                        // and swipe handling against the new list.
                        getDataInitView();
                    }
                });
    }

    /**
     * Rebuilds the whole card stack on each call. The callback is given the list object as it is
     * now, and initData swaps that object, so a callback made earlier would still hold the old
     * list.
     */
    private void getDataInitView() {
        recyclerView.setAdapter(new MyAdapter());
        final CardItemTouchHelperCallback cardCallback = new CardItemTouchHelperCallback(recyclerView.getAdapter(), list);
        cardCallback.setOnClickNextListener(new CardItemTouchHelperCallback.OnClickNextListener() {
            @Override
            public void onNextListener() {
                Bundle bundle = new Bundle();
                // Going on to the next profile opens MyInfoActivity for the item at index 0 of
                // list, passed as userId.
                bundle.putString("userId", list.get(0).getId());
                startActivity(MyInfoActivity.class, bundle);
            }
        });
        cardCallback.setOnSwipedListener(new OnSwipeListener<CoffeeDetailsBean.PunchClockBean>() {

            @Override
            public void onSwiping(RecyclerView.ViewHolder viewHolder, float ratio, int direction) {
                MyAdapter.MyViewHolder myHolder = (MyAdapter.MyViewHolder) viewHolder;
                // Fades the dragged card as it moves. Example: ratio 0.5 gives card alpha 1 - 0.5
                // * 0.2 = 0.9, and on a left swipe the dislike overlay alpha becomes 0.5. A right
                // swipe lights the like overlay the same way.
                viewHolder.itemView.setAlpha(1 - Math.abs(ratio) * 0.2f);
                if (direction == ItemTouchHelper.LEFT) {
                    myHolder.dislikeImageView.setAlpha(Math.abs(ratio));
                } else if (direction == ItemTouchHelper.RIGHT) {
                    myHolder.likeImageView.setAlpha(Math.abs(ratio));
                } else {
                    // When the direction is neither left nor right, both overlays are hidden.
                    myHolder.dislikeImageView.setAlpha(0f);
                    myHolder.likeImageView.setAlpha(0f);
                }
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, CoffeeDetailsBean.PunchClockBean data, int direction) {
                MyAdapter.MyViewHolder myHolder = (MyAdapter.MyViewHolder) viewHolder;
                // Resets every alpha on the holder, because the view is reused for a later card
                // and would otherwise keep the faded look.
                viewHolder.itemView.setAlpha(1f);
                myHolder.dislikeImageView.setAlpha(0f);
                myHolder.likeImageView.setAlpha(0f);
            }

            @Override
            public void onSwipedTwo(List<CoffeeDetailsBean.PunchClockBean> datas) {

            }

            @Override
            public void onSwipedClear() {
                coffee_details_bottom_layout.setVisibility(View.GONE);
                RefreshDialogView dialog = new RefreshDialogView(mContext);
                dialog.setClearListener(new RefreshDialogView.ClearRefreshListener() {
                    @Override
                    public void refreshData() {
                        // The reload waits 500 ms, then calls initData, which replaces list and
                        // rebuilds the stack. The bottom bar is shown at once, before that reply
                        // arrives.
                        recyclerView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                initData();
                            }
                        }, 500);
                        coffee_details_bottom_layout.setVisibility(View.VISIBLE);

                    }

                    @Override
                    public void exit() {

                        // Choosing exit closes this screen without opening MainNewActivity, unlike
                        // the back paths.
                        finish();
                    }
                });
                dialog.show();
            }
        });
        final CardItemTouchHelper touchHelper = new CardItemTouchHelper(cardCallback);
        final CardLayoutManager cardLayoutManager = new CardLayoutManager(recyclerView, touchHelper);
        // The layout manager holds the same helper that is attached next, so dragging and the card
        // layout both go through the callback set up above.
        recyclerView.setLayoutManager(cardLayoutManager);
        touchHelper.attachToRecyclerView(recyclerView);
    }

    @OnClick({R.id.coffee_details_message_image, R.id.coffee_details_gift_image})
    public void onViewClicked(View view) {
        // Both cases act only when list holds at least one item; with a null or empty list the
        // click does nothing.
        switch (view.getId()) {
            case R.id.coffee_details_message_image:
                if (list != null && list.size() > 0) {

                }
                break;
            case R.id.coffee_details_gift_image:
                if (list != null && list.size() > 0) {
                    // The gift goes to the item at index 0 of list, sent with the café id, name
                    // and distance. onLine is sent as a string, so 1 becomes "1".
                    CoffeeDetailsBean.PunchClockBean userBean = list.get(0);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("userBean", userBean);
                    bundle.putString("onLine", "" + onLine);
                    bundle.putString("cafeId", cafeId);
                    bundle.putString("cafeName", name);
                    bundle.putString("distance", distance);
                    startActivity(SendGiftActivity.class, bundle);
                }
                break;
        }
    }

    private class MyAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.coffee_details_item, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Each card shows the photo, name, age and constellation from its own item.
            CoffeeDetailsBean.PunchClockBean userBean = list.get(position);
            ImageView avatarImageView = ((MyViewHolder) holder).avatarImageView;
            ImageLoaderUtils.displayCardImage(mContext,avatarImageView,userBean.getPhoto());
            ((MyViewHolder) holder).name.setText(userBean.getUserName());
            ((MyViewHolder) holder).tv_age.setText("" + userBean.getAge());
            ((MyViewHolder) holder).tv_constellation.setText("" + userBean.getConstellation());
            ((MyViewHolder) holder).tv_location.setText(distance + "km," + bundle.get("name"));
            ((MyViewHolder) holder).position = position;
        }


        @Override
        public int getItemCount() {
            // A null list, which an empty reply can leave, counts as zero cards.
            return list == null ? 0 : list.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            int position;
            ImageView avatarImageView;
            /**
             * The like and dislike images are overlays whose alpha the swipe callback drives while
             * a card is dragged; onSwiped sets both back to 0.
             */
            ImageView likeImageView;
            ImageView dislikeImageView;
            TextView  name,tv_age,tv_constellation,tv_location;

            MyViewHolder(View itemView) {
                super(itemView);
                avatarImageView = itemView.findViewById(R.id.iv_avatar);
                likeImageView = itemView.findViewById(R.id.iv_like);
                dislikeImageView = itemView.findViewById(R.id.iv_dislike);
                name=itemView.findViewById(R.id.tv_name);
                tv_age = itemView.findViewById(R.id.tv_age);
                tv_constellation = itemView.findViewById(R.id.tv_constellation);
                tv_location = itemView.findViewById(R.id.tv_location);

            }
        }
    }
    /**
     * Records the check-in by posting userId and the café id to the url from the extras, signed
     * the same way as initData. A successful reply is only logged.
     */
    private void punchCard() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", SPUtils.getSharedStringData(mContext, "id"));
        // A url whose path names addPunchClock sends the id as cafeId. Any other url sends it as onlineCafeId.
        if (url.endsWith("/punchClock/addPunchClock.action")) {
            map.put("cafeId", cafeId);
        } else {
            map.put("onlineCafeId", cafeId);
        }
        ParamsSignBean paramsSign = ParamsSignUtils.getParamsSign(map);
        OkGo.<BaseResponse<PuchCardBean1>>post(url)
                .tag(this)
                .params("sign",paramsSign.getSignParamsStr())
                .params("timestamp",paramsSign.getTime())
                .params(map,true)
                .execute(new DialogCallback<BaseResponse<PuchCardBean1>>(this) {
                    @Override
                    public void onSuccess(Response<BaseResponse<PuchCardBean1>> response) {
                        LogUtils.e("打卡成功");
                    }
                });
    }
}
