/*
 * Timer task that calls playAlarm again on the service held by the given tick receiver, using that
 * service's current alarm, on the Timer's thread.
 */
package com.lx.xingcheng.activity.alarm;

import java.util.TimerTask;

final class AlarmTimerTask extends TimerTask {
	final AlarmTickReceiver owner;
	AlarmTimerTask(AlarmTickReceiver receiver) {
		this.owner=receiver;
	}
	@Override
	public void run() {
		owner.service.playAlarm(owner.service.alarm);
	}
}
