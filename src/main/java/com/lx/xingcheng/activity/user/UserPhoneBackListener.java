/*
 * Finishes UserPhoneActivity when its back control is tapped.
 */
package com.lx.xingcheng.activity.user;

import android.view.View;

/**
 * 返回的监听事件
 */

class UserPhoneBackListener implements View.OnClickListener {
    final UserPhoneActivity activity;

    UserPhoneBackListener(UserPhoneActivity userPhoneActivity) {
        this.activity = userPhoneActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
