/*
 * A login screen whose click handler either finishes, opens registration or password reset, or
 * validates the input and logs in. Login shows loading and posts the mobile number and the
 * processed password to /user/login. uploadCoordinates and loadProvider both read the user field,
 * which only code outside this class assigns, so it has to be set before either runs.
 * uploadCoordinates sends the location only when the application reports the city ready.
 * loadProvider clears the application's provider state before asking the server for the user's
 * provider record.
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
import com.lx.xingcheng.application.MyApplication;
import com.lx.xingcheng.base.MyFragmentActivity;
import com.lx.xingcheng.eim.xmpp.XmppConnectionManager;
import com.lx.xingcheng.entity.YProvider;
import com.lx.xingcheng.entity.YUser;
import com.lx.xingcheng.utils.Md5Utils;

import java.lang.ref.WeakReference;

/**
 * 登录
 *
 */
public class LoginActivity extends MyFragmentActivity implements View.OnClickListener {

	private RelativeLayout backLayout;   // 返回按钮
	private TextView registerView;       // 注册
	private TextView forgetPasswordView; // 忘记密码
	
	private TextView loginView;          // 登录
	private EditText mobileEdit;         // 输入的手机号码控件
	private String mobile;               // 输入的手机号码
	private EditText passwordEdit;       // 输入的密码编辑框控件
	private String password;             // 输入的密码 
	
	/**
	 * A static weak reference lets the static LoginHandler reach the newest screen without keeping
	 * it in memory.
	 */
	static WeakReference<LoginActivity> activityRef; 
	/**
	 * uploadCoordinates and loadProvider dereference this field, so calling either while it is
	 * still null throws a NullPointerException.
	 */
	YUser user;    // 登录返回的用户
	MyApplication app;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_activity);
		activityRef = new WeakReference<>(this);
		app = (MyApplication)getApplication();
		initViews();
		setListeners();
	}

	private void initViews() {
		backLayout = (RelativeLayout) findViewById(R.id.userLogin_back);
		registerView = (TextView) findViewById(R.id.userLogin_reg);
		forgetPasswordView = (TextView) findViewById(R.id.button_login_forgetPassword);
		loginView = (TextView) findViewById(R.id.button_login);
		
		mobileEdit = (EditText) findViewById(R.id.userLogin_mobile);  
		passwordEdit = (EditText)findViewById(R.id.userLogin_password);
	}
	
	private void setListeners() {
		backLayout.setOnClickListener(this);
		registerView.setOnClickListener(this);
		forgetPasswordView.setOnClickListener(this);
		loginView.setOnClickListener(this);
	}

	/**
	 * 处理登录返回的后台任务
	 */
	static Handler handler = new LoginHandler(); 
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.userLogin_back:
				finish();
				break;
			case R.id.userLogin_reg:
				openActivity(RegisterActivity.class);
				break;
			case R.id.button_login_forgetPassword:
				openActivity(ForgetPasswordActivity.class);
				break;
			case R.id.button_login:
				if (validateInput()) {
					showLoading("");
					login();
				}
				break;
		}
	}
	
	/**
	 * 验证用户输入的手机号和密码是否可用
	 * @return 可用返回true，否则返回false
	 */
	private boolean validateInput() {
		mobile = mobileEdit.getText().toString();
		password = passwordEdit.getText().toString();
		// Only the password length is checked (6 to 20 characters); the mobile text is sent as
		// typed, even if it is empty.
		if (password == null || password.length() < 6 || password.length() > 20) {
			showToast("密码错误");
			return false;
		} else {
			return true;
		}
	}
	
	/**
	 * 请求登录：/user/login，用户输入正确才能使用
	 */
	private void login() {
		String url = HttpUtil.SERVER + "/user/login";
		RequestParams params = new RequestParams();
		params.put("usersphone", mobile);
		params.put("password", Md5Utils.md5(password));
		sendRequest(new LoginRequest(this, params, url), 0);
	}

	/**
	 * 发送位置坐标到服务器
	 */
	final void uploadCoordinates() {
		app = (MyApplication) getApplication();
		// When the city is not ready, the method returns without sending anything.
		if (app.isCityReady()) {
			String url = HttpUtil.SERVER + "/user/updatecoordinatesbyusid";
			RequestParams params = new RequestParams();
			params.put("userid", ""+user.getId());
			// The password comes from the returned user object, not from the text the user typed.
			params.put("password", user.getPassword());
			params.put("latitude", String.valueOf(app.getLongitude()));
			params.put("longitude",String.valueOf(app.getLatitude()));
			sendRequest(new LoginLogHandler(this, params, url), 0);
		}
	}

	/**
	 * 加载服务提供者
	 */
	final void loadProvider() {
		// The provider flag and provider object are reset before the request, so if no response
		// restores them, the user stays marked as not a provider.
		app.setProviderUser(false);
		app.setProvider((YProvider) null);
		String url = HttpUtil.SERVER + "/user/findprobyuser";
		RequestParams params = new RequestParams();
		params.put("userid", ""+user.getId());
		params.put("password", user.getPassword());
		sendRequest(new LoginResponseHandler(this, params, url), 0);
	}

	final void logoutIm() {
		XmppConnectionManager xmppManager = XmppConnectionManager.getInstance();
		// The asynchronous connection gets the application context, which outlives this activity.
		xmppManager.connectAsync(getApplicationContext());
	}
}
