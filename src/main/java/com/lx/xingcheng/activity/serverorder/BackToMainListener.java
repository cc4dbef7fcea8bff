/*
 * Click handler that opens MainActivity from the order screen and then finishes that screen, so
 * pressing back from the main screen does not return to it.
 */
package com.lx.xingcheng.activity.serverorder;

import android.content.Intent;
import android.view.View;

import com.lx.xingcheng.activity.main.MainActivity;

class BackToMainListener implements View.OnClickListener {

	final ServerOrderActivity activity;

	BackToMainListener(ServerOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent(this.activity, MainActivity.class);
		this.activity.startActivity(i);
		this.activity.finish();
	}
}
