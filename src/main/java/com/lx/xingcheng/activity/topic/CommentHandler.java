package com.lx.xingcheng.activity.topic;

import android.os.Handler;
import android.os.Message;

/**
 * 1 the reply is sent: result 769 and close; 2 a server error with its text in obj; 3 a network
 * failure.
 */
class CommentHandler extends Handler {
	TopicCommentActivity activity;

	@Override
	public void handleMessage(Message msg) {
		if (TopicCommentActivity.activityRef.get() != null) {
			activity = TopicCommentActivity.activityRef.get();
		} else {
			return;
		}
		switch (msg.what) {
		case 1:
			activity.setResult(769);
			activity.finish();
			break;
		case 2:
			activity.showToast((String) msg.obj);
			break;
		case 3:
			activity.showToast("请检查网络");
			break;
		default:
			break;
		}
	}
}
