/*
 * Relays the alarm broadcast to the service. When the action matches, it starts the service action
 * inside this app's package and passes the alarm id in "_id", which is 0 when the extra is absent.
 */
package com.lx.xingcheng.activity.alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AlarmReceiver extends BroadcastReceiver{

	@Override
	public void onReceive(Context context, Intent intent) {
		if(intent.getAction().equals("com.lx.yunque.alarm.broadcast.action")){
			int id = intent.getIntExtra("_id", 0);
			//启动服务
			Intent i = new Intent("com.lx.yunque.alarm.service.action").setPackage(context.getPackageName());
			i.putExtra("_id", id);
			context.startService(i);
		}
	}

}
