/*
 * Opens UserBindPhoneActivity from the phone screen without finishing it, so going back returns
 * here.
 */
package com.lx.xingcheng.activity.user;

import android.content.Intent;
import android.view.View;

/**
 * 绑定的文字点击事件监听
 */

class UserPhoneBindClickListener implements View.OnClickListener {
    final UserPhoneActivity activity;

    UserPhoneBindClickListener(UserPhoneActivity userPhoneActivity) {
        this.activity = userPhoneActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, UserBindPhoneActivity.class);
        activity.startActivity(intent);
    }
}
