/*
 * Opens MainActivity and then finishes the consultation edit screen.
 */
package com.lx.xingcheng.activity.service;

import android.content.Intent;
import android.view.View;

import com.lx.xingcheng.activity.main.MainActivity;

class EditConsultTitleClickListener implements View.OnClickListener {

	final EditConsultActivity activity;

	EditConsultTitleClickListener(EditConsultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, MainActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
