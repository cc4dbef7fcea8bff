/*
 * Turns comment-submit codes into UI actions on the private-service comment screen; any code other
 * than 1, 2 and 3 is ignored.
 */
package com.lx.xingcheng.activity.comment;

import android.os.Handler;
import android.os.Message;

class CommentPrivateServiceHandler extends Handler {
	CommentPrivateServiceActivity activity;

	@Override
	public void handleMessage(Message msg) {
		// The activity is held weakly, so a message that arrives after it has been collected does
		// nothing.
		if (CommentPrivateServiceActivity.activityRef.get() != null) {
			activity = CommentPrivateServiceActivity.activityRef.get();
			switch (msg.what) {
			case 1:
				activity.showToast("评论成功");
				activity.dismissLoading();
				activity.finish();
				break;
			// Code 2 is posted without a loading dialog having been shown, so there is nothing to
			// dismiss here.
			case 2:
				activity.showToast("评论不能为空");
				break;
			case 3:
				activity.showToast("评论失败");
				activity.dismissLoading();
				break;
			default:
				break;
			}
		}
	}
}
