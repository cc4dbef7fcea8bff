/*
 * Applies request outcomes for the provider home page on the thread that owns this handler's
 * looper, updating the follow flag, the follow button icon, the loading indicator and toasts.
 * Callbacks post numeric codes to the static handler instead of touching views. This class looks
 * up the live activity when each message is delivered.
 */
package com.lx.xingcheng.activity.provider;

import android.os.Handler;
import android.os.Message;

import com.lx.xingcheng.R;

/**
 * @Filename : com.lx.xingcheng.activity.provider.ProviderHomePageHandler
 */
class ProviderHomePageHandler extends Handler {
    ProviderHomePageActivity activity;

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // When activityRef.get() returns null, the message is dropped, so replies that arrive with
        // no activity held change nothing.
        if (ProviderHomePageActivity.activityRef.get() == null) {
            return;
        }
        activity = ProviderHomePageActivity.activityRef.get();
        switch (msg.what) {
            // 100/101: follow state loaded, 102-104: follow result, 105/106: unfollow result
            case 100:
                // Codes 100 and 101 only set state and icon; unlike the result codes, they do not
                // call dismissLoading.
                activity.isFollowed = true;
                activity.attentionButton.setImageResource(R.drawable.shoucang1_btn_selector);
                break;
            case 101:
                activity.isFollowed = false;
                activity.attentionButton.setImageResource(R.drawable.shoucang_btn_selector);
                break;
            case 102:
                activity.isFollowed = true;
                activity.dismissLoading();
                activity.attentionButton.setImageResource(R.drawable.shoucang1_btn_selector);
                activity.showToast("");
                break;
            case 103:
                activity.dismissLoading();
                // msg.obj must be non-null here; both error callbacks put the server's error text
                // in it for codes 103 and 106.
                activity.showToast(msg.obj.toString());
                break;
            case 104:
                activity.dismissLoading();
                activity.showToast("");
                break;
            case 105:
                activity.isFollowed = false;
                activity.dismissLoading();
                activity.attentionButton.setImageResource(R.drawable.shoucang_btn_selector);
                activity.showToast("取消关注成功");
                break;
            case 106:
                activity.dismissLoading();
                activity.showToast(msg.obj.toString());
                break;
            default:
        }
    }
}
