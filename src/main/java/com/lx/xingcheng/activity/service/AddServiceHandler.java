/*
 * Turns result codes into updates on the add-service screen, which it fetches from a static weak
 * reference on every message, so messages that arrive after the screen is gone are dropped.
 */
package com.lx.xingcheng.activity.service;

import android.os.Handler;
import android.os.Message;

class AddServiceHandler extends Handler {
	
	AddServiceActivity activity;
	
	@Override
	public void handleMessage(Message msg) {
		
		if (AddServiceActivity.activityRef.get() != null) {
			activity = AddServiceActivity.activityRef.get();
		} else {
			return; // 获取不到引用，不处理消息
		}
		
		switch (msg.what) {
		
		// Code 1 ends the flow by leaving the screen; codes 2 and 3 keep it open and show a toast.
		case 1:
			activity.dismissLoading();
			activity.finish();
			break;
			
		case 2:
			activity.dismissLoading();
			activity.showToast((String) msg.obj);
			break;
			
		case 3:
			activity.dismissLoading();
			activity.showToast("");
		}
	}
}
