/*
 * Shows all stored alarms and switches single alarms on or off. onResume reloads the list from
 * AlarmDao each time, so changes made on the edit screen appear after returning. setAlarmEnabled
 * writes repeat "1" or "2" to the record, then schedules or cancels its broadcast using the same
 * request code and intent as AlarmEditActivity.
 */
package com.lx.xingcheng.activity.alarm;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;

import com.lx.xingcheng.R;
import com.lx.xingcheng.adapter.AlarmAdapter;
import com.lx.xingcheng.db.AlarmDao;
import com.lx.xingcheng.entity.Reminder;

import java.util.ArrayList;
import java.util.Calendar;

public class AlarmListActivity extends Activity {
	private ListView alarmListView;
	private AlarmAdapter alarmAdapter;
	private AlarmDao alarmDao;
	private ArrayList<Reminder> alarms;
	private ImageView backButton, addButton;
	private AlarmManager alarmManager;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_alerm);
		alarmDao = new AlarmDao(this);
		alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
		findViews();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		loadAlarms();
	}
	
	private void findViews(){
		backButton = (ImageView) findViewById(R.id.alarm_return);
		addButton = (ImageView) findViewById(R.id.alerm_add);
		alarmListView = (ListView) findViewById(R.id.alarm_listview);
		backButton.setOnClickListener(new AlarmListBackListener(this));
		addButton.setOnClickListener(new AlarmAddClickListener(this));
	}
	
	private void loadAlarms(){
		// A new adapter is built on every resume rather than refreshing the old one.
		alarms = alarmDao.getAllAlarms();
		alarmAdapter = new AlarmAdapter(this, alarms);
		alarmListView.setAdapter(alarmAdapter);
	}
	
	/**
	 * "1" marks the alarm enabled, matching the check in AlarmEditActivity.showAlarm, and "2"
	 * marks it disabled. The record is written back before scheduling because scheduleAlarm reads
	 * it from the DAO.
	 */
	public void setAlarmEnabled(int id, boolean enabled) {
		if (enabled) {
			Reminder alarm = alarmDao.getAlarm(id);
			alarm.setRepeat("1");
			alarmDao.replaceAlarm(alarm);
			scheduleAlarm(id);
		} else {
			Reminder alarm = alarmDao.getAlarm(id);
			alarm.setRepeat("2");
			alarmDao.replaceAlarm(alarm);
			cancelAlarm(id);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(alarmDao != null){
			alarmDao.close();
		}
	}
	
	/**
	 * Computes the trigger time the same way as AlarmEditActivity.scheduleAlarm.
	 * FLAG_CANCEL_CURRENT replaces any existing PendingIntent for this id instead of updating its
	 * extras.
	 */
	private void scheduleAlarm(int id) {
		Calendar now = Calendar.getInstance();
		Reminder alarm = alarmDao.getAlarm(id);
		String[] time = alarm.getTime().split(":");
		int hour = Integer.parseInt(time[0]);
		int minute = Integer.parseInt(time[1]);
		String[] date = null;
		String disableDate = alarm.getNote();
		if (!disableDate.equals("")) {
			date = disableDate.split(" ")[0].split("-");
			now.set(Calendar.YEAR, Integer.parseInt(date[0]));
			now.set(Calendar.MONTH, Integer.parseInt(date[1]) - 1);
			now.set(Calendar.DAY_OF_MONTH, Integer.parseInt(date[2]));
		} else {
			now.setTimeInMillis(System.currentTimeMillis());
		}
		now.set(Calendar.HOUR_OF_DAY, hour);
		now.set(Calendar.MINUTE, minute);
		now.set(Calendar.SECOND, 0);
		Intent intent = new Intent("com.lx.yunque.alarm.broadcast.action").setPackage(getPackageName());
		intent.putExtra("_id", id);
		PendingIntent sender = PendingIntent.getBroadcast(this, id, intent,
				PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		String cycle = alarm.getRingtone();
		// A time already past is moved one day forward. Only "响铃一次" is a one-shot alarm; every
		// other cycle repeats daily.
		if (now.getTimeInMillis() < System.currentTimeMillis()) {
			if (cycle.equals("响铃一次")) {
				alarmManager.set(AlarmManager.RTC_WAKEUP, now
						.getTimeInMillis() + AlarmManager.INTERVAL_DAY, sender);
			} else {
				alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, now
						.getTimeInMillis() + AlarmManager.INTERVAL_DAY,
						AlarmManager.INTERVAL_DAY, sender);
			}
		} else {
			if (cycle.equals("响铃一次")) {
				alarmManager.set(AlarmManager.RTC_WAKEUP,
						now.getTimeInMillis(), sender);
			} else {
				alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
						now.getTimeInMillis(), AlarmManager.INTERVAL_DAY, sender);
			}
		}
	}
	/**
	 * Matching action, extra and request code make this find the PendingIntent that scheduleAlarm
	 * created.
	 */
	private void cancelAlarm(int id) {
		Intent intent = new Intent("com.lx.yunque.alarm.broadcast.action").setPackage(getPackageName());
		intent.putExtra("_id", id);
		PendingIntent sender = PendingIntent.getBroadcast(this, id, intent,
				PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		sender.cancel();
	}
	
}
