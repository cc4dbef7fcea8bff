/*
 * Resets a password by SMS code, with one click handler routing the back, send-code and submit
 * views. Sending a code checks only the mobile number, then shows loading and posts the number to
 * /sms/forgetPwd. Submitting runs the full form check, which reads the mobile again, then posts
 * the mobile, the processed new password and the code to /user/updatePwd. Both requests go through
 * sendRequest, the static handler can reach the screen through activityRef, and the countdown
 * Runnable is built from this activity.
 */
package com.lx.xingcheng.activity.user;

import com.lx.xingcheng.http.HttpUtil;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.lx.xingcheng.R;
import com.lx.xingcheng.base.MyFragmentActivity;
import com.lx.xingcheng.utils.FormValidator;
import com.lx.xingcheng.utils.Md5Utils;

import java.lang.ref.WeakReference;

/**
 * 忘记密码
 *
 */
public class ForgetPasswordActivity extends MyFragmentActivity implements View.OnClickListener {

	private RelativeLayout backLayout;
	private TextView submitView;
	TextView sendCodeView;
	
	private EditText mobileEdit;
	private String mobile;
	private EditText codeEdit;
	private String code;
	private EditText passwordEdit;
	private String newPassword;
	
	static WeakReference<ForgetPasswordActivity> activityRef; 
	
	/**
	 * Package-visible so that collaborator classes can read and change it; nothing in this class
	 * reads or writes it.
	 */
	int codeState;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.forgetpassword);
		activityRef = new WeakReference<>(this);
		initViews();
		setListeners();
	}

	private void initViews() {
		backLayout = (RelativeLayout) findViewById(R.id.forget_back);
		mobileEdit = (EditText) findViewById(R.id.forget_mobile);
		codeEdit = (EditText) findViewById(R.id.forget_code);
		passwordEdit = (EditText) findViewById(R.id.forget_password);
		submitView = (TextView) findViewById(R.id.forget_commoit);
		sendCodeView = (TextView) findViewById(R.id.forget_send);
	}
	
	private void setListeners() {
		backLayout.setOnClickListener(this);
		submitView.setOnClickListener(this);
		sendCodeView.setOnClickListener(this);
	}

	/**
	 * 提交重置密码请求
	 */
	private void submitReset() {
		RequestParams params = new RequestParams();
		params.put("usersphone", mobile);
		params.put("password", Md5Utils.md5(newPassword));
		// String.valueOf on a String returns the same text; only a null value would become "null".
		params.put("code", String.valueOf(code));
		sendRequest(new ForgetPasswordResetRequest(this, params, HttpUtil.SERVER + "/user/updatePwd"), 0);
	}
	
	/**
	 * 验证新密码格式和验证码
	 */
	private boolean validatePasswordForm() {
		// The mobile number is checked first, so a bad number shows only that error even when the
		// password and code are also wrong.
		if (!validateMobile()) {
			return false;
		}
		newPassword = passwordEdit.getText().toString();
		// The password must be 6 to 20 characters inclusive: "abc12" (5) fails and "abc123" (6)
		// passes.
		if (newPassword == null || newPassword.length() < 6 || newPassword.length() > 20) {
			showToast("密码不合格");
			return false;
		}
		code = codeEdit.getText().toString();
		// The code must be exactly 4 characters, and its content is not checked, so "12ab" passes
		// here.
		if (code == null || code.length() != 4) {
			showToast("验证码错误");
			return false;
		}		
		return true;
	}
	
	/**
	 * 请求发送验证码：/sms/forgetPwd
	 */
	private void requestSmsCode() {
		RequestParams params = new RequestParams();
		params.put("mobile", mobile);
		sendRequest(new ForgetPasswordSmsRequest(this, params, HttpUtil.SERVER + "/sms/forgetPwd"), 0);
	}
	
	/**
	 * 验证手机号码是否可用
	 */
	private boolean validateMobile() {
		mobile = mobileEdit.getText().toString();
		if (!FormValidator.isMobileNumber(mobile)) {
			showToast("号码格式不对");
			return false;
		} else {
			return true;
		}
	}

	static Handler handler = new ForgetPasswordHandler(); 
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.forget_back:
				finish();
				break;
			case R.id.forget_send:
				if (validateMobile()) {
					// Loading is shown only after validation passes, so a failed check produces
					// just a toast.
					showLoading("");
					requestSmsCode();
				}
				break;
			case R.id.forget_commoit:
				if (validatePasswordForm()) {
					showLoading("");
					submitReset();
				}
				break;
		}
	}
	
	/**
	 * 验证码计时任务
	 */
	Runnable timerTask = new ForgetPasswordTimerTask(this);
	
}
