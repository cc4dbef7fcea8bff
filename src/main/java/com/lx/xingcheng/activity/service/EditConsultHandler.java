/*
 * Handler that shows the results of SaveConsultTask and RemoveConsultTask on the edit screen,
 * closing the screen after either success.
 */
package com.lx.xingcheng.activity.service;

import android.os.Handler;
import android.os.Message;

// 1 保存成功；2 下架成功；3 服务器返回错误（obj为消息）；4 网络失败
class EditConsultHandler extends Handler {

	final EditConsultActivity activity;

	EditConsultHandler(EditConsultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// The dialog is dismissed before the switch, so it closes for every code, including
		// unknown ones.
		activity.loadingDialog.dismiss();
		switch (msg.what) {
		case 1:
			activity.showToast("保存成功");
			activity.finish();
			break;
		case 2:
			activity.showToast("下架成功");
			activity.finish();
			break;
		case 3:
			activity.showToast((String) msg.obj);
			break;
		case 4:
			activity.showToast("网络连接失败");
			break;
		}
	}
}
