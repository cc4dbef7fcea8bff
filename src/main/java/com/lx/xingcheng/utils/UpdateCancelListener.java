/*
 * Cancel button of the progress dialog: closes it and sets the flag that DownloadTask's loop
 * checks after each chunk.
 */
package com.lx.xingcheng.utils;

import android.content.DialogInterface;

class UpdateCancelListener implements DialogInterface.OnClickListener {
	final UpdateManager manager;

	UpdateCancelListener(UpdateManager updateManager) {
		manager = updateManager;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		manager.cancelled = true;
	}
}
