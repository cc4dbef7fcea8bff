/*
 * Reads the comment text, rejects input that is blank after trimming, and otherwise submits the
 * reply.
 */
package com.lx.xingcheng.activity.topic;

import android.view.View;

class CommentSubmitClickListener implements View.OnClickListener {
	final TopicCommentActivity activity;

	CommentSubmitClickListener(TopicCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The stored content is untrimmed; trimming is used only for the emptiness check, so text
		// containing only spaces is refused.
		activity.content = activity.commentEdit.getText().toString();
		if (activity.content.trim().length() <= 0) {
			activity.showToast("请输入回复内容");
		} else {
			activity.submitComment();
		}
	}
}
