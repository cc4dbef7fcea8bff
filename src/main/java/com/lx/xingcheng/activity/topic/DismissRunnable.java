/*
 * OptionClickListener posts this one second after commit; it closes the submitting dialog and then
 * finishes the report screen.
 */
package com.lx.xingcheng.activity.topic;

class DismissRunnable implements Runnable {
	final TopicComplaintsActivity activity;

	DismissRunnable(TopicComplaintsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.dialog.dismiss();
		activity.finish();
	}
}
