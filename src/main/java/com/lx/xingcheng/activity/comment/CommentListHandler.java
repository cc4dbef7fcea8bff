/*
 * Applies CommentListResponseHandler's codes while CommentListActivity is still alive: 1 dismisses
 * loading and refreshes the adapter, 2 shows the error text carried in msg.obj, and 3 shows a
 * fixed toast.
 */
package com.lx.xingcheng.activity.comment;

import android.os.Handler;
import android.os.Message;

class CommentListHandler extends Handler {

	CommentListActivity activity;

	@Override
	public void handleMessage(Message msg) {
		if (CommentListActivity.activityRef.get() != null) {
			activity = CommentListActivity.activityRef.get();
			switch (msg.what) {
			case 1:
				activity.dismissLoading();
				activity.adapter.notifyDataSetChanged();
				break;
			case 2:
				activity.dismissLoading();
				String errorInfo = (String) msg.obj;
				activity.showToast(errorInfo);
				break;
			case 3:
				activity.dismissLoading();
				activity.showToast("");
				break;
			default:
				break;
			}
		}
	}
}
