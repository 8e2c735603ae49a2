/*
 * Runs the withdrawal screen. On load it posts the stored member id, signed, to fetch the gift
 * count and total value, shows both, and keeps the result in giftNumPriceBean. The amount field
 * takes decimals limited by an input filter. The confirm button checks the amount against fixed
 * bounds and that stored balance, then posts a signed transfer request with the amount and
 * balance. Reply code 1001 opens the success screen with the amount and closes this one, and any
 * other code shows a failure toast.
 */
package com.zenroro.beautifullove.main.ui;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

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
import com.zenroro.beautifullove.main.bean.GiftNumPriceBean;
import com.zenroro.beautifullove.main.bean.UserWxBean;
import com.zenroro.beautifullove.wxapi.UserInfoBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

public class WithdrawalActivity extends BaseActivity {

    @Bind(R.id.withdrawal_current_title_bar)
    NormalTitleBar titleBar;
    @Bind(R.id.withdrawal_current_now_withdrawal)
    TextView okBtn;
    @Bind(R.id.withdrawal_current_edit_money)
    EditText moneyEt;
    @Bind(R.id.withdrawal_current_gift_num)
    TextView giftNumTv;
    @Bind(R.id.withdrawal_current_money)
    TextView giftMoneyTv;
    @Bind(R.id.withdrawal_current_type_rela)
    RelativeLayout typeReal;
    /**
     * Null until initData's request returns code 1001. The confirm check treats null as too low a
     * balance, and the transfer sends this bean's total as its balance.
     */
    private GiftNumPriceBean giftNumPriceBean;

    @Override
    public int getLayoutId() {
        return R.layout.activitiy_withdrawal;
    }

