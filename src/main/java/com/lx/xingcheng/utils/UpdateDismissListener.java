/*
 * Button on the update prompt that only closes it, starting no download and changing no manager
 * state.
 */
package com.lx.xingcheng.utils;

import android.content.DialogInterface;

class UpdateDismissListener implements DialogInterface.OnClickListener {
	final UpdateManager manager;

	UpdateDismissListener(UpdateManager updateManager) {
		manager = updateManager;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
