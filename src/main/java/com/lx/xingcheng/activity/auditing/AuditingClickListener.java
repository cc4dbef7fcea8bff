/*
 * Routes clicks on the identity-audit screen: it toggles the examples popup and its shade, closes
 * the screen, opens a picture picker, or validates the form and starts the identity submission.
 */
package com.lx.xingcheng.activity.auditing;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import com.lx.xingcheng.R;
import com.lx.xingcheng.activity.SelectServicePicActivity;

class AuditingClickListener implements View.OnClickListener {
	final AuditingAcitiivty activity;

	AuditingClickListener(AuditingAcitiivty activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.textview_examples:
			// The popup and shadeLayout are switched as a pair here, so the shade is not left
			// visible without the popup or the reverse.
			if (activity.examplesPopup.isShowing()) {
				activity.examplesPopup.dismiss();
				activity.shadeLayout.setVisibility(View.GONE);
			} else {
				activity.examplesPopup.showAtLocation(activity.contentView,
						Gravity.CENTER, 0, 0);
				activity.shadeLayout.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.imageView_addservice_back2:
			activity.finish();
			break;
		case R.id.button_pass:
			// The trimmed values are stored on the activity before validation so that
			// submitIdentity can read them once every check passes.
			activity.idCardNum = activity.contentEdit.getText().toString().trim();
			activity.realName = activity.titleEdit.getText().toString().trim();
			// Checks run in the order photo, contentEdit, then titleEdit. The first empty one
			// shows a toast and breaks out, so no loading dialog appears and nothing is submitted.
			if (activity.photoPath == null || activity.photoPath.equals("")) {
				activity.showToast("");
				break;
			}
			if (activity.contentEdit.getText().toString().trim() == null
					|| activity.contentEdit.getText().toString().trim().equals("")) {
				activity.showToast("");
				break;
			}
			if (activity.titleEdit.getText().toString().trim() == null
					|| activity.titleEdit.getText().toString().trim().equals("")) {
				activity.showToast("");
				break;
			}
			activity.showLoading("");
			activity.submitIdentity();
			break;
		case R.id.relativelayout_servicebiz_item_icon3:
			Intent intent = new Intent(activity, SelectServicePicActivity.class);
			// Request code 8 lets the activity recognise the picture picker's result when it comes
			// back.
			activity.startActivityForResult(intent, 8);
			break;
		default:
			break;
		}
	}
}
