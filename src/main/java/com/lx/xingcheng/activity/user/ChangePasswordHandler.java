/*
 * Applies change-password results after fetching the screen from activityRef, and ignores the
 * message if that is null. Each known code dismisses the loading dialog first; 1 then finishes the
 * screen, while 2 and 3 keep it open with a toast.
 */
package com.lx.xingcheng.activity.user;

import android.os.Handler;
import android.os.Message;

/**
 * 修改密码的Handler
 */
class ChangePasswordHandler extends Handler {
    ChangePasswordActivity activity;

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (ChangePasswordActivity.activityRef.get() == null) return;
        activity = ChangePasswordActivity.activityRef.get();
        switch (msg.what) {
            case 1:
                activity.dismissLoading();
                activity.showToast("密码修改成功");
                activity.finish();
                break;
            case 2:
                activity.dismissLoading();
                activity.showToast((String) msg.obj);
                break;
            case 3:
                activity.dismissLoading();
                activity.showToast("网络异常");
                break;
        }
    }
}
