/*
 * Gets the edit-service activity from a reference on each message and shows the network, edit and
 * delete results there. Messages are dropped when the reference is empty. The screen closes after
 * a successful edit or delete.
 */
package com.lx.xingcheng.activity.service;

import android.os.Handler;
import android.os.Message;

// 13 网络失败；14/15 修改成功/失败；16/17 删除成功/失败（obj为服务器消息）
class EditServiceHandler extends Handler {

	EditServiceActivity activity;

	@Override
	public void handleMessage(Message msg) {

		// The activity is looked up again for each message instead of being held, so once the
		// reference is cleared the message is ignored.
		if (EditServiceActivity.instanceRef.get() != null) {
			activity = EditServiceActivity.instanceRef.get();
		} else {
			return;
		}

		switch (msg.what) {
		case 13:
			activity.dismissLoading();
			activity.showToast("网络连接失败");
			break;
		case 14:
			activity.dismissLoading();
			activity.showToast("修改成功");
			activity.finish();
			break;
		case 15:
			activity.dismissLoading();
			// Codes 15 and 17 carry the server's message text in obj and show it as a toast.
			activity.showToast((String) msg.obj);
			break;
		case 16:
			activity.dismissLoading();
			activity.showToast("删除成功");
			activity.finish();
			break;
		case 17:
			activity.dismissLoading();
			activity.showToast((String) msg.obj);
			break;
		}
	}
}
