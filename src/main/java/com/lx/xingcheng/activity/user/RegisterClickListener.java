/*
 * Routes clicks on the registration screen by view id: sending a code, going back, submitting the
 * form, and opening the user agreement.
 */
package com.lx.xingcheng.activity.user;

import android.content.Intent;
import android.view.View;

import com.lx.xingcheng.R;

/**
 * 事件监听
 */

class RegisterClickListener implements View.OnClickListener {
    final RegisterActivity activity;

    RegisterClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.userReg_send:
                // 发送验证码
                if (activity.checkPhone()) {
                    activity.showLoading("");
                    activity.sendCode();
                }
                break;
            case R.id.userReg_back:
                // 返回
                activity.finish();
                break;
            case R.id.userReg_commoit:
                // Submission runs only after checkForm returns true, and the loading indicator is
                // shown first.
                if (activity.checkForm()) {
                    activity.showLoading("");
                    activity.register();
                }
                break;
            case R.id.userReg_agreement:
                //用户协议
                Intent intent = new Intent(activity, UserAgreementActivity.class);
                activity.startActivity(intent);
            default:
                break;
        }
    }
}
