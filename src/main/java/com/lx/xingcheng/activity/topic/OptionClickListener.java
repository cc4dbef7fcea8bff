/*
 * Handles every tap on the report screen. Each of the four reason rows passes its own image to
 * selectOption, and commit shows a loading dialog.
 */
package com.lx.xingcheng.activity.topic;

import android.view.View;

import com.lx.xingcheng.R;
import com.lx.xingcheng.view.LoadingDialogFactory;

/**
 * The four reasons mark one choice; commit shows a dialog for a moment, then the screen closes.
 */
class OptionClickListener implements View.OnClickListener {
	final TopicComplaintsActivity activity;

	OptionClickListener(TopicComplaintsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_01:
			activity.selectOption(activity.optionImage1);
			break;
		case R.id.ll_02:
			activity.selectOption(activity.optionImage2);
			break;
		case R.id.ll_03:
			activity.selectOption(activity.optionImage3);
			break;
		case R.id.ll_04:
			activity.selectOption(activity.optionImage4);
			break;
		case R.id.commit:
			// The dialog is stored on the activity because DismissRunnable closes it from there
			// after the 1000 ms delay set below; no request is sent on this path.
			activity.dialog = new LoadingDialogFactory().createLoadingDialog(activity, "正在提交");
			activity.dialog.show();
			activity.handler.postDelayed(activity.dismissRunnable, 1000);
			break;
		default:
			break;
		}
	}
}
