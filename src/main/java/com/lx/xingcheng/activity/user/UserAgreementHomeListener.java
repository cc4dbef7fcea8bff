/*
 * Starts MainActivity and then finishes the agreement screen, so going back from the main screen
 * does not land on the agreement.
 */
package com.lx.xingcheng.activity.user;

import android.content.Intent;
import android.view.View;

import com.lx.xingcheng.activity.main.MainActivity;

/**
 * 首页
 */

class UserAgreementHomeListener implements View.OnClickListener {

    final UserAgreementActivity activity;

    UserAgreementHomeListener(UserAgreementActivity registerActivity) {
        this.activity = registerActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
