/*
 * Collects a user's name, sex and birthday on a screen the user cannot leave by back or swipe,
 * then posts them with a signature and moves on to the avatar step on success. Three flags (name
 * entered, sex chosen, birthday chosen) are updated by the text listener, the sex clicks and the
 * date picker callback. Each update recolors the Next button through nextBtnBackground. The Next
 * click does not rely on those flags; it re-checks the field text and the sex value itself. On
 * success the values are stored in shared preferences and passed to UploadAvatarActivity in a
 * bundle.
 */
package com.zenroro.beautifullove.login;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.obnotia.mylibrary.base.BaseActivity;
import com.obnotia.mylibrary.basebean.BaseResponse;
import com.obnotia.mylibrary.callback.DialogCallback;
import com.obnotia.mylibrary.commonutils.ToastUitl;
import com.obnotia.mylibrary.commonwidget.NormalTitleBar;
import com.obnotia.mylibrary.listener.EditTextListener;
import com.zenroro.beautifullove.R;
import com.zenroro.beautifullove.common.bean.ParamsSignBean;
import com.zenroro.beautifullove.common.utils.MaxLengthWatcher;
import com.zenroro.beautifullove.common.utils.ParamsSignUtils;
import com.zenroro.beautifullove.common.utils.SPUtils;
import com.zenroro.beautifullove.login.bean.LoginBean;
import com.zenroro.beautifullove.main.view.SelectTimeView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 完善个人资料
 */
public class PersonalInformationActivity extends BaseActivity implements SelectTimeView.SelectListener {

    @Bind(R.id.personal_infomation_title_bar)
    NormalTitleBar personalInfomationTitleBar;
    @Bind(R.id.personal_infomation_edit)
    EditText personalInfomationEdit;
    @Bind(R.id.personal_infomation_man)
    TextView personalInfomationMan;
    @Bind(R.id.personal_infomation_woman)
    TextView personalInfomationWoman;
    @Bind(R.id.personal_infomation_birthday_text)
    TextView personalInfomationBirthdayText;
    @Bind(R.id.personal_infomation_next_text)
    TextView personalInfomationNextText;

    //     是否未输入昵称 或 真实姓名
    private boolean isNameEmpty = true;
    //是否选择了性别
    private boolean isSex;


    /**
     * Fetched in initView and used by every click in onViewClicked to close the soft keyboard, so
     * initView must run before any click.
     */
    private InputMethodManager imm;
    //是否选择了生日
    private boolean isBirthDay;

