/*
 * Drives the forgot-password screen from request results and from the countdown. Codes 1 to 4 come
 * from the SMS and reset requests, and 2055 and 2056 come from ForgetPasswordTimerTask. The screen
 * is fetched from activityRef for each message, and the message is ignored when that is null.
 */
package com.lx.xingcheng.activity.user;

import android.os.Handler;
import android.os.Message;

import com.lx.xingcheng.R;

/**
 * 忘记密码的Handler
 */
class ForgetPasswordHandler extends Handler {
    ForgetPasswordActivity activity;

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (ForgetPasswordActivity.activityRef.get() == null) return;
        activity = ForgetPasswordActivity.activityRef.get();
        switch (msg.what) {
            case 1:
                // 验证码已发送，开始倒计时
                activity.dismissLoading();
                activity.sendCodeView.setEnabled(false);
                // codeState is set to 100 before the thread starts because the timer loops while
                // the value is above zero; the button shows "100" and then one less each second.
                activity.codeState = 100;
                activity.sendCodeView.setText(activity.codeState + "");
                new Thread(activity.timerTask).start();
                break;
            case 2:
                activity.dismissLoading();
                activity.showToast((String) msg.obj);
                break;
            case 3:
                activity.dismissLoading();
                activity.showToast("网络异常");
                break;
            case 4:
                // 密码重置成功
                activity.dismissLoading();
                activity.showToast("密码重置成功");
                activity.finish();
                break;
            case 2055:
                // The last tick shows "0", and then 2056 re-enables the button and restores the
                // send-code label.
                activity.sendCodeView.setText(activity.codeState + "");
                break;
            case 2056:
                activity.sendCodeView.setEnabled(true);
                activity.sendCodeView.setText(R.string.account_send_code);
                break;
        }
    }
}
