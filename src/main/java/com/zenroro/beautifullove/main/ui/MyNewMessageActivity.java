/*
 * Hosts three message lists as fragments in one container and keeps one of them visible. switchTo
 * creates a tab's fragment the first time it is chosen, shows it, hides the others and colours the
 * tab texts; initData fetches the unread counts and turns on the dots of tabs not being shown. The
 * arrays tabs, dots and fragments share one index per tab, and current records the shown tab so
 * that the dot logic leaves it out.
 */
package com.zenroro.beautifullove.main.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.obnotia.mylibrary.base.BaseActivity;
import com.obnotia.mylibrary.basebean.BaseResponse;
import com.obnotia.mylibrary.callback.JsonCallback;
import com.obnotia.mylibrary.commonwidget.NormalTitleBar;
import com.zenroro.beautifullove.R;
import com.zenroro.beautifullove.common.bean.ParamsSignBean;
import com.zenroro.beautifullove.common.utils.ParamsSignUtils;
import com.zenroro.beautifullove.common.utils.SPUtils;
import com.zenroro.beautifullove.main.bean.LeaaveInforUnreadBean;
import com.zenroro.beautifullove.main.fragement.HasSeenFragment;
import com.zenroro.beautifullove.main.fragement.LeaveMessageFragemnt;
import com.zenroro.beautifullove.main.fragement.NoticeFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * My messages: three tabs, leave messages (LeaveMessageFragemnt), notices (NoticeFragment) and
 * visitors (HasSeenFragment). The extra "type" picks the tab shown first (0 leave messages, 1
 * notices). A tab's list loads when the tab is first shown, and loading it reads its items, so
 * each other tab has a red dot while the server counts unread items of its kind.
 */
public class MyNewMessageActivity extends BaseActivity {

    /**
     * Index 0 is leave messages, 1 notices, 2 visitors, in the same order in all three arrays, in
     * TAGS and in the counts built by initData.
     */
    private TextView[] tabs = new TextView[3];
    private View[] dots = new View[3];
    private Fragment[] fragments = new Fragment[3];
    private static final String[] TAGS = {"leaveMessageFragment", "noticeFragment", "hasSeenFragment"};
    private int current;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_new_message;
    }

    @Override
    public void initView() {
        NormalTitleBar titleBar = findViewById(R.id.my_message_title_bar);
        titleBar.setTitleText("我的消息");
        titleBar.setOnLeftImagListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tabs[0] = findViewById(R.id.my_message_tab_leave);
        tabs[1] = findViewById(R.id.my_message_tab_notice);
        tabs[2] = findViewById(R.id.my_message_tab_seen);
        dots[0] = findViewById(R.id.my_message_dot_leave);
        dots[1] = findViewById(R.id.my_message_dot_notice);
        dots[2] = findViewById(R.id.my_message_dot_seen);
        for (int i = 0; i < tabs.length; i++) {
            // A final copy of i for the click listener, so each tab passes its own index to
            // switchTo.
            final int position = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switchTo(position);
                }
            });
        }
        // On recreation the fragment manager has restored the fragments already shown.
        for (int i = 0; i < TAGS.length; i++) {
            // A null entry means that tab's fragment has not been created yet; switchTo makes it
            // on first use.
            fragments[i] = getSupportFragmentManager().findFragmentByTag(TAGS[i]);
        }
        // Only the value 1 opens the notices tab; 0, a missing extra or any other value, including
        // 2, opens leave messages.
        switchTo(getIntent().getIntExtra("type", 0) == 1 ? 1 : 0);
    }

    private void switchTo(int position) {
        current = position;
        // Opening a tab hides its dot at once, before any count arrives.
        dots[position].setVisibility(View.GONE);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (fragments[position] == null) {
            fragments[position] = position == 0 ? new LeaveMessageFragemnt() : position == 1 ? new NoticeFragment() : new HasSeenFragment();
            // Added with its tag so the loop in initView finds it again after the activity is
            // recreated.
            transaction.add(R.id.my_message_fragment_layout, fragments[position], TAGS[position]);
        }
        for (int i = 0; i < fragments.length; i++) {
            if (i == position) {
                transaction.show(fragments[i]);
                tabs[i].setTextColor(0xFFFF5A79);
            } else {
                // Tabs never opened have no fragment and are skipped, but their text colour is
                // still reset.
                if (fragments[i] != null) transaction.hide(fragments[i]);
                tabs[i].setTextColor(0xFF666666);
            }
        }
        // commitAllowingStateLoss lets the switch run even after the activity state has been
        // saved, at the cost that this transaction may not be restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Loads the unread counts and shows the dot of each tab but the one shown while its count is
     * above 0. Runs at start and each time LeaveMessageFragemnt has loaded a non-empty list.
     */
    @Override
    public void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("memberId", SPUtils.getSharedStringData(mContext, "id"));
        ParamsSignBean paramsSign = ParamsSignUtils.getParamsSign(map);
        OkGo.<BaseResponse<LeaaveInforUnreadBean>>post("https://api.service.example/carvingtime/leaveMessage/getUnreadNum.action")
                .tag(this)
                .params("sign", paramsSign.getSignParamsStr())
                .params("timestamp", paramsSign.getTime())
                .params(map, true)
                .execute(new JsonCallback<BaseResponse<LeaaveInforUnreadBean>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<LeaaveInforUnreadBean>> response) {
                        // Without data the dots keep whatever visibility they had.
                        if (response.body().data != null) {
                            LeaaveInforUnreadBean bean = response.body().data;
                            int[] counts = {bean.getLeaveMessageUnreadNum(), bean.getInformationUnreadNum(), bean.getViewRecordUnreadNum()};
                            for (int i = 0; i < dots.length; i++) {
                                // Example: with current 1 and counts {2, 5, 0}, dot 0 shows, dot 1
                                // stays hidden although its count is 5, and dot 2 is hidden.
                                dots[i].setVisibility(counts[i] > 0 && i != current ? View.VISIBLE : View.GONE);
                            }
                        }
                    }
                });
    }
}
