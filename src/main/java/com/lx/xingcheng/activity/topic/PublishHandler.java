package com.lx.xingcheng.activity.topic;

import android.os.Handler;
import android.os.Message;

/**
 * 1 the topic is published: result 10001 and close; 2 a server error with its text in obj; 3 a
 * network failure.
 */
class PublishHandler extends Handler {
	PubilishTopicActivity activity;

	@Override
	public void handleMessage(Message msg) {
		if (PubilishTopicActivity.activityRef.get() != null) {
			activity = PubilishTopicActivity.activityRef.get();
		} else {
			return;
		}
		activity.dismissLoading();
		switch (msg.what) {
		case 1:
			activity.setResult(10001);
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
