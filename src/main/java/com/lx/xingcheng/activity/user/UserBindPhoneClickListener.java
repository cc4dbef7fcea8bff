/*
 * Routes clicks on the phone binding screen by view id: going back, binding once checkCode passes,
 * and sending a code once checkMobile passes.
 */
package com.lx.xingcheng.activity.user;

import android.view.View;

import com.lx.xingcheng.R;

/**
 * 点击事件监听
 */

class UserBindPhoneClickListener implements View.OnClickListener {
    final UserBindPhoneActivity activity;

    UserBindPhoneClickListener(UserBindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_bind_phone_return:
                // 返回
                activity.finish();
                break;
            case R.id.user_bind_phone_ok:
                // 下一步
                if (activity.checkCode()) {
                    activity.showLoading("");
                    activity.bindPhone();
                }
                break;
            case R.id.userReg_send:
                // 发送验证码
                if (activity.checkMobile()) {
                    activity.showLoading("");
                    activity.sendCode();
                }
                break;
            default:
                break;
        }
    }
}
