package com.lx.xingcheng.activity.topic;

import android.view.View;

/**
 * Copies the title, content and chosen place into the activity, then submits when title and
 * content are filled in.
 */
class PublishSubmitClickListener implements View.OnClickListener {
	final PubilishTopicActivity activity;

	PublishSubmitClickListener(PubilishTopicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.title = activity.titleEdit.getText().toString();
		activity.content = activity.contentEdit.getText().toString();
		activity.location = activity.placeText.getText().toString();
		if (activity.title.trim().length() <= 0) {
			activity.showToast("请输入标题");
		} else if (activity.content.trim().length() <= 0) {
			activity.showToast("请输入内容");
		} else {
			activity.submitTopic();
		}
	}
}
