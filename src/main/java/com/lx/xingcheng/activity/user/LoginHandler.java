/*
 * Applies login results after fetching LoginActivity from activityRef, and ignores the message
 * when that is null. Each known code dismisses the loading dialog; success then finishes the
 * screen, while codes 2 and 3 keep it open with a toast.
 */
package com.lx.xingcheng.activity.user;

import android.os.Handler;
import android.os.Message;

/**
 * 处理登录返回的Handler
 */
class LoginHandler extends Handler {
    LoginActivity activity;

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (LoginActivity.activityRef.get() == null) return;
        activity = LoginActivity.activityRef.get();
        switch (msg.what) {
            case 1:
                // 登录完成
                activity.dismissLoading();
                activity.finish();
                break;
            case 2:
                // 登录失败，服务器返回的错误信息
                activity.dismissLoading();
                activity.showToast((String) msg.obj);
                break;
            case 3:
                // 网络异常
                activity.dismissLoading();
                activity.showToast("网络异常");
                break;
        }
    }
}
