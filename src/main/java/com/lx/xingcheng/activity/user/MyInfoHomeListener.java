/*
 * Goes to MainActivity and then finishes MyInfoActivity, so the profile screen is not left behind
 * it.
 */
package com.lx.xingcheng.activity.user;

import android.content.Intent;
import android.view.View;

import com.lx.xingcheng.activity.main.MainActivity;

/**
 * 首页
 */

class MyInfoHomeListener implements View.OnClickListener {
    final MyInfoActivity activity;

    MyInfoHomeListener(MyInfoActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
