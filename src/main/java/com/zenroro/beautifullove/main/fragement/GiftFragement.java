/*
 * Shows a gift screen with a two-tab bar over two AcceptGiftFragment children that share one
 * container and differ only in the list address each is given. initFragment, run from onCreate,
 * creates or recovers both children and shows the first one. Each tab selection then goes through
 * switchTo, which shows one child and hides the other. A "refresh" GiftEvent reloads both
 * children, and each time the screen becomes visible again it posts the stored user id to the
 * server and ignores the reply.
 */
package com.zenroro.beautifullove.main.fragement;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import butterknife.Bind;

import com.obnotia.mylibrary.base.BaseFragment;
import com.obnotia.mylibrary.basebean.BaseResponse;
import com.obnotia.mylibrary.callback.JsonCallback;
import com.obnotia.mylibrary.commonwidget.NormalTitleBar;
import com.zenroro.beautifullove.R;
import com.zenroro.beautifullove.common.bean.ParamsSignBean;
import com.zenroro.beautifullove.common.bean.TabEntity;
import com.zenroro.beautifullove.common.eventbus.GiftEvent;
import com.zenroro.beautifullove.common.utils.ParamsSignUtils;
import com.zenroro.beautifullove.common.utils.SPUtils;
import com.zenroro.beautifullove.gift.ui.AcceptGiftFragment;
import com.flyco.tablayout2.CommonTabLayout;
import com.flyco.tablayout2.listener.CustomTabEntity;
import com.flyco.tablayout2.listener.OnTabSelectListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GiftFragement extends BaseFragment {


    @Bind(R.id.my_gift_title_bar)
    NormalTitleBar myGiftTitleBar;
    @Bind(R.id.all_order_tab_layout)
    CommonTabLayout tabLayout;
    /**
     * The order of these titles fixes the tab positions: index 0 maps to acceptGiftFragment and
     * index 1 to sendGiftFragment in switchTo.
     */
    private String[] mTitles = {"收到礼物", "送出礼物"};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    AcceptGiftFragment acceptGiftFragment ;
    AcceptGiftFragment sendGiftFragment ;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initFragment(savedInstanceState);
        // This registration is paired with unregister in onDestroy, so events still arrive while
        // the fragment is hidden.
        EventBus.getDefault().register(this);

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GiftEvent event) {
        // Only the message "refresh" has an effect; any other text reaches default and is ignored.
        switch (event.message){
            case "refresh":
                // Both children reload, whichever tab is showing.
                acceptGiftFragment.onRefresh();
                sendGiftFragment.onRefresh();


                break;
            default:
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs only when the fragment turns visible; hiding it sends nothing.
        if (!hidden){
            Map<String,String>map = new HashMap<>();
            map.put("userId", SPUtils.getSharedStringData(mContext,"id"));
            map.put("models","");

            // The sign and timestamp come from the same map that is sent below, so the map must
            // not change between these two steps.
            ParamsSignBean signBean = ParamsSignUtils.getParamsSign(map);
            OkGo.<BaseResponse>post("https://api.gift-service.example/carvingtime/userMember/updateSendMode.action")
                    .tag(this)
                    .params("sign",signBean.getSignParamsStr())
                    .params("timestamp",signBean.getTime())
                    .params(map,true)
                    .execute(new JsonCallback<BaseResponse>() {
                        @Override
                        public void onSuccess(Response<BaseResponse> response) {

                        }
                    });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_gift;
    }

    @Override
    public void initView() {
        myGiftTitleBar.setTitleText("我的礼物");
        // Adds one TabEntity per title in title order, so a tab's position equals its mTitles
        // index.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i]));
        }
        myGiftTitleBar.setLeftImagVisibility(false);
        tabLayout.setTabData(mTabEntities);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                switchTo(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

    }

    @Override
    public void initData() {

    }




    /**
     * With saved state, the children are found by the tags they were added under, so these tag
     * strings must match the ones in transaction.add. Without saved state, both children are
     * created, given their list addresses and added to the same container.
     */
    private void initFragment(Bundle savedInstanceState) {

        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        int currentTabPosition = 0 ;

        if (savedInstanceState != null){
            acceptGiftFragment = (AcceptGiftFragment) getFragmentManager().findFragmentByTag("acceptGiftFragment");
            sendGiftFragment = (AcceptGiftFragment) getFragmentManager().findFragmentByTag("sendGiftFragment");
        }else {
            acceptGiftFragment = new AcceptGiftFragment();
            acceptGiftFragment.setUrl("https://api.gift-service.example/carvingtime/order/queryGiftByMyAccept.action");
            sendGiftFragment =new  AcceptGiftFragment();
            sendGiftFragment.setUrl("https://api.gift-service.example/carvingtime/order/queryGiftBySend.action");

            transaction.add(R.id.my_gift_fragment_layout,acceptGiftFragment,"acceptGiftFragment");
            transaction.add(R.id.my_gift_fragment_layout,sendGiftFragment,"sendGiftFragment");
        }
        // This add is committed before switchTo opens its own transaction, so the show and hide
        // there act on children already queued for adding.
        transaction.commit();
        // currentTabPosition is always 0, so both creation and restore start on the first child.
        switchTo(currentTabPosition);
    }

    /**
     * Uses commitAllowingStateLoss, so a switch made after state is saved is still applied. Any
     * position other than 0 or 1 builds an empty transaction that is never committed.
     */
    public void switchTo(int position) {

        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        switch (position) {
            case 0:
                transaction.show(acceptGiftFragment);
                transaction.hide(sendGiftFragment );
                transaction.commitAllowingStateLoss();
                break;
            case 1:
                transaction.hide(acceptGiftFragment);
                transaction.show(sendGiftFragment );
                transaction.commitAllowingStateLoss();

                break;

            default:
                break;
        }
    }

}
