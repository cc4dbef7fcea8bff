/*
 * Dismisses the examples popup and hides its shade without checks, unlike PopupHideListener, which
 * first tests that the popup exists and is showing.
 */
package com.lx.xingcheng.activity.auditing;

import android.view.View;

class PopupCloseListener implements View.OnClickListener {
	final AuditingAcitiivty activity;
	PopupCloseListener(AuditingAcitiivty activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.examplesPopup.dismiss();
		activity.shadeLayout.setVisibility(View.GONE);
	}
}
