/*
 * Lets the user choose the conditions for a partner search and save them to the server. Loading
 * starts by fetching dictionaries that pair option names with numeric values. It then builds six
 * rows in a fixed order (gender, age range, city, marital status, height range, constellation) and
 * hands them to the list adapter. Next it fetches the user's saved conditions and writes them into
 * those same rows. Saving reads the rows back, turns names into values through the same
 * dictionaries, signs the parameters and posts them. A constellation chosen elsewhere arrives as
 * an EventBus event and replaces the sixth row.
 */
package com.zenroro.beautifullove.main.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import butterknife.Bind;

import com.obnotia.mylibrary.base.BaseActivity;
import com.obnotia.mylibrary.basebean.BaseResponse;
import com.obnotia.mylibrary.baseview.DialogUtils;
import com.obnotia.mylibrary.callback.DialogCallback;
import com.obnotia.mylibrary.commonwidget.NormalTitleBar;
import com.zenroro.beautifullove.R;
import com.zenroro.beautifullove.common.bean.ParamsSignBean;
import com.zenroro.beautifullove.common.eventbus.UserInfoEvent;
import com.zenroro.beautifullove.common.eventbus.WeiXinPayEvent;
import com.zenroro.beautifullove.common.utils.ParamsSignUtils;
import com.zenroro.beautifullove.common.utils.SPUtils;
import com.zenroro.beautifullove.common.view.FillListView;
import com.zenroro.beautifullove.main.adapter.SetConditionsForTaAdapter;
import com.zenroro.beautifullove.main.bean.ConditionsForTaBean;
import com.zenroro.beautifullove.main.bean.ConditionsForTaDicBean;
import com.zenroro.beautifullove.main.bean.ScfortaBean;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SetConditionsForTaActivity extends BaseActivity {
    @Bind(R.id.setconditions_forta_title_bar)
    NormalTitleBar titleBar;
    @Bind(R.id.setconditions_forta_listview)
    FillListView listView;
    /**
     * Dictionary data from the first request. Each of its lists (xb, cswz, hyzk) pairs a display
     * name with a numeric val and is used both ways: val to name when filling rows, name to val
     * when saving.
     */
    private ConditionsForTaDicBean.DataBean conditionsForTaDicBean;
    /**
     * The six rows, indexed 0 gender, 1 age, 2 city, 3 marital status, 4 height, 5 constellation,
     * and every reader uses these fixed indices. The same list instance is given to the adapter,
     * so edits made here appear after notifyDataSetChanged.
     */
    private List<ScfortaBean> list;
    /**
     * Created only once the dictionary response arrives with data; the constellation event handler
     * reaches the rows through it.
     */
    private SetConditionsForTaAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.set_conditions_forta_activity;
    }

    @Override
    public void initView() {
        titleBar.setTitleText("设置择偶条件");
        // The back arrow asks for confirmation before leaving so unsaved edits are not dropped
        // silently. The first button listener only closes the dialog, while the second closes the
        // activity and then the dialog.
        titleBar.setLeftImagSrc(R.drawable.back_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final NormalDialog dialog = DialogUtils.showDialog(mContext, "提示", "是否放弃当前修改");
                dialog.setOnBtnClickL(new OnBtnClickL() {
                                          @Override
                                          public void onBtnClick() {
                                              dialog.dismiss();
                                          }
                                      },
                        new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                finish();
                                dialog.dismiss();
                            }
                        });
            }
        });
        titleBar.setRightTitle("保存").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads list and conditionsForTaDicBean, which are assigned only after the
                // dictionary request returns non-null data; until then there is nothing to save.
                if (list == null) return;
                Map<String, String> map = new HashMap<>();
                // The user id comes from shared preferences and is sent with every saved
                // condition.
                map.put("userId", SPUtils.getSharedStringData(mContext, "id"));
                // Name-to-value lookup: the row's displayed text is compared with each dictionary
                // name and the matching val is sent. With no match the key is left out of the map,
                // and with duplicate names the last match wins.
                for (int i = 0; i < conditionsForTaDicBean.getXb().size(); i++) {
                    if (list.get(0).getContent().equals(conditionsForTaDicBean.getXb().get(i).getName())) {
                        map.put("gender", conditionsForTaDicBean.getXb().get(i).getVal() + "");
                    }
                }
                for (int i = 0; i < conditionsForTaDicBean.getCswz().size(); i++) {
                    if (list.get(2).getContent().equals(conditionsForTaDicBean.getCswz().get(i).getName())) {
                        map.put("searchPosition", conditionsForTaDicBean.getCswz().get(i).getVal() + "");
                    }
                }
                for (int i = 0; i < conditionsForTaDicBean.getHyzk().size(); i++) {
                    if (list.get(3).getContent().equals(conditionsForTaDicBean.getHyzk().get(i).getName())) {
                        map.put("marriageStatus", conditionsForTaDicBean.getHyzk().get(i).getVal() + "");
                    }
                }
                // The range rows hold "min-max" text, so splitting on "-" gives both ends; for
                // example "25-40" sends minAge "25" and maxAge "40".
                String[] ages = list.get(1).getContent().split("-");
                map.put("minAge", ages[0]);
                map.put("maxAge", ages[1]);
                String[] heights = list.get(4).getContent().split("-");
                map.put("minHeight", heights[0]);
                map.put("maxHeight", heights[1]);
                // The constellation row's text is sent as shown ("无" for none); the title
                // placeholder "星座" is sent as "无".
                map.put("constellation", "星座".equals(list.get(5).getContent()) ? "无" : list.get(5).getContent());
                // The signature is computed over the map first, then sign and timestamp are sent
                // as separate parameters alongside the map entries.
                ParamsSignBean paramsSign = ParamsSignUtils.getParamsSign(map);
                OkGo.<BaseResponse<Integer>>post("https://api.example/userMember/addOrUpdateUserSearchCondition.action")
                        .tag(this)
                        .params("sign", paramsSign.getSignParamsStr())
                        .params("timestamp", paramsSign.getTime())
                        .params(map, true)
                        .execute(new DialogCallback<BaseResponse<Integer>>(mContext) {
                            @Override
                            public void onSuccess(Response<BaseResponse<Integer>> response) {
                                // Logs the server's response code.
                                Log.e("TAG", response.body().code + "sssds");
                                // Broadcasts a refresh message so screens subscribed to
                                // WeiXinPayEvent can reload. The screen is closed only from
                                // onSuccess, so after a failed save it stays open with the user's
                                // choices intact.
                                EventBus.getDefault().post(new WeiXinPayEvent("onRefreshs"));
                                finish();
                            }
                        });
            }
        });
    }

    @Override
    public void initData() {
        getdata();
    }

    /**
     * Runs on the main thread because it changes adapter rows and redraws the list. Only the
     * "contellation" message is handled, and its info text becomes row 5's content.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UserInfoEvent event) {
        switch (event.message) {
            case "contellation":
                adapter.getUsers().get(5).setContent(event.getInfo());
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here is paired with unregistering in onDestroy, so the bus keeps no
        // reference to a destroyed activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Two chained requests: first the dictionary, then, from inside its success callback, the
     * user's saved conditions. This order guarantees the second response can map its vals through
     * conditionsForTaDicBean. The dictionary request carries only sign and timestamp, built from
     * an empty map.
     */
    private void getdata() {
        Map<String, String> map = new HashMap<>();
        ParamsSignBean paramsSign = ParamsSignUtils.getParamsSign(map);
        OkGo.<BaseResponse<ConditionsForTaDicBean.DataBean>>post("https://api.example/userMember/querySearchConditionDic.action")
                .tag(this)
                .params("sign", paramsSign.getSignParamsStr())
                .params("timestamp", paramsSign.getTime())
                .params(map, true)
                .execute(new DialogCallback<BaseResponse<ConditionsForTaDicBean.DataBean>>(mContext) {
                    @Override
                    public void onSuccess(Response<BaseResponse<ConditionsForTaDicBean.DataBean>> response) {
                        conditionsForTaDicBean = response.body().data;
                        // Null data leaves list and adapter unset, so the list stays empty and
                        // Save returns without sending anything.
                        if (conditionsForTaDicBean != null) {
                            list = new ArrayList<>();
                            // The initial contents are shown until the second response overwrites
                            // them. Rows with a choice list get their option names copied from the
                            // matching dictionary, and a null dictionary list gives an empty
                            // option list.
                            ScfortaBean fortaBean = new ScfortaBean();
                            fortaBean.setTitle("性别");
                            fortaBean.setContent("女");
                            fortaBean.setTag(0);
                            List<String> strings = new ArrayList<>();
                            if (conditionsForTaDicBean.getXb() != null) {
                                for (int i = 0; i < conditionsForTaDicBean.getXb().size(); i++) {
                                    strings.add(conditionsForTaDicBean.getXb().get(i).getName());
                                }
                            }
                            fortaBean.setStrings(strings);
                            list.add(fortaBean);
                            ScfortaBean fortaBean1 = new ScfortaBean();
                            fortaBean1.setTitle("年龄");
                            fortaBean1.setContent("18-80");
                            fortaBean1.setTag(1);
                            list.add(fortaBean1);
                            ScfortaBean fortaBean2 = new ScfortaBean();
                            fortaBean2.setTitle("所在城市");
                            fortaBean2.setContent("同一城市");
                            fortaBean2.setTag(0);
                            List<String> strings2 = new ArrayList<>();
                            if (conditionsForTaDicBean.getCswz() != null) {
                                for (int i = 0; i < conditionsForTaDicBean.getCswz().size(); i++) {
                                    strings2.add(conditionsForTaDicBean.getCswz().get(i).getName());
                                }
                            }
                            fortaBean2.setStrings(strings2);
                            list.add(fortaBean2);
                            ScfortaBean fortaBean3 = new ScfortaBean();
                            fortaBean3.setTitle("婚姻状况");
                            fortaBean3.setContent("未婚");
                            fortaBean3.setTag(0);
                            List<String> strings3 = new ArrayList<>();
                            if (conditionsForTaDicBean.getHyzk() != null) {
                                for (int i = 0; i < conditionsForTaDicBean.getHyzk().size(); i++) {
                                    strings3.add(conditionsForTaDicBean.getHyzk().get(i).getName());
                                }
                            }
                            fortaBean3.setStrings(strings3);
                            list.add(fortaBean3);
                            ScfortaBean fortaBean4 = new ScfortaBean();
                            fortaBean4.setTitle("身高");
                            fortaBean4.setContent("150-200");
                            fortaBean4.setTag(2);
                            list.add(fortaBean4);
                            ScfortaBean fortaBean5 = new ScfortaBean();
                            fortaBean5.setTitle("星座");
                            fortaBean5.setContent("无");
                            fortaBean5.setTag(0);
                            list.add(fortaBean5);
                            // The adapter is created only after all six rows exist, so it never
                            // sees a partial list.
                            adapter = new SetConditionsForTaAdapter(mContext, list);
                            listView.setAdapter(adapter);
                            Map<String, String> map = new HashMap<>();
                            map.put("userId", SPUtils.getSharedStringData(mContext, "id"));
                            ParamsSignBean paramsSign = ParamsSignUtils.getParamsSign(map);
                            // The saved conditions are requested with the user id from shared
                            // preferences, signed the same way as the other requests.
                            OkGo.<BaseResponse<ConditionsForTaBean.DataBean>>post("https://api.example/userMember/querySearchConditionByUserid.action")
                                    .tag(this)
                                    .params("sign", paramsSign.getSignParamsStr())
                                    .params("timestamp", paramsSign.getTime())
                                    .params(map, true)
                                    .execute(new DialogCallback<BaseResponse<ConditionsForTaBean.DataBean>>(mContext) {
                                        @Override
                                        public void onSuccess(Response<BaseResponse<ConditionsForTaBean.DataBean>> response) {
                                            ConditionsForTaBean.DataBean bean = response.body().data;
                                            // No saved conditions yet: preselect the opposite sex and default ranges
                                            if (bean.getId() == 0) {
                                                // A stored userSex of "1" selects the dictionary
                                                // entry whose val is 2. Any other value, including a
                                                // missing one, selects the entry whose val is 1.
                                                if ("1".equals(SPUtils.getSharedStringData(mContext, "userSex"))) {
                                                    for (int i = 0; i < conditionsForTaDicBean.getXb().size(); i++) {
                                                        if (2 == conditionsForTaDicBean.getXb().get(i).getVal()) {
                                                            list.get(0).setContent(conditionsForTaDicBean.getXb().get(i).getName());
                                                        }
                                                    }
                                                }else {
                                                    for (int i = 0; i < conditionsForTaDicBean.getXb().size(); i++) {
                                                        if (1 == conditionsForTaDicBean.getXb().get(i).getVal()) {
                                                            list.get(0).setContent(conditionsForTaDicBean.getXb().get(i).getName());
                                                        }
                                                    }
                                                }
                                                // The remaining rows are reset to their defaults,
                                                // and row 5 shows its own title as the placeholder.
                                                list.get(1).setContent("18-80");
                                                list.get(2).setContent("同一城市");
                                                list.get(3).setContent("未婚");
                                                list.get(4).setContent("150-200");
                                                list.get(5).setContent("星座");
                                            } else {
                                                // Value-to-name lookup for the saved conditions; a
                                                // val with no dictionary entry keeps the row's
                                                // earlier text.
                                                for (int i = 0; i < conditionsForTaDicBean.getXb().size(); i++) {
                                                    if (bean.getGender() == conditionsForTaDicBean.getXb().get(i).getVal()) {
                                                        list.get(0).setContent(conditionsForTaDicBean.getXb().get(i).getName());
                                                    }
                                                }
                                                int min_age = bean.getMin_age();
                                                int max_age = bean.getMax_age();
                                                // Each end is checked separately and reset when it
                                                // falls outside 18 to 80; for example saved ages 15
                                                // and 90 become 18 and 80, so the row shows "18-80".
                                                if (min_age < 18 || min_age > 80) {
                                                    min_age = 18;
                                                }
                                                if (max_age > 80 || max_age < 18) {
                                                    max_age = 80;
                                                }
                                                list.get(1).setContent(min_age + "-" + max_age);
                                                for (int i = 0; i < conditionsForTaDicBean.getCswz().size(); i++) {
                                                    if (bean.getSearch_position() == conditionsForTaDicBean.getCswz().get(i).getVal()) {
                                                        list.get(2).setContent(conditionsForTaDicBean.getCswz().get(i).getName());
                                                    }
                                                }
                                                for (int i = 0; i < conditionsForTaDicBean.getHyzk().size(); i++) {
                                                    if (bean.getMarriage_status() == conditionsForTaDicBean.getHyzk().get(i).getVal()) {
                                                        list.get(3).setContent(conditionsForTaDicBean.getHyzk().get(i).getName());
                                                    }
                                                }
                                                int min_height = bean.getMin_height();
                                                int max_height = bean.getMax_height();
                                                // Height uses the same clamping within 150 to 200;
                                                // for example saved 140 and 210 display as
                                                // "150-200".
                                                if (min_height < 150 || min_height > 200) {
                                                    min_height = 150;
                                                }
                                                if (max_height > 200 || max_height < 150) {
                                                    max_height = 200;
                                                }
                                                list.get(4).setContent(min_height + "-" + max_height);
                                                // The constellation text is shown exactly as stored,
                                                // with no dictionary lookup.
                                                list.get(5).setContent(bean.getConstellation());
                                            }
                                            // One redraw after all rows in the shared list have
                                            // been updated.
                                            adapter.notifyDataSetChanged();
                                        }
                                    });
                        }
                    }
                });
    }
}
