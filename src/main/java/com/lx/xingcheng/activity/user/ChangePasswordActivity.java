/*
 * A password-change screen: onCreate stores this instance in a static weak reference, then wires a
 * back listener and a submit listener, both built with this activity. updatePassword shows a
 * loading indicator and posts the logged-in user's id plus the old and new passwords, each passed
 * through Md5Utils.md5, via sendRequest. The static handler is shared by every instance and can
 * reach the current screen through activityRef.
 */
package com.lx.xingcheng.activity.user;

import com.lx.xingcheng.http.HttpUtil;

import android.os.Bundle;
import android.os.Handler;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.lx.xingcheng.R;
import com.lx.xingcheng.application.MyApplication;
import com.lx.xingcheng.base.MyFragmentActivity;
import com.lx.xingcheng.utils.Md5Utils;

import java.lang.ref.WeakReference;

/**
 * 修改密码
 *
 */
public class ChangePasswordActivity extends MyFragmentActivity {

	private RelativeLayout backLayout;
	private TextView submitView;
	/**
	 * A weak reference lets the static handler reach the screen without keeping a finished
	 * activity in memory; each onCreate overwrites it, so it points at the newest instance.
	 */
	static WeakReference<ChangePasswordActivity> activityRef;

	
	EditText oldPasswordEdit;
	EditText newPasswordEdit1;
	EditText newPasswordEdit2;
	
	// 数据
	String oldPasswordValue;
	String newPasswordValue;
	String confirmPasswordValue;
	MyApplication app;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_password);
		activityRef = new WeakReference<>(this);
		app=(MyApplication)getApplication();
		initViews();
	}

	private void initViews() {
		backLayout = (RelativeLayout) findViewById(R.id.change_password_back);  
		backLayout.setOnClickListener(new ChangePasswordBackClickListener(this));
		
		oldPasswordEdit = (EditText) findViewById(R.id.change_password_old);
		newPasswordEdit1 = (EditText) findViewById(R.id.change_password_new1);
		newPasswordEdit2 = (EditText) findViewById(R.id.change_password_new2);		
		submitView = (TextView) findViewById(R.id.change_password_ok);
		submitView.setOnClickListener(new ChangePasswordSubmitClickListener(this));
	}

	static Handler handler = new ChangePasswordHandler(); 

	/**
	 * This method reads app.getYUser() and does no input checks, so callers must validate the
	 * fields and only reach it for a logged-in user.
	 */
	void updatePassword(String oldPassword, String newPassword)
	{
		showLoading("");
		String url = HttpUtil.SERVER + "/user/updatepasswo";
		RequestParams params = new RequestParams();
		// Concatenating with "" turns the numeric id into the string that RequestParams takes.
		params.put("userid", ""+app.getYUser().getId());
		params.put("password", Md5Utils.md5(oldPassword));
		params.put("newpasswo", Md5Utils.md5(newPassword));
		sendRequest(new ChangePasswordRequest(this, params, url), 0);
	}
}
