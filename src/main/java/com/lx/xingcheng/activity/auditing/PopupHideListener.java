/*
 * Dismisses the examples popup and hides its shade only when the popup exists and is showing;
 * otherwise the click has no effect.
 */
package com.lx.xingcheng.activity.auditing;

import android.view.View;

class PopupHideListener implements View.OnClickListener {
	final AuditingAcitiivty activity;

	PopupHideListener(AuditingAcitiivty activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.examplesPopup != null && activity.examplesPopup.isShowing()) {
			activity.examplesPopup.dismiss();
			activity.shadeLayout.setVisibility(View.GONE);
		}
	}
}
