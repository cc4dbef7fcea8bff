/*
 * Opens the alarm edit screen when the add control on the alarm list is clicked.
 */
package com.lx.xingcheng.activity.alarm;

import android.content.Intent;
import android.view.View;

// 添加闹钟的 点击事件监听器
class AlarmAddClickListener implements View.OnClickListener {
	private final AlarmListActivity activity;
	AlarmAddClickListener(AlarmListActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		Intent intent = new Intent(activity, AlarmEditActivity.class);
		intent.putExtra("", 0);
		// Started from the list activity, which stays below the editor on the back stack.
		activity.startActivity(intent);
	}
}