    //性别：1、男 2、女
    private int sex;

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_infomation;
    }

    /**
     * 去除返回键
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void initView() {
        // Swipe-back is turned off and the title bar's left image hidden, matching the empty
        // onBackPressed, so this step offers no way back.
        setSwipeBackEnable(false);
        personalInfomationTitleBar.setLeftImagVisibility(false);
        personalInfomationTitleBar.setLineVisibility(View.GONE);
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        // Rejects an insertion outright when any character in it matches the pattern. Returning ""
        // drops the whole inserted text, so a paste of three letters with one match adds nothing.
        // Returning null keeps the input as typed.
        InputFilter emojiFilter=new InputFilter() {
            Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                    Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Matches against the whole source rather than only the start..end range.
                Matcher emojiMatcher = emoji.matcher(source);
                if ( emojiMatcher.find()){
                    ToastUitl.show("不支持输入表情",Toast.LENGTH_SHORT);
                    return "";
                }
                return null;
            }
        };
        // setFilters replaces the field's filter array, so this filter is the only one on it.
        personalInfomationEdit.setFilters(new InputFilter[]{emojiFilter});
        // A watcher built with 20 for this field is added before the EditTextListener below.
        personalInfomationEdit.addTextChangedListener(new MaxLengthWatcher(20, personalInfomationEdit));
        personalInfomationEdit.addTextChangedListener(new EditTextListener(personalInfomationEdit) {
            @Override
            public void isEmpty(boolean isEmpty) {
                // true means nothing entered, which is why it starts as true.
                isNameEmpty = isEmpty;
                // Runs on every empty/non-empty report, so the button color follows the name field
                // even when the user clears it again.
                nextBtnBackground(isNameEmpty, isSex, isBirthDay);
            }
        });
    }

    @Override
    public void initData() {
    }

    @OnClick({R.id.personal_infomation_man, R.id.personal_infomation_woman,
            R.id.personal_infomation_next_text, R.id.personal_infomation_birthday_layout})
    public void onViewClicked(View view) {
        // The keyboard is hidden for every handled click, before the branch, using the clicked
        // view's window token.
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        switch (view.getId()) {
            case R.id.personal_infomation_man:
                personalInfomationMan.setBackgroundResource(R.drawable.personal_infomation_sex_man_bg);
                personalInfomationWoman.setBackgroundResource(R.drawable.personal_infomation_sex_bg);
                personalInfomationMan.setTextColor(getResourcesColor(R.color.white));
                personalInfomationWoman.setTextColor(getResourcesColor(R.color.color_woman));

                // sex stays 0 until an option is tapped, and the Next branch uses that 0 to detect
                // no choice. Tapping the other option overwrites sex and swaps the two highlight
                // styles.
                sex = 1;
                isSex = true;
                nextBtnBackground(isNameEmpty, isSex, isBirthDay);
                break;

            case R.id.personal_infomation_woman:
                personalInfomationMan.setBackgroundResource(R.drawable.personal_infomation_sex_bg);
                personalInfomationWoman.setBackgroundResource(R.drawable.personal_infomation_sex_woman_bg);
                personalInfomationMan.setTextColor(getResourcesColor(R.color.color_man));
                personalInfomationWoman.setTextColor(getResourcesColor(R.color.white));

                sex = 2;
                isSex = true;
                nextBtnBackground(isNameEmpty, isSex, isBirthDay);
                break;

            case R.id.personal_infomation_birthday_layout:
                //弹出选择生日控件

                SelectTimeView selectTimeView = new SelectTimeView(this);
                selectTimeView.initTimePicker(true,true,true,false,false,false);
                // The chosen date comes back to this activity through onSelect.
                selectTimeView.setSelectListener(this);
                selectTimeView.show();
                break;

            case R.id.personal_infomation_next_text:
                // These checks run whatever color the button shows. Next can be tapped while gray,
                // and it then shows a toast for the first missing item, checked in the order name,
                // sex, birthday.
                if (TextUtils.isEmpty(personalInfomationEdit.getText().toString())) {
                    ToastUitl.showShort("请填写昵称或真实姓名",false);
                    return;
                }
                if (sex == 0) {
                    ToastUitl.showShort("请选择性别",false);
                    return;
                }
                if (TextUtils.isEmpty(personalInfomationBirthdayText.getText().toString())) {
                    ToastUitl.showShort("请选择生日",false);
                    return;
                }
                //进入下一级

                Map<String, String> params = new HashMap<>();
                //用户id
                params.put("userId", SPUtils.getSharedStringData(this, "id"));
                //用户昵称
                params.put("userName",personalInfomationEdit.getText().toString());
                //生日
                params.put("birthday", personalInfomationBirthdayText.getText().toString());
                //性别：1、男 2、女
                params.put("sex", "" + sex);

                // The signature is derived from the four fields in params; the request then sends
                // sign and timestamp alongside those same fields.
                ParamsSignBean bean = ParamsSignUtils.getParamsSign(params);
                // The request is tagged with this activity so OkGo can find it by that tag.
                OkGo.<BaseResponse<LoginBean>>post("https://api.example/carvingtime/userMember/updateUsreInfo.action")
                        .tag(this)
                        .params("sign", bean.getSignParamsStr())
                        .params("timestamp", bean.getTime())
                        .params(params, true)
                        .execute(new DialogCallback<BaseResponse<LoginBean>>(this) {
                            @Override
                            public void onSuccess(Response<BaseResponse<LoginBean>> responses) {

                                // Values are read from the views when the response arrives, not at
                                // click time. sex is stored as its decimal string, for example "2"
                                // for the woman option.
                                SPUtils.setSharedStringData(mContext,"userName",personalInfomationEdit.getText().toString());
                                SPUtils.setSharedStringData(mContext,"userSex",sex+"");
                                SPUtils.setSharedStringData(mContext,"userBirthday",personalInfomationBirthdayText.getText().toString());

                                Bundle bundle = new Bundle();
                                bundle.putInt("sex", sex);
                                bundle.putString("userName", personalInfomationEdit.getText().toString());
                                // Only the bundle's birthday is trimmed; the stored userBirthday
                                // keeps the text as shown.
                                bundle.putString("birthday", personalInfomationBirthdayText.getText().toString().trim());
                                startActivity(UploadAvatarActivity.class, bundle);
                            }
                        });


                break;

            default:
                break;

        }
    }

    @Override
    public void onSelect(String birthday) {
        // The text set here is what the Next branch checks and sends as birthday. An empty string
        // from the picker would still set isBirthDay true, but the Next check would reject it.
        personalInfomationBirthdayText.setText(birthday);
        isBirthDay = true;
        nextBtnBackground(isNameEmpty, isSex, isBirthDay);
    }

    /**
     * 根据是否可以点击 设置下一步按钮的背景
     */
    private void nextBtnBackground(boolean isNameEmpty, boolean isSex, boolean isBirthDay) {
        // The button gets the active color only when all three hold; with a name typed and sex
        // chosen but no birthday yet, it stays gray.
        if (isNameEmpty == false && isSex == true && isBirthDay == true) {
            personalInfomationNextText.setBackgroundResource(R.drawable.btn_radius_accent_rectangle);
        } else {
            personalInfomationNextText.setBackgroundResource(R.drawable.btn_radius_accent_rectangle_gray);
        }
    }
}
