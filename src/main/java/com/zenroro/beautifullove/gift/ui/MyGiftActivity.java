/*
 * Shows received and sent gifts under two tabs, each backed by its own AcceptGiftFragment loaded
 * from a different URL and held in one container. initView builds the tabs. initFragment then
 * either creates and adds both fragments or, on recreation, finds them again by tag, and switchTo
 * shows the first. switchTo shows one fragment and hides the other, so only one is visible. The
 * activity stays registered with EventBus from onCreate to onDestroy, so a "refresh" GiftEvent
 * reloads both lists.
 */
package com.zenroro.beautifullove.gift.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.Bind;

import com.obnotia.mylibrary.base.BaseActivity;
import com.obnotia.mylibrary.commonwidget.NormalTitleBar;
import com.zenroro.beautifullove.R;
import com.zenroro.beautifullove.common.bean.TabEntity;
import com.zenroro.beautifullove.common.eventbus.GiftEvent;
import com.flyco.tablayout2.CommonTabLayout;
import com.flyco.tablayout2.listener.CustomTabEntity;
import com.flyco.tablayout2.listener.OnTabSelectListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能：我的礼物界面
 */
public class MyGiftActivity extends BaseActivity {
    @Bind(R.id.my_gift_title_bar)
    NormalTitleBar myGiftTitleBar;
    @Bind(R.id.all_order_tab_layout)
    CommonTabLayout tabLayout;
    /**
     * Tab order follows this array: index 0 is received gifts and 1 is sent gifts, the same
     * positions switchTo handles.
     */
    private String[] mTitles = {"收到礼物", "送出礼物"};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Both lists use the same fragment class; only the URL set in initFragment tells them apart.
     */
    AcceptGiftFragment acceptGiftFragment;
    AcceptGiftFragment sendGiftFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering in onCreate and unregistering in onDestroy keeps onMessageEvent live for the
        // activity's whole lifetime, including while it is in the background.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)  //ThreadMode.MAIN表示onEvent运行在主线程
    public void onMessageEvent(GiftEvent event) {
        // Only "refresh" is handled; other messages, such as the "gift_success" posted by
        // GiftEvaluateActivity, are ignored here. Both fragment fields must already be set by
        // initFragment.
        switch (event.message) {
            case "refresh":
                acceptGiftFragment.onRefresh();
                sendGiftFragment.onRefresh();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_gift;
    }

    @Override
    public void initView() {
        myGiftTitleBar.setTitleText("我的礼物");
        myGiftTitleBar.setOnLeftImagListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i]));
        }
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
        initFragment(savedInstanceState);
    }

    @Override
    public void initData() {

    }

    //初始化Fragment
    private void initFragment(Bundle savedInstanceState) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Fixed at 0, so a fresh or recreated screen always opens on received gifts.
        int currentTabPosition = 0; //0 收到礼物  1  送出礼物
        // On recreation the fragment manager has already restored both fragments, so adding new
        // ones would stack duplicates. The tags used when adding are how they are found again.
        if (savedInstanceState != null) {   //界面重建时复用已恢复的Fragment
            //这里记住我们要 fragment的tag 所以可以用findFragmentByTag方法
            acceptGiftFragment = (AcceptGiftFragment) getSupportFragmentManager().findFragmentByTag("acceptGiftFragment");
            sendGiftFragment = (AcceptGiftFragment) getSupportFragmentManager().findFragmentByTag("sendGiftFragment");
        } else {   //首次创建  new Fragment
            acceptGiftFragment = new AcceptGiftFragment();
            acceptGiftFragment.setUrl("https://server.example/carvingtime/order/queryGiftByMyAccept.action");
            sendGiftFragment = new AcceptGiftFragment();
            sendGiftFragment.setUrl("https://server.example/carvingtime/order/queryGiftBySend.action");
            // Both fragments go into the same container, and switchTo decides which one is
            // visible.
            transaction.add(R.id.my_gift_fragment_layout, acceptGiftFragment, "acceptGiftFragment");
            transaction.add(R.id.my_gift_fragment_layout, sendGiftFragment, "sendGiftFragment");
        }
        transaction.commit();
        switchTo(currentTabPosition);
    }

    //Fragment切换
    public void switchTo(int position) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        switch (position) {
            case 0:
                transaction.show(acceptGiftFragment);
                transaction.hide(sendGiftFragment);
                // commitAllowingStateLoss lets a tab switch go through even after state has been
                // saved, though that change is then not recorded. Any position other than 0 or 1
                // commits nothing.
                transaction.commitAllowingStateLoss();
                break;
            case 1:
                transaction.hide(acceptGiftFragment);
                transaction.show(sendGiftFragment);
                transaction.commitAllowingStateLoss();
                break;
        }
    }

}
