/*
 * Closes the alarm list screen when its back control is clicked.
 */
package com.lx.xingcheng.activity.alarm;

import android.view.View;

// 返回按钮点击事件监听器
class AlarmListBackListener implements View.OnClickListener {
	private final AlarmListActivity activity;
	AlarmListBackListener(AlarmListActivity activity){
		this.activity = activity;
	}
	
	public void onClick(View v) {
		// finish() removes this screen from the back stack.
		activity.finish();
	}

}
