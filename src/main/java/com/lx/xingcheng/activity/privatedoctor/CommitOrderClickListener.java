/*
 * Submits the order when the user is logged in and otherwise opens the login screen. The message
 * text is copied into activity.remark before refreshTask starts on a new thread, so the remark is
 * set before the task runs. Each click starts another thread.
 */
package com.lx.xingcheng.activity.privatedoctor;

import android.view.View;

import com.lx.xingcheng.activity.login.Navigator;

class CommitOrderClickListener implements View.OnClickListener {
    final PrivateDoctorCommitOrderActivity activity;

    CommitOrderClickListener(
            PrivateDoctorCommitOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // submit
        if (!activity.application.isLoggedIn()) {
            Navigator.openLoginActivity(activity);
        } else {
        	activity.remark = activity.messageEdit.getText().toString();
            Thread mThread = new Thread(activity.refreshTask);
            mThread.start();
        }
    }
}
