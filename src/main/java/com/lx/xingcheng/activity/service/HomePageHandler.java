/*
 * Applies follow-state messages to ServiceHomePageActivity through its static reference and
 * ignores them once that is empty. Codes 100 and 101 only set ready and the button icon. Codes 102
 * to 106 also dismiss the loading indicator and show a toast.
 */
package com.lx.xingcheng.activity.service;

import android.os.Handler;
import android.os.Message;

import com.lx.xingcheng.R;

// 100/101 已关注/未关注；102 关注成功；103 关注失败（obj为消息）；104 网络失败；105 取消关注成功；106 取消关注失败（obj为消息）
class HomePageHandler extends Handler {

	ServiceHomePageActivity activity;

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// If the activity reference is empty, the message is dropped before any field is touched.
		if (ServiceHomePageActivity.instance.get() == null) {
			return;
		}
		activity = ServiceHomePageActivity.instance.get();
		switch (msg.what) {
		// The initial status check (100/101) does not dismiss loading, since the follow button
		// never showed a loading indicator for it.
		case 100:
			activity.ready = true;
			activity.keepButton.setImageResource(R.drawable.shoucang1_btn_selector);
			break;
		case 101:
			activity.ready = false;
			activity.keepButton.setImageResource(R.drawable.shoucang_btn_selector);
			break;
		case 102:
			activity.ready = true;
			activity.dismissLoading();
			activity.keepButton.setImageResource(R.drawable.shoucang1_btn_selector);
			activity.showToast("关注成功");
			break;
		case 103:
			activity.dismissLoading();
			// For codes 103 and 106, obj must be non-null because toString is called on it.
			activity.showToast(msg.obj.toString());
			break;
		case 104:
			activity.dismissLoading();
			activity.showToast("网络连接失败");
			break;
		case 105:
			activity.ready = false;
			activity.dismissLoading();
			activity.keepButton.setImageResource(R.drawable.shoucang_btn_selector);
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
