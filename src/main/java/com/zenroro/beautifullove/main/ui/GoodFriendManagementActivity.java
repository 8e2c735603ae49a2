/*
 * Shows whether the user has put another member on their blacklist and lets one switch change
 * that. initData asks the server for the current state and sets the switch; each later change by
 * the user posts either an add or a delete call with the same three parameters. The flag field
 * ties these together: it is false until the load answers and from each sent change until its
 * answer arrives, so switch changes made by code in that time, such as setting the loaded state or
 * a rollback, are never posted.
 */
package com.zenroro.beautifullove.main.ui;

import android.view.View;
import android.widget.CompoundButton;

import com.kyleduo.switchbutton.SwitchButton;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.obnotia.mylibrary.base.BaseActivity;
import com.obnotia.mylibrary.basebean.BaseResponse;
import com.obnotia.mylibrary.callback.DialogCallback;
import com.obnotia.mylibrary.callback.JsonCallback;
import com.obnotia.mylibrary.commonutils.ToastUitl;
import com.obnotia.mylibrary.commonwidget.NormalTitleBar;
import com.zenroro.beautifullove.R;
import com.zenroro.beautifullove.common.bean.ParamsSignBean;
import com.zenroro.beautifullove.common.utils.ParamsSignUtils;
import com.zenroro.beautifullove.common.utils.SPUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Friend management for the member in extra "blackMemberId": a switch that puts the member on the
 * user's blacklist or takes them off it.
 */
public class GoodFriendManagementActivity extends BaseActivity {

    private SwitchButton blackSwitch;
    private String blackMemberId;
    /**
     * True once the current state has loaded; switch changes made by code while it is false are
     * not sent.
     */
    private boolean flag = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_good_friend_management;
    }

    @Override
    public void initView() {
        NormalTitleBar titleBar = findViewById(R.id.good_friend_title_bar);
        titleBar.setTitleText("好友管理");
        titleBar.setOnLeftImagListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        blackMemberId = getIntent().getStringExtra("blackMemberId");
        blackSwitch = findViewById(R.id.good_friend_black_switch);
        blackSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A change is sent only while flag is true, and flag is cleared before the call,
                // so further taps before the answer move the switch without any request. If the
                // first load never succeeds, flag stays false and this screen sends no change at
                // all.
                if (flag) {
                    flag = false;
                    sendBlackList(isChecked ? "add" : "deleteBlackList", isChecked);
                }
            }
        });
    }

    /**
     * Load, add and remove all send the same parameters: the user's own id from the preference
     * "id", the other member, and type fixed at "1".
     */
    private Map<String, String> blackParams() {
        Map<String, String> map = new HashMap<>();
        map.put("memberId", SPUtils.getSharedStringData(mContext, "id"));
        map.put("blackMemberId", blackMemberId);
        map.put("type", "1");
        return map;
    }

    /**
     * Loads whether the member is on the blacklist (a count above 0).
     */
    @Override
    public void initData() {
        Map<String, String> map = blackParams();
        // sign and timestamp are computed from this map and sent beside it, so the map must be
        // complete before this call.
        ParamsSignBean paramsSign = ParamsSignUtils.getParamsSign(map);
        OkGo.<BaseResponse<Integer>>post("https://api.service.example/app/blackList/getBlackList.action")
                .tag(this)
                .params("sign", paramsSign.getSignParamsStr())
                .params("timestamp", paramsSign.getTime())
                .params(map, true)
                .execute(new JsonCallback<BaseResponse<Integer>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<Integer>> response) {
                        // A missing count reads as not blacklisted: data null or 0 turns the
                        // switch off, data 1 turns it on.
                        blackSwitch.setChecked(response.body().data != null && response.body().data > 0);
                        // Set after setChecked so that showing the loaded state is not taken as a
                        // user change and posted back.
                        flag = true;
                    }
                });
    }

    /**
     * Adds (call "add") or removes (call "deleteBlackList") the member; when refused the switch
     * goes back.
     */
    private void sendBlackList(String call, final boolean checked) {
        Map<String, String> map = blackParams();
        ParamsSignBean paramsSign = ParamsSignUtils.getParamsSign(map);
        OkGo.<BaseResponse<Integer>>post("https://api.service.example/app/blackList/" + call + ".action")
                .tag(this)
                .params("sign", paramsSign.getSignParamsStr())
                .params("timestamp", paramsSign.getTime())
                .params(map, true)
                .execute(new DialogCallback<BaseResponse<Integer>>(mContext) {
                    @Override
                    public void onSuccess(Response<BaseResponse<Integer>> response) {
                        ToastUitl.showShort(checked ? "已加入黑名单" : "已移出黑名单", true);
                        flag = true;
                    }

                    @Override
                    public void onError(Response<BaseResponse<Integer>> response) {
                        super.onError(response);
                        // flag is still false here, so putting the switch back does not post the
                        // opposite call; for example a failed "add" turns the switch off silently,
                        // and the next line enables sending again.
                        blackSwitch.setChecked(!checked);
                        flag = true;
                    }
                });
    }
}
