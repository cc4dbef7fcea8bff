/*
 * Negative-button handler of the shelf confirmation dialog; the dialog closes and nothing changes.
 */
package com.lx.xingcheng.adapter;

import android.content.DialogInterface;

class ShelfCancelListener implements DialogInterface.OnClickListener{

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}
}
