/*
 * Confirms the reminder dialog. A checked box sets delayText to "不提醒"; otherwise delayText is
 * built from defaultEnabled and defaultRepeat. AlarmService later splits this text at the comma to
 * read both numbers back.
 */
package com.lx.xingcheng.activity.alarm;

import android.content.DialogInterface;
import android.widget.CheckBox;

/**提醒Dialog*/
final class RemindDialogListener implements DialogInterface.OnClickListener {
	final AlarmEditActivity activity;
	private final CheckBox checkBox;
	
	RemindDialogListener(AlarmEditActivity activity, CheckBox checkBox) {
		this.activity = activity;
		this.checkBox=checkBox;
	}

	@Override
	//确定按钮监听器
	public void onClick(DialogInterface dialog, int which) {
		//是否选中不提醒
		if(checkBox.isChecked()){
			activity.delayText.setText("不提醒");
		}else{
			// With interval "5" and count "3", this yields "每隔5分钟,共3次".
			activity.delayText.setText("每隔"+ activity.defaultEnabled + "分钟,共" + activity.defaultRepeat +"次");
		}
	}
}
