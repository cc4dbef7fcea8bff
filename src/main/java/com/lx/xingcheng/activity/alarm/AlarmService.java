/*
 * Plays an alarm when started with an "_id". onStartCommand loads the alarm through AlarmDao,
 * decides from its cycle text whether today is a ringing day, parses its reminder text and calls
 * playAlarm. playAlarm plays the chosen alarm tone, vibrates and opens AlarmWarnWindowActivity. A
 * receiver registered in onCreate for the warn action, and unregistered in onDestroy, receives the
 * broadcasts sent by the window's buttons. AlarmTimerTask replays playAlarm with the alarm kept in
 * the alarm field.
 */
package com.lx.xingcheng.activity.alarm;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.os.IBinder;
import android.os.Vibrator;

import com.lx.xingcheng.db.AlarmDao;
import com.lx.xingcheng.entity.Reminder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Timer;

/**
 * 闹钟服务
 */
public class AlarmService extends Service{

	private RingtoneManager ringtoneManager; //铃声管理器
	private Vibrator vibrator; //震动
	/**
	 * Sent to the warn window as "_isDelay"; false hides the delay button there.
	 */
	private boolean remindEnabled=false;  //提醒模式
	BroadcastReceiver receiver=new AlarmTickReceiver(this);
	private AlarmDao alarmDb;
	int alarmId=0;
	Reminder alarm; 
	/**
	 * Holds the interval digits parsed from the reminder text.
	 */
	StringBuilder hour;
	Timer timer;
	
	
	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		alarmDb = new AlarmDao(this);
		IntentFilter filter=new IntentFilter(
				"com.lx.yunque.alarm.warn.action");
		registerReceiver(receiver, filter);
		vibrator = (Vibrator)getSystemService(VIBRATOR_SERVICE); //震动
		timer = new Timer();
	}

	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// The system may restart the service with a null intent, and without alarm data there is
		// nothing to play.
		if(intent == null){
			return super.onStartCommand(intent, flags, startId);
		}
		alarmId = intent.getIntExtra("_id", 0);
		alarm=alarmDb.getAlarm(alarmId);
		
		
		String cycle = alarm.getRingtone();
		ArrayList<String> cyclelist = new ArrayList<String>();
		boolean playEveryTime = false;;
		
		if(cycle.equals("法定工作日")){
			cyclelist.add("周一");
			cyclelist.add("周二");
			cyclelist.add("周三");
			cyclelist.add("周四");
			cyclelist.add("周五");
		}else if(cycle.equals("响铃一次")){
			playEveryTime = true;
		}else{
			// Weekdays are read from every second character starting at index 3. An 8-character
			// cycle text gives (8-2)/2 = 3 days, read at indices 3, 5 and 7; characters that match
			// no day are skipped.
			int day = (cycle.length() - 2) / 2;
			for(int i = 0; i < day;i++){
				char s = cycle.charAt(i * 2 + 3);
				if(s == '一'){
					cyclelist.add("周一");
				}else if(s == '二'){
					cyclelist.add("周二");
				}else if(s == '三'){
					cyclelist.add("周三");
				}else if(s == '四'){
					cyclelist.add("周四");
				}else if(s == '五'){
					cyclelist.add("周五");
				}else if(s == '六'){
					cyclelist.add("周六");
				}else if(s == '日'){
					cyclelist.add("周日");
				}
			}
		}
		
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(System.currentTimeMillis());
		// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one maps Sunday to
		// 0 and Saturday to 6.
		int nowDay = c.get(Calendar.DAY_OF_WEEK) - 1;
		String s = "";
		switch (nowDay) {
		case 1:
			s = "周一";
			break;
		case 2:
			s = "周二";
			break;
		case 3:
			s = "周三";
			break;
		case 4:
			s = "周四";
			break;
		case 5:
			s = "周五";
			break;
		case 6:
			s = "周六";
			break;
		case 0:
			s = "周日";
			break;
		default:
			break;
		}
		
		// "响铃一次" rings on any day; otherwise today must be in the cycle list, or nothing plays.
		if(cyclelist.contains(s) || playEveryTime){
			String minute_text = alarm.getReminderMode();
			hour=new StringBuilder();
			StringBuilder minute=new StringBuilder();
			if(minute_text.equals("不提醒")){
				remindEnabled=false;
				//播放闹钟
				playAlarm(alarm);
			}else{
				remindEnabled=true;
				//是否小于10
				String reminder_time[]=minute_text.split(",");
				// The text has the form built by RemindDialogListener. "每隔5分钟,共3次" splits into
				// "每隔5分钟", which has 5 characters and one digit at index 2, and "共3次", which has 3
				// characters and one digit at index 1. A two-digit value lengthens its part by one
				// character.
				if(reminder_time[0].length()==5){   //小于10分钟
					hour.append(reminder_time[0].charAt(2));
				}else{
					hour.append(reminder_time[0].charAt(2)).append(reminder_time[0].charAt(3));
				}
				if(reminder_time[1].length()==3){ //小于10次
					minute.append(reminder_time[1].charAt(1));
				}else{
					minute.append(reminder_time[1].charAt(1)).append(reminder_time[1].charAt(2));
				}
				//播放闹钟
				playAlarm(alarm);
			}
		}
		return super.onStartCommand(intent, flags, startId);
	}

	//播放闹钟
	final void playAlarm(Reminder alarm) {
		System.out.println("play-----------------"+alarmId);
		//根据闹钟铃声播放
		ArrayList<String> ringPaths=new ArrayList<String>();
		String ringid = alarm.getRemark();
		// Stops the tone left from an earlier playAlarm before the manager is replaced.
		if(ringtoneManager!=null){
			ringtoneManager.stopPreviousRingtone();
		}
		ringtoneManager=new RingtoneManager(this);
		ringtoneManager.setType(RingtoneManager.TYPE_ALARM);
		Cursor cursor=ringtoneManager.getCursor();
		if(cursor.moveToFirst()){
			do{
				// Column 1 of the RingtoneManager cursor is the tone title, which is compared
				// below with the stored remark.
				String path=cursor.getString(1);
				ringPaths.add(path);
			}while(cursor.moveToNext());
		}
		// Stays 0, the first alarm tone, when no title matches; if several titles match, the last
		// one wins.
		int ringIndex=0;
		for(int i=0;i<ringPaths.size();i++){
			String ringUri = ringPaths.get(i);
			if(ringUri.equals(ringid)){
				ringIndex=i;
			}
		}
		ringtoneManager.getRingtone(ringIndex).play();
		
		//开启震动
		vibrator.vibrate(new long[]{100,400,100,400},0);
		
		//开启弹窗
		Intent i=new Intent(this,AlarmWarnWindowActivity.class);
		// This flag is needed because the activity is started from a service, not from an
		// activity.
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		i.putExtra("_time", alarm.getTime());
		i.putExtra("_isDelay", remindEnabled);
		startActivity(i);
		cursor.close();
	}
	
	//停止闹钟
	final void stopAlarm(){
		// The manager exists only after a playAlarm call; before that nothing is sounding.
		if(ringtoneManager!=null){
			ringtoneManager.stopPreviousRingtone();  //关闭响铃
			vibrator.cancel();    //关闭震动
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		if(alarmDb != null){
			alarmDb.close();
		}
		if (timer != null) {
			timer.cancel(); //停止线程
		}
		stopAlarm();
		// Pairs with the registerReceiver call in onCreate.
		unregisterReceiver(receiver);
	}
	
}
