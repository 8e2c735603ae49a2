/*
 * Edits the user's self-introduction: the screen starts with the stored text, and a save posts the
 * trimmed text with the user's id and, only when the server accepts it, writes it back to the
 * preferences and closes.
 */
package com.zenroro.beautifullove.main.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.obnotia.mylibrary.base.BaseActivity;
import com.obnotia.mylibrary.basebean.BaseResponse;
import com.obnotia.mylibrary.callback.DialogCallback;
import com.obnotia.mylibrary.commonutils.ToastUitl;
import com.obnotia.mylibrary.commonwidget.NormalTitleBar;
import com.zenroro.beautifullove.R;
import com.zenroro.beautifullove.common.bean.ParamsSignBean;
import com.zenroro.beautifullove.common.utils.ParamsSignUtils;
import com.zenroro.beautifullove.common.utils.SPUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Edits the user's self-introduction. "保存" sends it to the server and, once accepted, stores it
 * under the preference "brief", which the calling screens show again on resume.
 */
public class IntroduceActivity extends BaseActivity {

    private EditText introduceEdit;

    @Override
    public int getLayoutId() {
        return R.layout.activity_introduce;
    }

    @Override
    public void initView() {
        NormalTitleBar titleBar = findViewById(R.id.introduce_title_bar);
        introduceEdit = findViewById(R.id.introduce_edit);
        titleBar.setTitleText("自我介绍");
        titleBar.setOnLeftImagListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setRightTitle("保存").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        // "null" and "暂无" stand for no introduction, as on the calling screens.
        String brief = SPUtils.getSharedStringData(mContext, "brief");
        if (!TextUtils.isEmpty(brief) && !"null".equals(brief) && !"暂无".equals(brief)) {
            introduceEdit.setText(brief);
            // Puts the cursor after the existing text so typing continues at its end.
            introduceEdit.setSelection(brief.length());
        }
    }

    @Override
    public void initData() {
    }

    private void save() {
        // Trimmed first, so input made only of spaces or line breaks counts as empty and is
        // refused with a toast without any request.
        final String brief = introduceEdit.getText().toString().trim();
        if (TextUtils.isEmpty(brief)) {
            ToastUitl.showShort("请输入自我介绍", false);
            return;
        }
        Map<String, String> map = new HashMap<>();
        // The member is identified by the preference "id", the same key the other screens send as
        // their member id.
        map.put("id", SPUtils.getSharedStringData(mContext, "id"));
        map.put("brief", brief);
        // sign and timestamp are derived from the map before it is sent with them.
        ParamsSignBean paramsSign = ParamsSignUtils.getParamsSign(map);
        OkGo.<BaseResponse<Integer>>post("https://api.service.example/carvingtime/userMember/updateBrief.action")
                .tag(this)
                .params("sign", paramsSign.getSignParamsStr())
                .params("timestamp", paramsSign.getTime())
                .params(map, true)
                .execute(new DialogCallback<BaseResponse<Integer>>(mContext) {
                    @Override
                    public void onSuccess(Response<BaseResponse<Integer>> response) {
                        // The preference changes only on success, so after a failed save the old
                        // text stays stored; what is stored is the trimmed text that was sent, not
                        // the raw input.
                        SPUtils.setSharedStringData(mContext, "brief", brief);
                        ToastUitl.showShort("保存成功", true);
                        finish();
                    }
                });
    }
}
