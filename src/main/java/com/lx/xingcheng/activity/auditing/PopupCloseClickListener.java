/*
 * Closes the licence examples popup and its shade when the shade is tapped; does nothing if no
 * popup is open.
 */
package com.lx.xingcheng.activity.auditing;

import android.view.View;

class PopupCloseClickListener implements View.OnClickListener {
	private final AptitudeAcitiivty activity;

	PopupCloseClickListener(AptitudeAcitiivty activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		if (activity.examplesPopup != null && activity.examplesPopup.isShowing()) {
			activity.examplesPopup.dismiss();
			activity.shadeLayout.setVisibility(View.GONE);
		}
	}
}
