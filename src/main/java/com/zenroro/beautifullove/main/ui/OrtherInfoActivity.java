/*
 * Shows the items of one code type in a list and lets the user pick several of them. initView
 * reads the type bean, the names chosen earlier and a mode flag from the intent extras. It marks
 * items whose names appear among the chosen names as selected and hands the list to
 * OrtherInfoAdapter. Pressing the right title button joins the names and ids of all selected items
 * into comma-separated strings, posts them in a UserInfoEvent on the default EventBus and closes
 * the screen. The back views close it without posting.
 */
package com.zenroro.beautifullove.main.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.obnotia.mylibrary.base.BaseActivity;
import com.obnotia.mylibrary.commonutils.LogUtils;
import com.obnotia.mylibrary.commonutils.ToastUitl;
import com.zenroro.beautifullove.R;
import com.zenroro.beautifullove.common.eventbus.UserInfoEvent;
import com.zenroro.beautifullove.main.adapter.OrtherInfoAdapter;
import com.zenroro.beautifullove.main.bean.UserAddInfoBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 其他信息选择页面
 */

public class OrtherInfoActivity extends BaseActivity {
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.image_left)
    ImageView imageLeft;
    @Bind(R.id.tv_back)
    TextView tvBack;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.orther_info_recyclerView)
    RecyclerView ortherInfoRecyclerView;

    private OrtherInfoAdapter adapter;
    /**
     * Comma-separated names chosen earlier, used only to preselect items.
     */
    private String value = "";
    private UserAddInfoBean.ListCodeTypeBean userAddInfoBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_orther_info;
    }

    @Override
    public void initView() {

        // The extras "bean", "value" and "tag1" must all be present, because getExtras() and the
        // bean are used directly.
        userAddInfoBean = (UserAddInfoBean.ListCodeTypeBean) this.getIntent().getExtras().getSerializable("bean");
        value = this.getIntent().getExtras().getString("value");
        // tag1 must be a decimal integer string, as Integer.parseInt throws otherwise. A value of
        // 0 hides the confirm button, and the value is also passed to the adapter.
        int tag1 = Integer.parseInt(this.getIntent().getExtras().getString("tag1"));
        if (tag1 == 0) {
            tvRight.setVisibility(View.GONE);
        }

        tvTitle.setText(userAddInfoBean.getCodeName());

        View.OnClickListener backListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        imageLeft.setOnClickListener(backListener);
        tvBack.setOnClickListener(backListener);
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String info = "";
                String ids = "";
                for (UserAddInfoBean.ListCodeTypeBean.ListCodeItemBean bean : adapter.getData()) {
                    if(bean.getSelect() == 1){
                        info += bean.getCodeItemName() + ",";
                        ids += bean.getId() + ",";
                    }
                }
                LogUtils.e(info + "--------------" + ids);
                if (TextUtils.isEmpty(info) || TextUtils.isEmpty(ids)) {
                    ToastUitl.showShort("请至少选择一项", false);
                    return;
                } else {
                    // Removes the trailing comma. For example, selected items "A" (id 3) and "B"
                    // (id 5) give "A,B," and "3,5,", trimmed to "A,B" and "3,5".
                    info = info.substring(0, info.length() - 1);
                    ids = ids.substring(0, ids.length() - 1);
                }
                LogUtils.e(info + "--------------" + ids);

                // Subscribers receive the event tagged "get_user_info", carrying the joined names
                // as info and the joined ids as id.
                UserInfoEvent userInfoEvent = new UserInfoEvent("get_user_info");
                userInfoEvent.setInfo(info);
                userInfoEvent.setId(ids);
                EventBus.getDefault().post(userInfoEvent);

                finish();
            }
        });

        List<UserAddInfoBean.ListCodeTypeBean.ListCodeItemBean> dataBeanList = userAddInfoBean.getListCodeItem();
        // For example, value "A,C" selects every item named exactly A or C. Unmatched items keep
        // whatever select value they already had, and the items of the passed bean are changed in
        // place.
        if (!TextUtils.isEmpty(value)) {
            String[] values = value.split(",");
            for (int i = 0; i < dataBeanList.size(); i++) {
                for (int j = 0; j < values.length; j++) {
                    if (dataBeanList.get(i).getCodeItemName().equals(values[j])) {
                        dataBeanList.get(i).setSelect(1);
                        break;
                    }
                }
            }
        }

        adapter = new OrtherInfoAdapter(R.layout.orther_info_item, dataBeanList);
        adapter.setTag1(tag1);
        ortherInfoRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        ortherInfoRecyclerView.setAdapter(adapter);

    }

    @Override
    public void initData() {
    }
}
