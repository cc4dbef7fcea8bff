package com.lx.xingcheng.activity.topic;

import android.os.Handler;

/**
 * Runs the report screen's delayed close on the main thread.
 */
class ComplaintsHandler extends Handler {
	final TopicComplaintsActivity activity;

	ComplaintsHandler(TopicComplaintsActivity activity) {
		this.activity = activity;
	}
}
