/*
 * Finishes the change-password screen without a request or a result, so any passwords typed so far
 * are discarded.
 */
package com.lx.xingcheng.activity.user;

import android.view.View;

/**
 * 修改密码页面返回的监听事件
 */
class ChangePasswordBackClickListener implements View.OnClickListener {
    final ChangePasswordActivity activity;

    ChangePasswordBackClickListener(ChangePasswordActivity changePasswordActivity) {
        this.activity = changePasswordActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