    @Override
    public void initView() {
        titleBar.setTitleText("提现");
        titleBar.setLeftImagSrc(R.drawable.back_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The right title action opens the withdrawal record list without closing this screen.
        titleBar.setRightTitle("提现记录").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(WithdrawalRecordActivity.class);
            }
        });
        // This gives a number keyboard with a decimal point; the filter below limits the length
        // and decimal places.
        moneyEt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        moneyEt.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // A lone "." typed into an empty field becomes "0.", so the amount never starts
                // with the point.
                if (source.equals(".") && dest.toString().length() == 0) {
                    return "0.";
                }
                // With a point present, mlength counts the point plus the digits after it. For
                // "12.34", index is 2, the substring is ".34" and its length is 3, so any further
                // insertion is dropped.
                if (dest.toString().contains(".")) {
                    int index = dest.toString().indexOf(".");
                    int mlength = dest.toString().substring(index).length();
                    if (mlength == 3) {
                        return "";
                    }
                } else {
                    // With no point, the field takes at most 7 characters. At "1234567" any new
                    // character is dropped, including ".", because source is not checked here.
                    if (dest.toString().trim().length() == 7) {
                        return "";
                    }
                }
                return null;
            }
        }});
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // money is final so the response callback can put the exact typed text into the
                // success bundle.
                final String money = moneyEt.getText().toString().trim();
               if (TextUtils.isEmpty(money)) {
                    ToastUitl.showShort("未输入金额", false);
                } else {
                    // Checks run in order: over 5000, under 1, then above balance. For example
                    // 5000.5 hits the first check, and "0." parses to 0.0 and hits the second. A
                    // balance not yet loaded (or not loaded at all) counts as too low.
                    double moneys = Double.parseDouble(money);
                    if (moneys > 5000) {
                        ToastUitl.showShort("提现金额不能超过5000元", false);
                    } else if (moneys < 1) {
                        ToastUitl.showShort("提现金额不能小于1元", false);
                    } else if (giftNumPriceBean == null || moneys > giftNumPriceBean.getTotalPrices()) {
                        ToastUitl.showShort("余额不足", false);
                    } else {
                        //签名验证
                        Map<String, String> map = new HashMap<>();
                        map.put("memberId", SPUtils.getSharedStringData(mContext, "id"));
                        map.put("amount", money);
                        // The balance goes as the double's own string form, e.g. 12.5 becomes
                        // "12.5", not the two-decimal text shown on screen.
                        map.put("balance", giftNumPriceBean.getTotalPrices() + "");
                        ParamsSignBean paramsSign = ParamsSignUtils.getParamsSign(map);
                        // Inside the click listener, this is the listener, so the request is
                        // tagged with the listener rather than the activity.
                        OkGo.<BaseResponse<UserInfoBean>>post("https://api.example/carvingtime/wx/transfers.action")
                                .tag(this)
                                .params("sign", paramsSign.getSignParamsStr())
                                .params("timestamp", paramsSign.getTime())
                                .params(map, true)
                                .execute(new DialogCallback<BaseResponse<UserInfoBean>>(mContext) {
                                    @Override
                                    public void onSuccess(Response<BaseResponse<UserInfoBean>> response) {
                                        // Code 1001 counts as success here, as in the other
                                        // requests in this class.
                                        if (response.body().code == 1001) {
                                            ToastUitl.showShort("提现提交成功，请等待通知", true);
                                            Bundle bundle = new Bundle();
                                            bundle.putString("money", money);
                                            startActivity(WithdrawalSuccessActivity.class, bundle);
                                            // finish after starting the success screen means going
                                            // back from it does not return to this form.
                                            finish();
                                        } else {
                                            ToastUitl.showShort("提现提交失败，请联系客服", false);
                                        }
                                    }

                                    @Override
                                    public void onError(Response<BaseResponse<UserInfoBean>> response) {
                                        // Only the base callback's error handling runs; no extra
                                        // toast is shown here.
                                        super.onError(response);

                                    }
                                });
                    }
                }
            }
        });


    }


    /**
     * Posts the signed user id and, on code 1001, reads the returned UserWxBean into a local
     * variable only, so no field or view changes.
     */
    private void getWx() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", SPUtils.getSharedStringData(mContext, "id"));
        ParamsSignBean paramsSign = ParamsSignUtils.getParamsSign(map);
        OkGo.<BaseResponse<UserWxBean>>post("https://api.example/carvingtime/userMember/queryUserWXAuthByUserId.action")
                .tag(this)
                .params("sign", paramsSign.getSignParamsStr())
                .params("timestamp", paramsSign.getTime())
                .params(map, true)
                .execute(new JsonCallback<BaseResponse<UserWxBean>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<UserWxBean>> response) {
                        if (response.body().code == 1001) {
                            UserWxBean userWxBean = response.body().data;
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<UserWxBean>> response) {
                    }
                });
    }

    /**
     * The balance request runs once per screen; if it fails or returns another code, the labels
     * stay as laid out and giftNumPriceBean stays null.
     */
    @Override
    public void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("memberId", SPUtils.getSharedStringData(mContext, "id"));
        ParamsSignBean paramsSign = ParamsSignUtils.getParamsSign(map);
        OkGo.<BaseResponse<GiftNumPriceBean>>post("https://api.example/carvingtime/order/getGiftNumByMemberId.action")
                .tag(this)
                .params("sign", paramsSign.getSignParamsStr())
                .params("timestamp", paramsSign.getTime())
                .params(map, true)
                .execute(new JsonCallback<BaseResponse<GiftNumPriceBean>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<GiftNumPriceBean>> response) {
                        if (response.body().code == 1001) {
                            giftNumPriceBean = response.body().data;
                            // Joining with "" gives setText text to show, so a number is never
                            // taken as a string resource id.
                            giftNumTv.setText(giftNumPriceBean.getTotalNum() + "");
                            // The "0.00" pattern always shows two decimals, e.g. 12.5 shows as
                            // "12.50" and 3 as "3.00".
                            DecimalFormat decimalFormat = new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
                            giftMoneyTv.setText(decimalFormat.format(giftNumPriceBean.getTotalPrices()) + "元");
                        }
                    }
                });
    }
}
