/*
 * Closes UserAgreementActivity and returns to whichever screen opened it, such as registration.
 */
package com.lx.xingcheng.activity.user;

import android.view.View;

/**
 * 点击事件监听
 */

class UserAgreementBackListener implements View.OnClickListener {
    final UserAgreementActivity activity;

    UserAgreementBackListener(UserAgreementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
