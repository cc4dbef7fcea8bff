/*
 * Closes the publish screen without calling setResult, so the caller does not receive the 10001
 * that a successful publish returns.
 */
package com.lx.xingcheng.activity.topic;

import android.view.View;

class PublishReturnClickListener implements View.OnClickListener {
	final PubilishTopicActivity activity;

	PublishReturnClickListener(PubilishTopicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
