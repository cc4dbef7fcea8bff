/*
 * Stops the ringing alarm on each broadcast; unless the exit extra is set, it also schedules
 * another timer task.
 */
package com.lx.xingcheng.activity.alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class AlarmTickReceiver extends BroadcastReceiver{
	final AlarmService service;
	AlarmTickReceiver(AlarmService service){
		this.service = service;
	}
	
	public void onReceive(Context context, Intent intent) {
		if(intent.getBooleanExtra("_exit", false)){
			service.stopAlarm();
		}else{
			service.stopAlarm();
			// The hour field is parsed and multiplied by 60,000 ms, so "5" gives a delay of 5 * 60
			// * 1000 = 300,000 ms.
			service.timer.schedule(new AlarmTimerTask(this), 
					Long.parseLong(service.hour.toString()) * 60 * 1000);
		}
	}

}
