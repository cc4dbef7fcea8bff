/*
 * Binds a mobile number to the logged-in account by means of an SMS code. The back, confirm and
 * send-code controls share one UserBindPhoneClickListener. checkMobile stores mobile, which
 * sendCode posts. checkCode runs checkMobile first and also stores code, which bindPhone posts, so
 * each request depends on its check having run. retryCount and countdownRunnable are left to the
 * listener and callbacks for the resend countdown, and the static weak instance and handler let
 * those callbacks find the screen.
 */
package com.lx.xingcheng.activity.user;

import com.lx.xingcheng.http.HttpUtil;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.lx.xingcheng.R;
import com.lx.xingcheng.application.MyApplication;
import com.lx.xingcheng.base.MyFragmentActivity;
import com.lx.xingcheng.utils.FormValidator;

import java.lang.ref.WeakReference;

/**
 * 绑定手机号码
 */
public class UserBindPhoneActivity extends MyFragmentActivity {

    /**
     * get() returns null once the activity has been collected, so static code that reaches the
     * screen through this field must allow for that.
     */
    static WeakReference<UserBindPhoneActivity> instance; // 弱引用，防止activity不能回收
    static Handler handler = new UserBindPhoneHandler();
    MyApplication app;
    
    private EditText mobileEdit; // 电话号码
    private EditText codeEdit; // 验证码
    TextView sendCodeText; // 发送验证码

    private View.OnClickListener clickListener = new UserBindPhoneClickListener(this);
    
    // UI
    private ImageView backImage; // 返回键
    private TextView okText; // 确认绑定

    String mobile; // 电话号码
    private String code; // 验证码

    int retryCount; // 倒计时

    Runnable countdownRunnable = new UserBindPhoneCountdownRunnable(this); // 倒计时器
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_bind_phone);
        instance = new WeakReference<UserBindPhoneActivity>(this);
        // app is set before initViews, and bindPhone later reads the logged-in user through it.
        app = (MyApplication) getApplication();
        
        initViews();
    }

    private void initViews() {
        backImage = (ImageView) findViewById(R.id.user_bind_phone_return);
        okText = (TextView) findViewById(R.id.user_bind_phone_ok);
        mobileEdit = (EditText) findViewById(R.id.userReg_mobile);
        codeEdit = (EditText) findViewById(R.id.userReg_code);
        sendCodeText = (TextView) findViewById(R.id.userReg_send);  

        backImage.setOnClickListener(clickListener);
        okText.setOnClickListener(clickListener);
        sendCodeText.setOnClickListener(clickListener);
        
    }
    
    /** 验证表单是否合法 */
    final boolean checkCode() {
        // The number is read and validated again here, so the number in the field at confirm time
        // is the one that gets bound, even if it was changed after the code was sent.
        if (!checkMobile()) {
            return false;
        }

        code = codeEdit.getText().toString();

        // 验证码不合法
        if (code == null || code.length() != 4) {
            showToast("验证码错误");
            return false;
        }
        
        return true;
    }
    
    /** 检查手机号码 */
    final boolean checkMobile() {
        mobile = mobileEdit.getText().toString();

        // 手机格式不对
        boolean isValid = FormValidator.isMobileNumber(mobile);
        if (!isValid) {
            showToast("号码格式不对");
            return false;
        }

        return true;
    }
    
    /** 发送验证码 */
    final void sendCode() {
        RequestParams params = new RequestParams();
        params.put("mobile", mobile);

        // Uses the same SMS endpoint as registration.
        String url = HttpUtil.SERVER + "/sms/reg";
        sendRequest(new UserBindPhoneSendCodeCallback(this, params, url), 0);
    }
    
    /** 绑定手机号码 */
    final void bindPhone() {
        // 向服务器发送用户“手机号码绑定”的请求
        RequestParams params = new RequestParams();
        // Requires a logged-in user in the application; the id is sent as decimal text.
        params.put("usid", app.getYUser().getId() + ""); // 用户id
        params.put("usersphone", mobile); // 用户手机号码
        params.put("code", code + ""); // 用户验证码

        String url = HttpUtil.SERVER + "/user/bindphone";
        sendRequest(new UserBindPhoneSubmitCallback(this, params, url), 0);
    }
}
