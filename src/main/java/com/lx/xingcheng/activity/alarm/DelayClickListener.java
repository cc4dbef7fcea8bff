/*
 * Delay button handler: sets "_exit" to false on the shared warn intent, broadcasts it to the
 * receiver that AlarmService registered for that action, then closes the warn window.
 */
package com.lx.xingcheng.activity.alarm;

import android.content.Intent;
import android.view.View;

//推迟
final class DelayClickListener implements View.OnClickListener {
	final AlarmWarnWindowActivity activity;
	private final Intent intent;
	
	DelayClickListener(AlarmWarnWindowActivity updateUI, Intent intent) {
		this.activity = updateUI;
		this.intent = intent;
	}

	@Override
	public void onClick(View v) {
		intent.putExtra("_exit",false);
		activity.sendBroadcast(intent);
		activity.finish();
	}
}
