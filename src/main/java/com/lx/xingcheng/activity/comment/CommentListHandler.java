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
				activity.dismissProgress();
				activity.adapter.notifyDataSetChanged();
				break;
			case 2:
				activity.dismissProgress();
				String errorInfo = (String) msg.obj;
				activity.showToast(errorInfo);
				break;
			case 3:
				activity.dismissProgress();
				activity.showToast("");
				break;
			default:
				break;
			}
		}
	}
}
