package com.lx.xingcheng.activity.topic;

import android.view.MotionEvent;
import android.view.View;

/**
 * Lets the multi-line content box scroll its own text: while a finger is on it, the parents may
 * not take the touch over.
 */
class PublishContentTouchListener implements View.OnTouchListener {
	final PubilishTopicActivity activity;

	PublishContentTouchListener(PubilishTopicActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		v.getParent().requestDisallowInterceptTouchEvent(true);
		if (event.getAction() == MotionEvent.ACTION_UP) {
			v.getParent().requestDisallowInterceptTouchEvent(false);
		}
		return false;
	}
}
