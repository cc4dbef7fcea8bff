/*
 * Confirm button of the update prompt: closes the prompt, then shows the progress dialog, which
 * also starts the download.
 */
package com.lx.xingcheng.utils;

import android.content.DialogInterface;

class UpdateConfirmListener implements DialogInterface.OnClickListener {
	final UpdateManager manager;

	UpdateConfirmListener(UpdateManager updateManager) {
		manager = updateManager;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		manager.showProgressDialog();
	}
}
