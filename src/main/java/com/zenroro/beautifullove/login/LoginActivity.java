/*
 * Runs a phone-number and SMS-code login screen. Text and focus listeners keep hasPhone and
 * hasCode in step with the two inputs, show or hide each clear icon, and enable login only when
 * both inputs hold text. Requesting a code sends a signed request; on success the handler counts
 * down, and the code button stays disabled until the count ends. Login sends a signed request with
 * device push details and saves the response, and then nextToActivity picks the next screen from
 * stored profile values.
 */
package com.zenroro.beautifullove.login;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obnotia.mylibrary.base.BaseActivity;
import com.obnotia.mylibrary.basebean.BaseResponse;
import com.obnotia.mylibrary.callback.DialogCallback;
import com.obnotia.mylibrary.commonutils.AppUtils;
import com.obnotia.mylibrary.commonutils.LogUtils;
import com.obnotia.mylibrary.commonutils.RegisterUtils;
import com.obnotia.mylibrary.commonutils.SpannableUtils;
import com.obnotia.mylibrary.commonutils.SystemUtil;
import com.obnotia.mylibrary.commonutils.ToastUitl;
import com.obnotia.mylibrary.commonwidget.NormalTitleBar;
import com.obnotia.mylibrary.listener.EditTextListener;
import com.zenroro.beautifullove.R;
import com.zenroro.beautifullove.app.AppDataUtils;
import com.zenroro.beautifullove.common.bean.ParamsSignBean;
import com.zenroro.beautifullove.common.manager.PermissionManager;
import com.zenroro.beautifullove.common.utils.ParamsSignUtils;
import com.zenroro.beautifullove.common.utils.SPUtils;
import com.zenroro.beautifullove.login.bean.GetCodeBean;
import com.zenroro.beautifullove.login.bean.LoginBean;
import com.zenroro.beautifullove.main.ui.MainNewActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoginActivity extends BaseActivity{

	@Bind(R.id.login_title_bar)
	NormalTitleBar titleBar;
	@Bind(R.id.tv_v_code)
	TextView verText;
	@Bind(R.id.edit_phone)
	EditText editPhone;
	@Bind(R.id.phone_delete_image)
	ImageView deleteImage;
	@Bind(R.id.phone_delete_image1)
	ImageView deleteImage1;
	@Bind(R.id.et_v_code)
	EditText etVCode;
	@Bind(R.id.login_text)
	TextView loginText;
	@Bind(R.id.register_bottom_text)
	TextView bottomText;
	private String authCode="获取验证码";
	/**
	 * Each message shows the count before decrementing it, so one run displays 60 down to 0. That
	 * is 61 messages one second apart, and the button comes back about 60 s after the first.
	 */
	private int authCodeTime=60;
	/**
	 * Each message redraws the count and queues the next one a second later. getVerificationCode
	 * starts the chain with an immediate message, and both login success and onDestroy remove
	 * queued messages.
	 */
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			verText.setText(authCodeTime+"秒");
			authCodeTime--;
			// The count is reset to 60 so the next send starts a full countdown. No message is
			// queued here, which ends the chain. Login stays enabled only while both fields are
			// filled (hasPhone && hasCode).
			if (authCodeTime < 0) {
				authCodeTime=60;
				verText.setText("重发验证码");
				verText.setTextColor(getResources().getColor(R.color.color_ff6f60));
				verText.setEnabled(true);
				loginText.setEnabled(hasPhone && hasCode);
			} else {
				handler.sendEmptyMessageDelayed(0, 1000);
			}
		}
	};
	/**
	 * These flags mirror whether each input has text, so the login button is enabled only after
	 * both listeners have reported a non-empty field.
	 */
	private boolean hasPhone = false;
	private boolean hasCode = false;

	PermissionManager permissionManager;
	@Override
	public int getLayoutId() {
		return R.layout.activity_login;
	}

	@Override
	public void initView() {
		titleBar.setLeftImagVisibility(false);
		titleBar.setLineVisibility(View.GONE);
		String text=bottomText.getText().toString();
		// The span runs from the first 《 through the first 》; the +1 includes the closing mark in
		// the colored range.
		SpannableString ss= SpannableUtils.setTextForeground(text,text.indexOf("《"),text.indexOf("》")+1,getResources().getColor(R.color.color_ff6f60));
		bottomText.setText(ss);
		// Losing focus hides the clear icon. Gaining focus shows it only when the trimmed text is
		// non-empty, so a field holding only spaces keeps it hidden.
		editPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
					deleteImage.setVisibility(View.GONE);
				} else {
					if (!TextUtils.isEmpty(editPhone.getText().toString().trim())) {
						deleteImage.setVisibility(View.VISIBLE);
					}
				}
			}
		});
		etVCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
					deleteImage1.setVisibility(View.GONE);
				} else {
					if (!TextUtils.isEmpty(etVCode.getText().toString().trim())) {
						deleteImage1.setVisibility(View.VISIBLE);
					}
				}
			}
		});
		// On every change this updates hasPhone and recomputes the button from both flags, so a
		// phone number alone never enables login. The clear icon follows emptiness here whether or
		// not the field has focus.
		editPhone.addTextChangedListener(new EditTextListener(editPhone) {
			@Override
			public void isEmpty(boolean isEmpty) {
				hasPhone=!isEmpty;
				if(hasPhone&&hasCode){
					loginText.setEnabled(true);
				}else{
					loginText.setEnabled(false);
				}
				if (isEmpty) {
					deleteImage.setVisibility(View.GONE);
				} else {
					deleteImage.setVisibility(View.VISIBLE);
				}
			}
		});
		// Same rule for the code field: it updates hasCode and re-evaluates the button together
		// with hasPhone.
		etVCode.addTextChangedListener(new EditTextListener(etVCode) {
			@Override
			public void isEmpty(boolean isEmpty) {
				hasCode=!isEmpty;
				if(hasPhone&&hasCode){
					loginText.setEnabled(true);
				}else{
					loginText.setEnabled(false);
				}
				if (isEmpty) {
					deleteImage1.setVisibility(View.GONE);
				} else {
					deleteImage1.setVisibility(View.VISIBLE);
				}
			}
		});
		permissionManager = new PermissionManager(this);
		permissionManager.locationPermission();
	}

	@Override
	public void initData() {

	}

	@OnClick(R.id.tv_v_code)
	public void getVerificationCode() {

		// An invalid number sends nothing and leaves the button and countdown untouched.
		if(RegisterUtils.registerPhoneNum(editPhone.getText().toString())){
			Map<String, String> map = new HashMap<>();
			map.put("loginName", editPhone.getText().toString());
			// The sign and timestamp are computed over this map, which is then sent unchanged as
			// the request parameters.
			ParamsSignBean paramsSignBean = ParamsSignUtils.getParamsSign(map);
			OkGo.<BaseResponse<GetCodeBean>>post("https://api.service.example/carvingtime/userMember/getPhoneCode.action")
					.tag(this)
					.params("sign", paramsSignBean.getSignParamsStr())
					.params("timestamp", paramsSignBean.getTime())
					.params(map, true)
					.execute(new DialogCallback<BaseResponse<GetCodeBean>>(this, "获取验证码") {
						@Override
						public void onSuccess(Response<BaseResponse<GetCodeBean>> response) {
							ToastUitl.showLong("验证码发送成功", true);
							verText.setTextColor(getResourcesColor(R.color.color_bcbcc2));
							// The button is disabled before the countdown starts so no second
							// request can be made while it runs; the handler re-enables it once
							// the count drops below zero.
							verText.setEnabled(false);
							handler.sendEmptyMessage(0);
						}
					});
		}
	}

	/**
	 * Clearing a field goes through setText, so the text listeners then update the flags, the
	 * login button and the clear icon.
	 */
	@OnClick({R.id.phone_delete_image, R.id.phone_delete_image1, R.id.login_text, R.id.register_bottom_text})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.phone_delete_image:
				editPhone.setText("");
				break;
			case R.id.phone_delete_image1:
				etVCode.setText("");
				break;
			case R.id.login_text:
				login();
				break;
			case R.id.register_bottom_text:
				Bundle bundle = new Bundle();
				bundle.putString("title", "用户协议");
				bundle.putString("url", "https://api.service.example/carvingtime/html/useragreement.html");
				startActivity(UserAgreementActivity.class, bundle);
				break;
		}
	}

	/**
	 * The button's enabled state is not relied on here: the number is checked again, and an empty
	 * code is rejected with a toast before any request is built.
	 */
	private void login() {
		if(RegisterUtils.registerPhoneNum(editPhone.getText().toString())){
			if(TextUtils.isEmpty(etVCode.getText().toString())){
				ToastUitl.showShort("请输入短信验证码", false);
			}else{
				Map<String, String> map = new HashMap<>();
				map.put("loginName", editPhone.getText().toString());
				map.put("code", etVCode.getText().toString());
				map.put("ostype","android");
				LogUtils.e("手机型号："+SystemUtil.getDeviceBrand());
				// The device brand decides token and model. For the first two brand strings, a
				// token stored under its own key is preferred; if that token is empty, the
				// push_uuid value and a different model string replace it. A third brand string
				// and all others send push_uuid, with the model set to that brand string or to the
				// reported brand.
				if (TextUtils.equals(SystemUtil.getDeviceBrand(),"HUAWEI") ||  TextUtils.equals(SystemUtil.getDeviceBrand(),"HONOR")) {
					String token = SPUtils.getSharedStringData(this, "hua_wei_token");
					map.put("token",token);
					map.put("model", "HUAWEI");
					LogUtils.e("华为token:" + token);
					if (TextUtils.isEmpty(token)) {
						map.put("token", SPUtils.getSharedStringData(mContext, "push_uuid"));
						map.put("model","金立");
					}
				}else if(TextUtils.equals(SystemUtil.getDeviceBrand(),"XIAOMI")){
					map.put("token", SPUtils.getSharedStringData(mContext, "push_uuid"));
					map.put("model", "XIAOMI");
				}else{
					map.put("token", SPUtils.getSharedStringData(mContext, "push_uuid"));
					map.put("model", SystemUtil.getDeviceBrand());
				}
				// The version is added before signing, so it is covered by the signature like the
				// other map entries.
				map.put("version", AppUtils.getVersionName(mContext));
				ParamsSignBean paramsSignBean = ParamsSignUtils.getParamsSign(map);
				PostRequest<BaseResponse<LoginBean>> postRequest = OkGo.<BaseResponse<LoginBean>>post("https://api.service.example/carvingtime/userMember/userLogin.action")
						.tag(this)
						.params("sign", paramsSignBean.getSignParamsStr())
						.params("timestamp", paramsSignBean.getTime());
				// The signature is computed on the raw token; only the sent value is URL-encoded
				String token = map.get("token");
				try {
					map.put("token", URLEncoder.encode(token, "utf-8"));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				postRequest.params(map, true)
						.execute(new DialogCallback<BaseResponse<LoginBean>>(this, "登录中") {
							@Override
							public void onSuccess(Response<BaseResponse<LoginBean>> response) {
								// Queued countdown messages are dropped before leaving the screen.
								handler.removeMessages(0);
								LoginBean loginBean = response.body().data;
								// nextToActivity decides from stored preferences, so the response
								// is saved before the next screen is chosen.
								spSave(loginBean);
								nextToActivity();
							}
						});
			}
		}
	}

	/**
	 * 登录成功进入下一步
	 */
	public void nextToActivity() {
		// Stored profile values are checked in order. No birthday leads to the
		// personal-information screen. Fewer than two photos leads to avatar upload. No height
		// leads to the other-info screen. Otherwise the main screen opens. For example, a stored
		// birthday with one photo opens UploadAvatarActivity.
		if (TextUtils.isEmpty(SPUtils.getSharedStringData(this, "userBirthday"))) {
			startActivity(PersonalInformationActivity.class);
		} else {
			// Gson returns null for a null JSON string, so missing photo data takes the same path
			// as an empty or one-photo list.
			List<LoginBean.PhotoBean> photoBeens = new Gson().fromJson(SPUtils.getSharedStringData(this, "userPhotos"), new TypeToken<List<LoginBean.PhotoBean>>() {
			}.getType());
			if (photoBeens == null || photoBeens.size() < 2) {
				Bundle bundle = new Bundle();
				// userSex must parse as an integer here, or parseInt throws before the next screen
				// starts.
				bundle.putInt("sex", Integer.parseInt(SPUtils.getSharedStringData(this, "userSex")));
				bundle.putString("userName", SPUtils.getSharedStringData(this, "userName"));
				bundle.putString("birthday", SPUtils.getSharedStringData(this, "userBirthday"));
				startActivity(UploadAvatarActivity.class, bundle);
			} else {
				if (TextUtils.isEmpty(SPUtils.getSharedStringData(mContext, "userHeight"))) {
					Bundle bundle = new Bundle();
					bundle.putInt("sex", Integer.parseInt(SPUtils.getSharedStringData(this, "userSex")));
					bundle.putString("userName", SPUtils.getSharedStringData(this, "userName"));
					bundle.putString("birthday", SPUtils.getSharedStringData(this, "userBirthday"));
					startActivity(OtherUserInfoActivity.class, bundle);
				} else {
					startActivity(MainNewActivity.class);
				}
			}

		}
	}

	private void spSave(LoginBean loginBean) {
		AppDataUtils.saveSp(this, loginBean);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				// Back moves the task to the background instead of finishing this screen.
				// Other keys (volume) keep their usual handling.
				moveTaskToBack(true);
				return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removing every queued message stops the countdown from touching the views of a destroyed
		// activity.
		handler.removeCallbacksAndMessages(null);
	}
}
