/*
 * Turns comment-submit codes into UI actions on the service comment screen: 1 shows a success
 * toast, hides loading and closes the screen; 2 only shows a toast; 3 shows a failure toast and
 * hides loading.
 */
package com.lx.xingcheng.activity.comment;

import android.os.Handler;
import android.os.Message;

class CommentServiceHandler extends Handler {
	CommentServiceActivity activity;

	@Override
	public void handleMessage(Message msg) {
		activity = CommentServiceActivity.activityRef.get();
		// A message that arrives after the weakly held activity is gone is dropped.
		if (activity == null) {
			return;
		}
		switch (msg.what) {
		case 1:
			activity.showToast("评论成功");
			activity.dismissLoading();
			activity.finish();
			break;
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
