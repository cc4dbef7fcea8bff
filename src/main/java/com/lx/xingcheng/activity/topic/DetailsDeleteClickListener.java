/*
 * Puts a confirmation dialog in front of deleting a topic; the same object listens for the view
 * tap and for the dialog's positive button.
 */
package com.lx.xingcheng.activity.topic;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

/**
 * Asks for confirmation, then deletes the topic.
 */
class DetailsDeleteClickListener implements View.OnClickListener, DialogInterface.OnClickListener {
	final TopicDetailsActivity activity;

	DetailsDeleteClickListener(TopicDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		new AlertDialog.Builder(activity)
				.setMessage("确定删除该话题吗？")
				.setPositiveButton("确定", this)
				.setNegativeButton("取消", null)
				.show();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Only the positive button has this listener, so which is not checked; the cancel button
		// just closes the dialog.
		activity.deleteTopic();
	}
}
