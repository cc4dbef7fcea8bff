/*
 * Registers a new account with a mobile number, a password, an SMS code and a referrer's mobile
 * number. Clicks on the four controls all go to one RegisterClickListener, which calls the
 * package-visible checkPhone, checkForm, sendCode and register. checkPhone is the only method that
 * stores the number, so it must run before sendCode, and register relies on checkForm having
 * filled all four values. retryCount and countdownRunnable are shared with that code for the
 * resend countdown, and the static weak instance and handler let the callbacks reach the live
 * screen.
 */
package com.lx.xingcheng.activity.user;

import com.lx.xingcheng.http.HttpUtil;

import android.graphics.Paint;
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
 * 用户注册页面
 */
public class RegisterActivity extends MyFragmentActivity {

    /**
     * get() returns null once the activity has been collected, so static code that reaches the
     * screen through this field must allow for that.
     */
    static WeakReference<RegisterActivity> instance; // 弱引用，防止activity不能回收
    static Handler handler = new RegisterHandler();

    TextView sendCodeText; // 发送验证码
    private RelativeLayout backLayout; // 返回
    private EditText mobileEdit; // 电话号码
    private EditText passwordEdit; // 密码
    private EditText codeEdit; // 验证码
    private EditText importEdit; // 推荐人
    private TextView agreementText; // 会员使用协议
    private TextView commitText; // 提交注册


    /**
     * Not read or written in this class; the listener, callbacks and countdown runnable share it.
     */
    int retryCount; // 倒计时

    private String mobile; // 用户手机号码
    private String password; // 用户密码
    private String code; // 验证码
    private String importPhone; // 推荐人手机号码

    View.OnClickListener clickListener = new RegisterClickListener(this);

    Runnable countdownRunnable = new RegisterCountdownRunnable(this); // 倒计时器

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_activity);
        instance = new WeakReference<RegisterActivity>(this);
        initViews();
    }

    private void initViews() {
        backLayout = (RelativeLayout) findViewById(R.id.userReg_back);
        mobileEdit = (EditText) findViewById(R.id.userReg_mobile);
        importEdit = (EditText) findViewById(R.id.userReg_import);
        passwordEdit = (EditText) findViewById(R.id.userReg_password);
        codeEdit = (EditText) findViewById(R.id.userReg_code);
        sendCodeText = (TextView) findViewById(R.id.userReg_send);
        agreementText = (TextView) findViewById(R.id.userReg_agreement);
        commitText = (TextView) findViewById(R.id.userReg_commoit);

        backLayout.setOnClickListener(clickListener);
        sendCodeText.setOnClickListener(clickListener);
        commitText.setOnClickListener(clickListener);
        agreementText.setOnClickListener(clickListener);
        // setFlags replaces the paint's whole flag set with just the underline flag.
        agreementText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

    }

    /** 检查电话号码是否合法 */
    final boolean checkPhone() {
        // Stores the number in the mobile field as a side effect, and sendCode and register later
        // read that field.
        mobile = mobileEdit.getText().toString();
        // 手机格式不对
        boolean isValid = FormValidator.isMobileNumber(mobile);
        if (!isValid) {
            showToast("号码格式不对");
            return false;
        }
        return true;
    }

    /** 验证表单是否合法 */
    final boolean checkForm() {
        // Checks stop at the first failure, and each failure shows its own toast, so only one
        // problem is reported at a time.
        if (!checkPhone()) {
            return false;
        }

        password = passwordEdit.getText().toString();

        // 密码长度为6到20位
        if (password == null || password.length() < 6 || password.length() > 20) {
            showToast("密码不合格");
            return false;
        }

        code = codeEdit.getText().toString();

        // 验证码不合法
        if (code == null || code.length() != 4) {
            showToast("验证码错误");
            return false;
        }

        importPhone = importEdit.getText().toString();

        // 推荐人电话号码合法性验证
        if (!FormValidator.isMobileNumber(importPhone)) {
            showToast("推荐人手机格式不正确");
            return false;
        }

        return true;
    }

    /** 发送验证码 */
    final void sendCode() {
        RequestParams params = new RequestParams();
        // The number sent is whatever checkPhone last stored; it is null if checkPhone has not
        // run.
        params.put("mobile", mobile);

        String url = HttpUtil.SERVER + "/sms/reg";
        sendRequest(new RegisterSendCodeCallback(this, params, url),
                0);
    }

    /** 提交用户注册实现 */
    final void register() {

        RequestParams params = new RequestParams();
        params.put("usersphone", mobile);
        // Only the password is hashed with MD5 before sending; the code and the phone numbers are
        // sent as entered.
        params.put("password", Md5Utils.md5(password));
        params.put("code", code + "");
        params.put("importUser", importPhone + "");

        String url = HttpUtil.SERVER + "/user/register";
        // The callback receives the activity, the parameters and the register URL.
        sendRequest(new RegisterSubmitCallback(this, params, url),
                0);
    }
}
