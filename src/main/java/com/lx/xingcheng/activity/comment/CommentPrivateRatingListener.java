/*
 * Stores each rating bar change as the activity's integer score. The cast truncates, so a rating
 * of 3.5 becomes 3 and 0.5 becomes 0.
 */
package com.lx.xingcheng.activity.comment;

import android.widget.RatingBar;

class CommentPrivateRatingListener implements RatingBar.OnRatingBarChangeListener {
	final CommentPrivateServiceActivity activity;

	CommentPrivateRatingListener(CommentPrivateServiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
		activity.score = (int) rating;
	}
}
