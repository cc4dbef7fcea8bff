/*
 * Routes clicks on the licence screen by view id. Back closes the screen, the examples text
 * toggles the popup and its shade, the photo area opens the picture chooser, and the submit button
 * checks the input before sending.
 */
package com.lx.xingcheng.activity.auditing;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import com.lx.xingcheng.R;
import com.lx.xingcheng.activity.SelectServicePicActivity;

class AptitudeClickListener implements View.OnClickListener {
	private final AptitudeAcitiivty activity;

	AptitudeClickListener(AptitudeAcitiivty activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.imageView_addservice_back:
			activity.finish();
			break;
		case R.id.textview_examples:
			if (activity.examplesPopup.isShowing()) {
				activity.examplesPopup.dismiss();
				activity.shadeLayout.setVisibility(View.GONE);
			} else {
				activity.examplesPopup.showAtLocation(activity.contentView,
						Gravity.CENTER, 0, 0);
				activity.shadeLayout.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.relativelayout_servicebiz_item_icon4:
			// 选择图片
			intent = new Intent(activity, SelectServicePicActivity.class);
			// Request code 8 must match the case handled in AptitudeAcitiivty.onActivityResult.
			activity.startActivityForResult(intent, 8);
			break;
		case R.id.button_pass2:
			// Trimmed values are stored before the checks, so submitAptitude sends exactly what
			// was validated.
			activity.licenseNum = activity.contentEdit.getText().toString()
					.trim();
			activity.realName = activity.titleEdit.getText().toString().trim();

			// The checks run in this order: photo, then licence number, then name. The first
			// missing value shows a toast and stops the submit.
			if (activity.photoPath == null || activity.photoPath.equals("")) {
				activity.showToast("");
				return;
			}
			if (activity.contentEdit.getText().toString().trim() == null
					|| activity.contentEdit.getText().toString().trim()
							.equals("")) {
				activity.showToast("");
				return;
			}
			if (activity.titleEdit.getText().toString().trim() == null
					|| activity.titleEdit.getText().toString().trim()
							.equals("")) {
				activity.showToast("");
				return;
			}
			// The handler dismisses this loading indicator when a reply message arrives.
			activity.showLoading("");
			activity.submitAptitude();
			break;
		default:
			break;
		}
	}
}
