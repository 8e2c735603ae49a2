/*
 * Profile-completion screen: it shows name, age and star sign derived from intent extras, lets the
 * user pick home and residence regions, height, weight and nationality in picker dialogs, and
 * fills a list of extra profile items fetched from the server. initView reads the extras and
 * prepares the city pickers, initData requests the item groups, and getDataInitView flattens them
 * into the adapter's rows. Tapping an item row opens OrtherInfoActivity, and its answer comes back
 * as a UserInfoEvent written into the row saved in positon. saveData validates, signs and posts
 * the fields, caches the returned user in preferences and moves to MainNewActivity.
 */
package com.zenroro.beautifullove.login;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obnotia.mylibrary.base.BaseActivity;
import com.obnotia.mylibrary.basebean.BaseResponse;
import com.obnotia.mylibrary.callback.DialogCallback;
import com.obnotia.mylibrary.commonutils.DisplayUtil;
import com.obnotia.mylibrary.commonutils.SpannableUtils;
import com.obnotia.mylibrary.commonutils.ToastUitl;
import com.obnotia.mylibrary.commonwidget.NormalTitleBar;
import com.zenroro.beautifullove.R;
import com.zenroro.beautifullove.common.bean.ParamsSignBean;
import com.zenroro.beautifullove.common.eventbus.UserInfoEvent;
import com.zenroro.beautifullove.common.utils.ParamsSignUtils;
import com.zenroro.beautifullove.common.utils.SPUtils;
import com.zenroro.beautifullove.common.view.FillListView;
import com.zenroro.beautifullove.main.adapter.AddUserInfoAdapter;
import com.zenroro.beautifullove.main.bean.AddUserBean;
import com.zenroro.beautifullove.main.bean.UpDataHeadBean;
import com.zenroro.beautifullove.main.bean.UserAddInfoBean;
import com.zenroro.beautifullove.main.ui.IntroduceActivity;
import com.zenroro.beautifullove.main.ui.MainNewActivity;
import com.zenroro.beautifullove.main.ui.OrtherInfoActivity;
import com.zenroro.beautifullove.main.view.SelectCityView;
import com.zenroro.beautifullove.main.view.SelectSingleNumView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OtherUserInfoActivity extends BaseActivity implements AdapterView.OnItemClickListener, SelectCityView.SelectCityListener {

    @Bind(R.id.add_user_info_listView)
    FillListView fillListView;
    @Bind(R.id.other_userinfo_title_bar)
    NormalTitleBar titleBar;
    @Bind(R.id.add_user_layout1_value)
    TextView addUserLayout1Value;
    @Bind(R.id.add_user_layout2_value)
    TextView addUserLayout2Value;
    @Bind(R.id.add_user_layout3_value)
    TextView addUserLayout3Value;
    @Bind(R.id.base_info_national)
    TextView baseInfoNational;

    /**
     * Raw groups from the last queryCodeItem response; null until that request succeeds.
     */
    List<UserAddInfoBean> addUserBeanData;
    private AddUserInfoAdapter addUserInfoAdapter;
    @Bind(R.id.other_user_info_title)
    TextView other_user_info_title;
    @Bind(R.id.other_userinfo_tv_name)
    TextView tvName;
    @Bind(R.id.other_userinfo_tv_age)
    TextView tvAge;
    @Bind(R.id.other_userinfo_tv_constellation)
    TextView tvConstellation;
    @Bind(R.id.other_userinfo_tv_location)
    TextView tvLocation;
    @Bind(R.id.base_info_residence_address)
    TextView baseInfoResidenceAddress;
    @Bind(R.id.add_user_layout2_value_me)
    TextView baseInfoMe;
    @Bind(R.id.base_info_me_layout)
    RelativeLayout baseMe;
    private int sex;
    private String userName, birthday;
    private Calendar calendar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_other_user_info;
    }

    /**
     * The empty body swallows the back key, so back cannot leave this screen.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void initView() {
        // Swipe-back is disabled and the title bar's left image is hidden, matching the blocked
        // back key.
        setSwipeBackEnable(false);
        titleBar.setLeftImagVisibility(false);
        titleBar.setTitleText("编辑个人资料");
        // userInfoList is still empty here, so the list starts blank until getDataInitView
        // installs a new adapter.
        addUserInfoAdapter = new AddUserInfoAdapter(this, userInfoList);
        fillListView.setAdapter(addUserInfoAdapter);
        fillListView.setOnItemClickListener(this);

        // getExtras() and the three keys must be present, and birthday must be a dash-separated
        // year-month-day; otherwise the split or parseInt below throws.
        sex = getIntent().getExtras().getInt("sex");
        userName = getIntent().getExtras().getString("userName");
        birthday = getIntent().getExtras().getString("birthday");
        tvName.setText(userName);
        String[] birthdayParts = birthday.split("-");
        // Month and day go to getAstro: "1995-03-15" gives month 3, day 15 and 双鱼座.
        tvConstellation.setText("" + getAstro(Integer.parseInt(birthdayParts[1]), Integer.parseInt(birthdayParts[2])));
        calendar = Calendar.getInstance();
        int nowYear = calendar.get(Calendar.YEAR);
        // The years between, one less while this year's birthday is still to come: born
        // 1990-06-01, on 2020-05-31 this shows 29岁 and on 2020-06-01 30岁.
        int age = nowYear - Integer.parseInt(birthdayParts[0]);
        if ((calendar.get(Calendar.MONTH) + 1) * 100 + calendar.get(Calendar.DAY_OF_MONTH) < Integer.parseInt(birthdayParts[1]) * 100 + Integer.parseInt(birthdayParts[2])) {
            age--;
        }
        tvAge.setText(age + "岁");
        // Location comes from the cached LocationDescrib preference; the string concatenation
        // turns a null result into the text "null".
        tvLocation.setText("" + SPUtils.getSharedStringData(mContext, "LocationDescrib"));
        // There are two separate pickers: cityView reports to this activity's onSelectCity for the
        // home address, and cityResidenceView reports to the inline listener for the residence.
        // Each joins the three picked levels with single spaces, the format saveData splits apart
        // again.
        cityView = new SelectCityView(mContext);
        cityView.setSelectCityListener(this);
        cityResidenceView = new SelectCityView(mContext);
        cityResidenceView.setSelectCityListener(new SelectCityView.SelectCityListener() {
            @Override
            public void onSelectCity(String[] str) {
                baseInfoResidenceAddress.setText(str[0] + " " + str[1] + " " + str[2]);
            }
        });
        // The title text from the layout gets a 15sp size span running from the full-width "（" up
        // to the first space; DisplayUtil.sp2px supplies the pixel size.
        String user_info = other_user_info_title.getText().toString();
        SpannableString spannableTitle = SpannableUtils.setTextSize(user_info, user_info.indexOf("（"), user_info.indexOf(" "), DisplayUtil.sp2px(15.0F));
        other_user_info_title.setText(spannableTitle);
    }

    /***
     * 判断星座
     */
    private String getAstro(int month, int day) {
        // astro has 13 entries because index ends up between 0 and 12, so both ends of the year
        // map to 摩羯座.
        String[] astro = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};
        int[] arr = {20, 19, 21, 21, 21, 22, 23, 23, 23, 23, 22, 22};// 两个星座分割日
        // index starts at month. On or after the cutoff day, position month holds the sign that
        // begins in that month; before the cutoff, position month-1 holds the previous sign.
        // January 10: 10 < 20 gives index 0, 摩羯座. December 25: 25 >= 22 gives index 12, also 摩羯座.
        int index = month;
        // 所查询日期在分割日之前，索引-1，否则不变
        if (day < arr[month - 1]) {
            index = index - 1;
        }
        // 返回索引指向的星座string
        return astro[index];
    }

    /**
     * Maps each of the twelve sign names to a background drawable; an unknown name falls back to
     * color12, the same as 摩羯座.
     */
    private void setConstellation(TextView tv, String constell) {
        switch (constell) {
            case "处女座": {
                tv.setBackgroundResource(R.drawable.color8);
                break;
            }
            case "双鱼座": {
                tv.setBackgroundResource(R.drawable.color2);
                break;
            }
            case "白羊座": {
                tv.setBackgroundResource(R.drawable.color3);
                break;
            }
            case "天蝎座": {
                tv.setBackgroundResource(R.drawable.color10);
                break;
            }
            case "巨蟹座": {
                tv.setBackgroundResource(R.drawable.color6);
                break;
            }
            case "狮子座": {
                tv.setBackgroundResource(R.drawable.color7);
                break;
            }
            case "天秤座": {
                tv.setBackgroundResource(R.drawable.color9);
                break;
            }
            case "水瓶座": {
                tv.setBackgroundResource(R.drawable.color1);
                break;
            }
            case "双子座": {
                tv.setBackgroundResource(R.drawable.color5);
                break;
            }
            case "金牛座": {
                tv.setBackgroundResource(R.drawable.color4);
                break;
            }
            case "摩羯座": {
                tv.setBackgroundResource(R.drawable.color12);
                break;
            }
            case "射手座": {
                tv.setBackgroundResource(R.drawable.color11);
                break;
            }
            default:
                tv.setBackgroundResource(R.drawable.color12);
        }
    }

    private List<AddUserBean> userInfoList = new ArrayList<>();
    /**
     * Holds every code type from all fetched groups, so that onItemClick can find the full bean
     * for a row by its id. getDataInitView appends to it, so it grows with each response handled.
     */
    private List<UserAddInfoBean.ListCodeTypeBean> tempListCodeTypeBeanList = new ArrayList<>();

    @Override
    public void initData() {
        //获取新增个人资料信息
        ParamsSignBean paramsSignBean = ParamsSignUtils.getParamsSign();
        // The request carries only a signature and timestamp, and tag(this) marks it with this
        // activity so OkGo can cancel it by tag. The success body's data drives the list.
        OkGo.<BaseResponse<List<UserAddInfoBean>>>post("https://server.example/carvingtime/codeItem/queryCodeItem.action").tag(this)
                .params("sign", paramsSignBean.getSignParamsStr())
                .params("timestamp", paramsSignBean.getTime())
                .execute(new DialogCallback<BaseResponse<List<UserAddInfoBean>>>(OtherUserInfoActivity.this) {
                    @Override
                    public void onSuccess(Response<BaseResponse<List<UserAddInfoBean>>> response) {
                        addUserBeanData = response.body().data;
                        getDataInitView(addUserBeanData);
                    }
                });
        //选择身高
        heightNumView = new SelectSingleNumView(this);
        //选择国籍
        nationalNumView = new SelectSingleNumView(this);
        //选择体重
        weightNumView = new SelectSingleNumView(this);
    }

    /**
     * Flattens groups into rows: each group adds a header row (tag 0), followed by one row per
     * code type (tag 1) carrying title, placeholder, typeId as text, isFill and multichoice. A
     * group with two code types yields three rows. The rows go into a fresh adapter that replaces
     * the one from initView, so getUsers in the other methods returns this list.
     */
    public void getDataInitView(List<UserAddInfoBean> listData) {
        List<AddUserBean> addUserBeanList = new ArrayList<>();
        for (int j = 0; j < listData.size(); j++) {
            UserAddInfoBean userData = listData.get(j);
            AddUserBean addUserBean = new AddUserBean();
            addUserBean.setTitle(userData.getName());
            addUserBean.setTag(0);
            addUserBean.setHobbies(1);
            addUserBeanList.add(addUserBean);
            tempListCodeTypeBeanList.addAll(listData.get(j).getListCodeType());
            for (int k = 0; k < userData.getListCodeType().size(); k++) {
                UserAddInfoBean.ListCodeTypeBean listCodeTypeBean = userData.getListCodeType().get(k);
                AddUserBean addUserBean1 = new AddUserBean();
                addUserBean1.setTitle(listCodeTypeBean.getCodeName());
                addUserBean1.setPlaceholder(listCodeTypeBean.getRemark());
                addUserBean1.setTypeId("" + listCodeTypeBean.getId());
                addUserBean1.setTag(1);
                addUserBean1.setIsFill(listCodeTypeBean.getIsFill());
                addUserBean1.setMultichoice(listCodeTypeBean.getMultichoice());
                // tag1 and hobbies are set by group name. In 我的信息, tag1 follows multichoice (1
                // gives 1, anything else 0) and hobbies is 1. In 兴趣爱好, tag1 is 1 and hobbies 0.
                // Any other group gets tag1 0 and hobbies 1.
                if ("我的信息".equals(userData.getName())) {
                    addUserBean1.setHobbies(1);
                    if (listCodeTypeBean.getMultichoice() == 1) {
                        addUserBean1.setTag1(1);
                    } else {
                        addUserBean1.setTag1(0);
                    }
                } else if ("兴趣爱好".equals(userData.getName())) {
                    addUserBean1.setTag1(1);
                    addUserBean1.setHobbies(0);
                } else {
                    addUserBean1.setTag1(0);
                    addUserBean1.setHobbies(1);
                }
                addUserBeanList.add(addUserBean1);
            }
        }
        addUserInfoAdapter = new AddUserInfoAdapter(this, addUserBeanList);
        fillListView.setAdapter(addUserInfoAdapter);
        fillListView.setOnItemClickListener(this);

    }

    /***
     * 加载省市区城市
     */
    SelectCityView cityView;
    SelectCityView cityResidenceView;


    SelectSingleNumView heightNumView;
    SelectSingleNumView nationalNumView;
    SelectSingleNumView weightNumView;

    /**
     * One handler serves all seven click ids bound by the ViewBinder and dispatches on the clicked
     * view's id.
     */
    @OnClick({R.id.base_info_me_layout, R.id.start_mian_bottom_btn, R.id.base_info_residence_address_layout, R.id.base_info_address_layout, R.id.base_info_height_layout, R.id.base_info_national_layout, R.id.base_info_weight_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.base_info_address_layout:
                // This is the only case whose failures are caught and printed. The picker opens
                // only once isLoaded is true, so an early tap does nothing.
                try {
                    if (cityView.isLoaded) {
                        // The current text is handed to the picker before showing it, in the same
                        // space-joined form that the picker listener writes.
                        cityView.setIndexStr(addUserLayout1Value.getText().toString());
                        cityView.showPickerView();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.base_info_residence_address_layout:
                if (cityResidenceView.isLoaded) {
                    cityResidenceView.setIndexStr(baseInfoResidenceAddress.getText().toString());
                    cityResidenceView.showPickerView();
                }
                break;
            case R.id.base_info_height_layout:
                // Height options run from 150 to 200, and the listener is set again on each tap.
                // The picked value gets a " cm" suffix that saveData strips again.
                heightNumView.initOptionData(150, 200);
                heightNumView.initOptionPicker();
                heightNumView.setSelectListener(new SelectSingleNumView.SelectListener() {
                    @Override
                    public void onSelect(String str) {
                        addUserLayout2Value.setText(str + " cm");
                    }
                });
                heightNumView.show();
                break;
            case R.id.base_info_weight_layout:
                // Weight options run from 40 to 150, and the picked value gets a " kg" suffix that
                // saveData strips before sending.
                weightNumView.initOptionData(40, 150);
                weightNumView.initOptionPicker();
                weightNumView.setSelectListener(new SelectSingleNumView.SelectListener() {
                    @Override
                    public void onSelect(String str) {
                        addUserLayout3Value.setText(str + " kg");
                    }
                });
                weightNumView.show();
                break;

            case R.id.base_info_national_layout:
                // Nationality uses the no-argument initOptionData and writes the picked text
                // unchanged.
                nationalNumView.initOptionData();
                nationalNumView.initOptionPicker();
                nationalNumView.setSelectListener(new SelectSingleNumView.SelectListener() {
                    @Override
                    public void onSelect(String str) {
                        baseInfoNational.setText(str);
                    }
                });
                nationalNumView.show();
                break;
            case R.id.base_info_me_layout:
                // onResume reloads the brief when the user returns from this screen.
                startActivity(IntroduceActivity.class);
                break;
            case R.id.start_mian_bottom_btn:
                saveData();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The brief is re-read on every resume, so one saved to the brief preference shows when
        // this screen returns; an empty value, "null" and "暂无" all display as blank.
        String brief = "";
        if (!TextUtils.isEmpty(SPUtils.getSharedStringData(mContext, "brief"))
                && !"null".equals(SPUtils.getSharedStringData(mContext, "brief"))
                && !"暂无".equals(SPUtils.getSharedStringData(mContext, "brief"))) {
            brief = SPUtils.getSharedStringData(mContext, "brief");
        }
        baseInfoMe.setText(brief);
    }

    /**
     * Row index of the item last opened from onItemClick; onMessageEvent writes the returned
     * answer into this row.
     */
    int positon;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only tag 1 rows (code-type items) open the editor, and header rows are ignored. The
        // extras are the row's current value, its tag1 as text, and the code-type bean whose id
        // matches the row's typeId.
        List<AddUserBean> addUserBeen = addUserInfoAdapter.getUsers();
        if (addUserBeen.get(position).getTag() == 1) {
            Bundle bundle = new Bundle();
            bundle.putString("value", addUserBeen.get(position).getValue());
            bundle.putString("tag1", "" + addUserBeen.get(position).getTag1());
            for (int i = 0; i < tempListCodeTypeBeanList.size(); i++) {
                if (TextUtils.equals(addUserBeen.get(position).getTypeId(), "" + tempListCodeTypeBeanList.get(i).getId())) {
                    bundle.putSerializable("bean", tempListCodeTypeBeanList.get(i));
                    // positon is set only when a matching bean is found; without a match the
                    // editor still opens with no bean, and positon keeps its previous row.
                    positon = position;
                    break;
                }
            }
            startActivity(OrtherInfoActivity.class, bundle);
        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registering here pairs with the unregister in onDestroy, keeping the subscription for
        // the activity's whole lifetime, including while OrtherInfoActivity is in front.
        super.onCreate(savedInstanceState);
        //创建时注册EventBus
        EventBus.getDefault().register(this);

    }

    /**
     * Runs on the main thread. get_user_info stores the event's info as the row's value and its id
     * as the row's id, then redraws the list; other messages are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UserInfoEvent message) {
        switch (message.message) {
            case "get_user_info":
                addUserInfoAdapter.getUsers().get(positon).setValue(message.getInfo());
                addUserInfoAdapter.getUsers().get(positon).setId(message.getId());
                addUserInfoAdapter.notifyDataSetChanged();
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onSelectCity(String[] str) {
        addUserLayout1Value.setText(str[0] + " " + str[1] + " " + str[2]);
    }

    /**
     * Validates in order and stops at the first problem with a toast. Height, weight and home
     * address are required; nationality and residence are optional; then each row with isFill 1
     * must have a value. userNational is cached before any check, so it is stored even when
     * validation fails.
     */
    private void saveData() {
        SPUtils.setSharedStringData(mContext, "userNational", baseInfoNational.getText().toString().trim());
        Map<String, String> params = new HashMap<>();
        params.put("id", SPUtils.getSharedStringData(mContext, "id"));
        if (!TextUtils.isEmpty(addUserLayout2Value.getText().toString())) {
            // Strips the suffix added by the height picker: "175 cm" becomes "175".
            params.put("height", addUserLayout2Value.getText().toString().replace(" cm", ""));
        } else {
            ToastUitl.showShort("身高不能为空", false);
            return;
        }
        if (!TextUtils.isEmpty(baseInfoNational.getText().toString())) {
            params.put("national", baseInfoNational.getText().toString().replace(" kg", ""));
        }
        if (!TextUtils.isEmpty(addUserLayout3Value.getText().toString())) {
            params.put("weight", addUserLayout3Value.getText().toString().replace(" kg", ""));
        } else {
            ToastUitl.showShort("体重不能为空", false);
            return;
        }
        if (!TextUtils.isEmpty(addUserLayout1Value.getText().toString())) {
            // Splits the space-joined picker text back into its parts, so it needs at least three
            // of them: "A B C" gives provice A, city B and areas C.
            String[] str = addUserLayout1Value.getText().toString().split(" ");
            if (!TextUtils.isEmpty(str[0])) {
                params.put("provice", str[0]);
            }
            if (!TextUtils.isEmpty(str[1])) {
                params.put("city", str[1]);
            }
            if (!TextUtils.isEmpty(str[2])) {
                params.put("areas", str[2]);
            }
        } else {
            ToastUitl.showShort("现居住地不能为空", false);
            return;
        }
        if (!TextUtils.isEmpty(baseInfoResidenceAddress.getText().toString())) {
            String[] str = baseInfoResidenceAddress.getText().toString().split(" ");
            if (!TextUtils.isEmpty(str[0])) {
                params.put("residenceprovince", str[0]);
            }
            if (!TextUtils.isEmpty(str[1])) {
                params.put("residencecity", str[1]);
            }
            if (!TextUtils.isEmpty(str[2])) {
                params.put("residenceareas", str[2]);
            }
        }
        for (AddUserBean addUserBeen : addUserInfoAdapter.getUsers()) {
            if (TextUtils.isEmpty(addUserBeen.getValue()) &&
                    addUserBeen.getIsFill() == 1) {
                ToastUitl.showShort(addUserBeen.getTitle() + "不能为空", false);
                return;
            }

        }
        // typeInfo lists each row that has an answer id as typeId,id, separated by semicolons.
        // Rows (3,"7") and (5,"9") build "3,7;5,9;", and the trailing semicolon is cut to give
        // "3,7;5,9". With no answered rows it is sent as an empty string.
        String typeInfo = "";
        for (AddUserBean addUserBeen : addUserInfoAdapter.getUsers()) {
            if (!TextUtils.isEmpty(addUserBeen.getId())) {
                typeInfo = typeInfo + addUserBeen.getTypeId() + "," + addUserBeen.getId() + ";";
            }
        }
        if (typeInfo.length() > 1) {
            params.put("typeInfo", typeInfo.substring(0, (typeInfo.length() - 1)));
        } else {
            params.put("typeInfo", "");
        }
        //更新用户信息
        ParamsSignBean paramsSignBean = ParamsSignUtils.getParamsSign(params);
        OkGo.<BaseResponse<UpDataHeadBean>>post("https://server.example/carvingtime/userMember/updateUserMember.action").tag(this)
                .params("sign", paramsSignBean.getSignParamsStr())
                .params("timestamp", paramsSignBean.getTime())
                .params(params, true)
                .execute(new DialogCallback<BaseResponse<UpDataHeadBean>>(OtherUserInfoActivity.this, "资料保存中") {
                    @Override
                    public void onSuccess(Response<BaseResponse<UpDataHeadBean>> response) {
                        UpDataHeadBean upDataHeadBean = response.body().data;
                        // Caches the returned user in preferences; userAddress is taken from the
                        // on-screen text rather than from the response.
                        SPUtils.setSharedStringData(mContext, "userName", upDataHeadBean.getUser().getUserName());
                        SPUtils.setSharedStringData(mContext, "userSex", "" + upDataHeadBean.getUser().getSex());
                        SPUtils.setSharedStringData(mContext, "userBirthday", upDataHeadBean.getUser().getBirthday());
                        SPUtils.setSharedStringData(mContext, "userHeight", upDataHeadBean.getUser().getHeight());
                        SPUtils.setSharedStringData(mContext, "userWeight", upDataHeadBean.getUser().getWeight());
                        SPUtils.setSharedStringData(mContext, "userAddress", addUserLayout1Value.getText().toString());
                        SPUtils.setSharedStringData(mContext, "userpRrovice", "" + upDataHeadBean.getUser().getProvice());
                        SPUtils.setSharedStringData(mContext, "userCity", "" + upDataHeadBean.getUser().getCity());
                        SPUtils.setSharedStringData(mContext, "userpAreas", "" + upDataHeadBean.getUser().getAreas());
                        SPUtils.setSharedStringData(mContext, "userNational", upDataHeadBean.getUser().getNational());
                        SPUtils.setSharedStringData(mContext, "userResidencepRrovice", upDataHeadBean.getUser().getResidenceprovince());
                        SPUtils.setSharedStringData(mContext, "userResidenceCity", upDataHeadBean.getUser().getResidencecity());
                        SPUtils.setSharedStringData(mContext, "userpResidenceAreas", upDataHeadBean.getUser().getResidenceareas());
                        // The two events tell other subscribers the profile changed. The screen
                        // then opens MainNewActivity and finishes itself, the only finish() call
                        // in this class.
                        EventBus.getDefault().post(new UserInfoEvent("set_info_success"));//资料编辑成功刷新我的界面
                        EventBus.getDefault().post(new UserInfoEvent("main_head_user_updata"));//资料编辑成功刷新顶部
                        SPUtils.setSharedBooleanData(mContext, "set_voice_switch", true);
                        SPUtils.setSharedBooleanData(mContext, "set_voice_switch", true);
                        startActivity(MainNewActivity.class);
                        finish();
                    }
                });
    }
}
