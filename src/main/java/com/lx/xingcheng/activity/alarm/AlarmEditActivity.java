/*
 * Edits one stored alarm or creates a new one. onCreate either loads the record whose id arrives
 * in the "id" extra or starts a blank Reminder with the next free id. showAlarm copies the record
 * into the toggle, pickers and text rows, and the show…Dialog methods open pickers whose listeners
 * are built around this activity and its package-visible fields. saveAlarm copies the widgets back
 * into currentAlarm and compares it with a baseline: the loaded original, or a blank Reminder with
 * the same id. It then either asks whether to save or simply finishes. scheduleAlarm and
 * cancelAlarm register or cancel an AlarmManager broadcast keyed by the alarm id.
 */
package com.lx.xingcheng.activity.alarm;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.lx.xingcheng.R;
import com.lx.xingcheng.db.AlarmDao;
import com.lx.xingcheng.entity.Reminder;
import com.lx.xingcheng.view.ScrollerNumberPicker;

import java.util.ArrayList;
import java.util.Calendar;

public class AlarmEditActivity extends Activity {
	
	/**
	 * These boxes are assigned only in showCycleDialog, so they stay null until the cycle dialog
	 * has been opened once. clearCycleSelection needs them set.
	 */
	CheckBox mondayBox,tuesdayBox,wednesdayBox,thursdayBox,fridayBox,saturdayBox,
			 sundayBox,onceBox,holidayBox;
	AlarmDao alarmDao;
	/**
	 * Loaded from the DAO only when editing. saveAlarm compares currentAlarm against it to decide
	 * whether the user changed anything.
	 */
	Reminder originalAlarm;
	boolean editingExisting;
	private AlarmManager alarmManager;
	private ToggleButton enableToggle;
	TextView startText;
	TextView cycleText;
	TextView delayText;
	TextView remindText;
	TextView ringText;
	private ImageView returnButton, okButton;
	private LinearLayout startLayout, cycleLayout, delayLayout, remindLayout,
			ringLayout;
	EditText labelEdit, remarkEdit;
	private ScrollView scrollView;
	private ScrollerNumberPicker hourPicker, minutePicker;
	private Button deleteButton;
	private RingtoneManager ringtoneManager;
	
	/**
	 * The record saveAlarm fills from the widgets. When editing it comes from
	 * originalAlarm.duplicate(); for a new alarm it is a fresh Reminder given id maxId + 1.
	 */
	Reminder currentAlarm;
	/**
	 * Indexed 0 = Monday through 6 = Sunday, in the same order as cycleBoxes. Read by
	 * applyCycleSelection and isCycleEmpty.
	 */
	boolean[] cycleFlags = new boolean[7];
	private CheckBox[] cycleBoxes = new CheckBox[7];
	/**
	 * Set by clearCycleSelection (code 1 sets holidaySelected, any other code sets
	 * weekdaySelected) and cleared again by applyCycleSelection. While either is true,
	 * applyCycleSelection does not re-check the day boxes.
	 */
	boolean holidaySelected = false;
	boolean weekdaySelected = false;
	
	private View.OnClickListener clickListener = new AlarmEditClickListener(this);
	
	private CompoundButton.OnCheckedChangeListener cycleCheckListener = new CycleCheckListener(this);
	private boolean hasChanges;
	
	/**
	 * Two-digit strings as produced by numberRange, joined as "HH:MM" by saveAlarm. showAlarm
	 * overwrites them with the stored time's parts.
	 */
	String hour = "00", minute = "00";
	String pendingText = "";
	String pendingLabel = "";
	String pendingRemark = "";
	
	String defaultEnabled = "1", defaultRepeat = "1";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_alarm_edit);
		alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
		alarmDao = new AlarmDao(this);
		findViews();
		Intent intent = getIntent();
		// A missing extra yields 0, which takes the new-alarm branch below.
		int id = intent.getIntExtra("id", 0);
		
		if(id > 0){
			originalAlarm = alarmDao.getAlarm(id);
			showAlarm(originalAlarm);
			editingExisting = true;
			currentAlarm = originalAlarm.duplicate();
			
		}else{
			// The new alarm's id is one past the highest stored id. It is set after
			// showAlarm, which only reads display fields.
			int maxId = 0;
			for(Reminder stored : alarmDao.getAllAlarms()){
				maxId = Math.max(maxId, stored.getId());
			}
			currentAlarm = new Reminder();
			showAlarm(currentAlarm);
			currentAlarm.setId(maxId + 1);
			editingExisting = false;
		}
	}

	private void findViews() {
		returnButton = (ImageView) findViewById(R.id.alarm_edit_return);
		okButton = (ImageView) findViewById(R.id.alarm_edit_ok);
		enableToggle = (ToggleButton) findViewById(R.id.alarm_edit_toggle);
		labelEdit = (EditText) findViewById(R.id.alarm_edit_edit_lable);
		hourPicker = (ScrollerNumberPicker) findViewById(R.id.alarm_edit_picker_h);
		minutePicker = (ScrollerNumberPicker) findViewById(R.id.alarm_edit_picker_m);
		startLayout = (LinearLayout) findViewById(R.id.alarm_edit_linearlayout_start);
		startText = (TextView) findViewById(R.id.alarm_edit_text_start);
		cycleLayout = (LinearLayout) findViewById(R.id.alarm_edit_lineatlayout_bell_cycle);
		cycleText = (TextView) findViewById(R.id.alarm_edit_text_bell_cycle);
		delayLayout = (LinearLayout) findViewById(R.id.alarm_edit_lineatlayout_bell_delay);
		delayText = (TextView) findViewById(R.id.alarm_edit_text_bell_delay);
		remindLayout = (LinearLayout) findViewById(R.id.alarm_edit_lineatlayout_bell_remind);
		remindText = (TextView) findViewById(R.id.alarm_edit_text_bell_remind);
		ringLayout = (LinearLayout) findViewById(R.id.alarm_edit_lineatlayout_bell_ring);
		ringText = (TextView) findViewById(R.id.alarm_edit_text_bell_ring);
		remarkEdit = (EditText) findViewById(R.id.alarm_edit_edit_beizhu);
		deleteButton = (Button) findViewById(R.id.alarm_edit_button_delete);
		scrollView = (ScrollView) findViewById(R.id.alarm_edit_scrollview);
		 
		startLayout.setOnClickListener(clickListener);
		cycleLayout.setOnClickListener(clickListener);
		delayLayout.setOnClickListener(clickListener);
		remindLayout.setOnClickListener(clickListener);
		ringLayout.setOnClickListener(clickListener);
		returnButton.setOnClickListener(clickListener);
		okButton.setOnClickListener(clickListener);
		deleteButton.setOnClickListener(clickListener);
		
		enableToggle.setChecked(true);
		enableToggle.setOnCheckedChangeListener(new AlarmSwitchListener(this));
		
		hourPicker.setParentScrollView(scrollView);
		minutePicker.setParentScrollView(scrollView);
		// numberRange(0, 24) gives "00".."23", so a picker index equals the hour it shows.
		// showAlarm relies on this when it passes the parsed hour straight to setSelection.
		hourPicker.setValues(numberRange(0, 24));
		minutePicker.setValues(numberRange(0, 60));
		hourPicker.setSelection(0);
		minutePicker.setSelection(0);
		
		hourPicker.setOnNumberSelectedListener(new AlarmHourPickerListener(this));
		minutePicker.setOnNumberSelectedListener(new AlarmMinutePickerListener(this));
	}

	/**
	 * Builds the half-open range [m, n) as strings, zero-padding values below 10. For example (1,
	 * 15) gives "01".."14", and m >= n gives an empty list.
	 */
	private ArrayList<String> numberRange(int m, int n) {
		ArrayList<String> a = new ArrayList<String>();
		for (int i = m; i < n; i++) {
			if (i < 10) {
				a.add("0" + i);
			} else {
				a.add(i + "");
			}
		}
		return a;
	}
	
	/**
	 * getTime() must be digits around a colon. A value without ':' throws
	 * ArrayIndexOutOfBoundsException, and non-digits throw NumberFormatException.
	 */
	private void showAlarm(Reminder alarm) {
		
		// A repeat value of "1" means enabled. AlarmListActivity.setAlarmEnabled stores "1" or
		// "2", and anything other than "1" shows the toggle off.
		if(alarm.getRepeat().equals("1")){
			enableToggle.setChecked(true);
		}else{
			enableToggle.setChecked(false);
		}
		// Field mapping, kept in step with saveAlarm: creator is the label, note the start date,
		// ringtone the cycle text, reminderMode the delay text, advanceMode the remind text,
		// remark the ring title, and message the remark.
		labelEdit.setText(alarm.getCreator());
		String[] time = alarm.getTime().split(":");
		hourPicker.setSelection(Integer.parseInt(time[0]));
		minutePicker.setSelection(Integer.parseInt(time[1]));
		startText.setText(alarm.getNote());
		cycleText.setText(alarm.getRingtone());
		delayText.setText(alarm.getReminderMode());
		remindText.setText(alarm.getAdvanceMode());
		ringText.setText(alarm.getRemark());
		remarkEdit.setText(alarm.getMessage());
		hour = time[0];
		minute = time[1];
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Nulling the field after close lets a second onDestroy pass skip the close.
		if(alarmDao != null){
			alarmDao.close();
			alarmDao = null;
		}
	}

	@Override
	public void onBackPressed() {
		// Back goes through the unsaved-changes check instead of finishing directly.
		saveAlarm();
	}

	@SuppressLint("InflateParams")
	final void showRingDialog() {
		LinearLayout ringLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.alarm_ring_layout, null);
		ListView ringListView = (ListView) ringLayout.findViewById(R.id.alarm_ring_list);
		ArrayList<String> allRing = loadRingtoneTitles();
		ringListView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, allRing));
		String clockRing = ringText.getText().toString();
		// An empty ring text leaves the list at its default position.
		if(!clockRing.equals("")){
			// falls back to the first ringtone when the current one is not in the list
			int selection = 0;
			for(int i = 0; i < allRing.size(); i++){
				if(clockRing.equals(allRing.get(i))){
					selection = i;
					break;
				}
			}
			ringListView.setSelection(selection);
		}
		// The listener receives the same list that backs the adapter, so a clicked position maps
		// to its title.
		ringListView.setOnItemClickListener(new AlarmItemSelectListener(this, allRing));
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setView(ringLayout);
		dialog.setPositiveButton("确定", new AlarmSelectConfirmListener(this));
		dialog.setNegativeButton("取消", new AlarmDialogCancelListener(this));
		dialog.create();
		dialog.show();
	}
	
	
	@SuppressLint("InflateParams")
	final void showDelayDialog() {
		LinearLayout delayLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.alarm_delay_layout, null);
		CheckBox checkBox = (CheckBox) delayLayout.findViewById(R.id.alarm_delay_checkBox);
		ScrollerNumberPicker timePicker = (ScrollerNumberPicker) delayLayout.findViewById(R.id.alarm_delay_picker_time);
		ScrollerNumberPicker countPicker = (ScrollerNumberPicker) delayLayout.findViewById(R.id.alarm_delay_picker_count);
		timePicker.setValues(numberRange(1, 60));
		countPicker.setValues(numberRange(1, 15));
		String clockDelay = delayText.getText().toString();
		// "不提醒" checks the box and locks both pickers, so the text is not parsed.
		if(clockDelay.equals("不提醒")){
			checkBox.setChecked(true);
			countPicker.setTouchEnabled(false);
			timePicker.setTouchEnabled(false);
		}else{
			checkBox.setChecked(false);
			// the minutes follow a two-character prefix, the count a one-character prefix
			String[] content = clockDelay.split(",");
			if(content[0].length() == 5){
				timePicker.setSelection(Integer.parseInt(content[0].charAt(2) + "") - 1);
			}else{
				timePicker.setSelection(Integer.parseInt(content[0].charAt(2) + "" + content[0].charAt(3)) - 1);
			}
			if(content[1].length() == 3){
				countPicker.setSelection(Integer.parseInt(content[1].charAt(1) + "") - 1);
			}else{
				countPicker.setSelection(Integer.parseInt(content[1].charAt(1) + "" + content[1].charAt(2)) - 1);
			}
		}
		// The checkbox listener receives both pickers so it can lock or unlock their touch input.
		checkBox.setOnCheckedChangeListener(new AlarmPickerToggleListener(this, countPicker, timePicker));
		timePicker.setOnNumberSelectedListener(new DelayValueListener(this));
		countPicker.setOnNumberSelectedListener(new CountValueListener(this));
		
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setView(delayLayout);
		// The confirm listener receives the checkbox so it can read whether reminders are switched
		// off.
		dialog.setPositiveButton("确定", new RemindDialogListener(this, checkBox));
		dialog.setNegativeButton("取消", new NoOpDialogListener(this));
		dialog.create();
		dialog.show();
		
	}
	
	final void saveAlarm() {
		currentAlarm.setCreator(labelEdit.getText().toString());
		currentAlarm.setMessage(remarkEdit.getText().toString());
		currentAlarm.setTime(hour + ":" + minute);
		currentAlarm.setNote(startText.getText().toString());
		currentAlarm.setRingtone(cycleText.getText().toString());
		currentAlarm.setReminderMode(delayText.getText().toString());
		currentAlarm.setAdvanceMode(remindText.getText().toString());
		currentAlarm.setRemark(ringText.getText().toString());
		
		
		if(editingExisting){
			// Any difference from the loaded record counts as a change and triggers the save
			// prompt.
			if(currentAlarm.isSameAs(originalAlarm)){
				hasChanges = false;
			}else{
				hasChanges = true;
			}
		}else{
			// The blank baseline copies the id so it differs from currentAlarm only in fields
			// edited on this screen. An untouched new alarm therefore finishes without a prompt.
			Reminder newborn = new Reminder();
			newborn.setId(currentAlarm.getId());
			if(currentAlarm.isSameAs(newborn)){
				hasChanges = false;
			}else{
				hasChanges = true;
			}
		}
		
		if(hasChanges){
			showSaveConfirm();
		}else{
			
			finish();
		}
	}

	@SuppressLint("InflateParams")
	final void showRemindDialog() {
		LinearLayout remindLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.alarm_remind_layout, null);
		ScrollerNumberPicker remindPicker = (ScrollerNumberPicker) remindLayout.findViewById(R.id.alarm_remind_picker);
		// The order of this list defines the indexes used by the selection chain below.
		ArrayList<String> values = new ArrayList<String>();
		values.add("不提前");
		values.add("提前15分钟");
		values.add("提前30分钟");
		values.add("提前1小时");
		values.add("提前1天");
		values.add("提前2天");
		values.add("提前3天");
		values.add("提前4天");
		values.add("提前5天");
		remindPicker.setValues(values);
		String clockRemind = remindText.getText().toString();
		// Each branch selects the index of the matching entry in values. Text not found in the
		// list leaves the picker at its default.
		if(clockRemind.equals("不提前")){
			remindPicker.setSelection(0);
		}else if(clockRemind.equals("提前15分钟")){
			remindPicker.setSelection(1);
		}else if(clockRemind.equals("提前30分钟")){
			remindPicker.setSelection(2);
		}else if(clockRemind.equals("提前1小时")){
			remindPicker.setSelection(3);
		}else if(clockRemind.equals("提前1天")){
			remindPicker.setSelection(4);
		}else if(clockRemind.equals("提前2天")){
			remindPicker.setSelection(5);
		}else if(clockRemind.equals("提前3天")){
			remindPicker.setSelection(6);
		}else if(clockRemind.equals("提前4天")){
			remindPicker.setSelection(7);
		}else if(clockRemind.equals("提前5天")){
			remindPicker.setSelection(8);
		}
		remindPicker.setOnNumberSelectedListener(new RingValueListener(this));
		
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setView(remindLayout);
		dialog.setPositiveButton("确定", new RingConfirmListener(this));
		dialog.setNegativeButton("取消", new DismissDialogListener(this));
		dialog.create();
		dialog.show();
	}
	
	private void showSaveConfirm(){
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setTitle("提示");
		dialog.setMessage("是否保存我的闹钟?");
		// "是" hands off to SaveDialogListener and "否" to FinishDialogListener. Both are
		// constructed with this activity.
		dialog.setPositiveButton("是", new SaveDialogListener(this));
		dialog.setNegativeButton("否", new FinishDialogListener(this));
		dialog.create();
		dialog.show();
	}
	@SuppressLint({ "SimpleDateFormat", "InflateParams" })
	final void showDatePicker() {
		LinearLayout datePickerView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.alarm_datepicker_layout, null);
		DatePicker datePicker = (DatePicker) datePickerView.findViewById(R.id.alarm_datepicker);
		// The picker always opens on today's date, not on the stored start date.
		Calendar calendar = Calendar.getInstance();
		datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), new DateChangedListener(this));
		
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setView(datePickerView);
		dialog.setPositiveButton("确定", new DateConfirmListener(this));
		dialog.setNegativeButton("取消", new CloseDialogListener(this));
		dialog.create();
		dialog.show();
	}
	
	@SuppressLint("InflateParams")
	final void showCycleDialog(){
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		LinearLayout cyclelayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.alarm_cycle_layout, null);
		// The boxes are looked up again on every open, so the fields always refer to the newest
		// dialog's views.
		holidayBox = (CheckBox) cyclelayout.findViewById(R.id.alarm_cycle_checkbox0);
		mondayBox = (CheckBox) cyclelayout.findViewById(R.id.alarm_cycle_checkbox1);
		tuesdayBox = (CheckBox) cyclelayout.findViewById(R.id.alarm_cycle_checkbox2);
		wednesdayBox = (CheckBox) cyclelayout.findViewById(R.id.alarm_cycle_checkbox3);
		thursdayBox = (CheckBox) cyclelayout.findViewById(R.id.alarm_cycle_checkbox4);
		fridayBox = (CheckBox) cyclelayout.findViewById(R.id.alarm_cycle_checkbox5);
		saturdayBox = (CheckBox) cyclelayout.findViewById(R.id.alarm_cycle_checkbox6);
		sundayBox = (CheckBox) cyclelayout.findViewById(R.id.alarm_cycle_checkbox7);
		onceBox = (CheckBox) cyclelayout.findViewById(R.id.alarm_cycle_checkbox8);
		holidayBox.setOnCheckedChangeListener(cycleCheckListener);
		mondayBox.setOnCheckedChangeListener(cycleCheckListener);
		tuesdayBox.setOnCheckedChangeListener(cycleCheckListener);
		wednesdayBox.setOnCheckedChangeListener(cycleCheckListener);
		thursdayBox.setOnCheckedChangeListener(cycleCheckListener);
		fridayBox.setOnCheckedChangeListener(cycleCheckListener);
		saturdayBox.setOnCheckedChangeListener(cycleCheckListener);
		sundayBox.setOnCheckedChangeListener(cycleCheckListener);
		onceBox.setOnCheckedChangeListener(cycleCheckListener);
		// Only the seven weekday boxes go into cycleBoxes; the holiday and once boxes are left
		// out. Index i matches cycleFlags[i].
		cycleBoxes[0] = mondayBox;
		cycleBoxes[1] = tuesdayBox;
		cycleBoxes[2] = wednesdayBox;
		cycleBoxes[3] = thursdayBox;
		cycleBoxes[4] = fridayBox;
		cycleBoxes[5] = saturdayBox;
		cycleBoxes[6] = sundayBox;
		String clockCycle = cycleText.getText().toString();
		// Checking boxes here fires cycleCheckListener, just as a user tap would.
		if(clockCycle.equals("法定节日")){
			holidayBox.setChecked(true);
		}else if(clockCycle.equals("响铃一次")){
			onceBox.setChecked(true);		
		}else{
			// the weekday characters sit at every second position after the prefix
			int count = (clockCycle.length() - 2) / 2;
			for(int i = 0; i < count; i++){
				char day = clockCycle.charAt(2 * i + 3);
				if(day == '一'){
					mondayBox.setChecked(true);
				}else if(day == '二'){
					tuesdayBox.setChecked(true);
				}else if(day == '三'){
					wednesdayBox.setChecked(true);
				}else if(day == '四'){
					thursdayBox.setChecked(true);
				}else if(day == '五'){
					fridayBox.setChecked(true);
				}else if(day == '六'){
					saturdayBox.setChecked(true);
				}else if(day == '日'){
					sundayBox.setChecked(true);
				}
			}
		}
		dialog.setView(cyclelayout);
		dialog.setPositiveButton("确定", new AlarmRepeatClickListener(this));
		dialog.setNegativeButton("取消", new AlarmDialogDismissListener(this));
		dialog.create();
		dialog.show();
	}
	
	/**
	 * Code 1 marks a holiday selection and any other code a weekday selection. All nine boxes are
	 * then unchecked, and each uncheck fires cycleCheckListener. showCycleDialog must have run
	 * first.
	 */
	void clearCycleSelection(int code){
		if(code == 1){
			holidaySelected = true;
		}else{
			weekdaySelected = true;
		}
		holidayBox.setChecked(false);
		mondayBox.setChecked(false);
		tuesdayBox.setChecked(false);
		wednesdayBox.setChecked(false);
		thursdayBox.setChecked(false);
		fridayBox.setChecked(false);
		saturdayBox.setChecked(false);
		sundayBox.setChecked(false);
		onceBox.setChecked(false);
	}
	
	/**
	 * Clears the flag for this item. If the other flag is still set it returns; otherwise it
	 * re-checks each weekday box whose cycleFlags entry is true. It never unchecks a box.
	 */
	final void applyCycleSelection(int item){
		if(item == 1){
			holidaySelected = false;
		}else{
			weekdaySelected = false;
		}
		if(holidaySelected || weekdaySelected){
			return;
		}else{
			for(int i = 0; i < 7; i++){
				if(!cycleFlags[i]){
					continue;
				}else{
					cycleBoxes[i].setChecked(true);
				}
			}
		}
	}
	
	/**
	 * Returns true only when all seven cycleFlags entries are false.
	 */
	final boolean isCycleEmpty(){
		for(int i = 0; i < 7; i++){
			if(!cycleFlags[i]){
				continue;
			}else{
				return false;
			}	
		}
		return true;
	}
	
	/**
	 * Lists the titles of alarm-type ringtones. Column 1 of the RingtoneManager cursor is the
	 * title column. Duplicate titles are kept, and showRingDialog selects the first match.
	 */
	private ArrayList<String> loadRingtoneTitles(){
		ArrayList<String> ringTitles = new ArrayList<String>();
		ringtoneManager = new RingtoneManager(this);
		ringtoneManager.setType(RingtoneManager.TYPE_ALARM);
		Cursor ringtoneCursor = ringtoneManager.getCursor();
		if(ringtoneCursor.moveToFirst()){
			do{
				String title = ringtoneCursor.getString(1);
				ringTitles.add(title);
			}while(ringtoneCursor.moveToNext());
		}
		ringtoneCursor.close();
		return ringTitles;
	}

	/**
	 * Reads the record back from the DAO, so the alarm must already be stored. A non-empty note is
	 * read as "Y-M-D" before the first space, and the 1-based month is shifted for Calendar: a
	 * month of 5 becomes Calendar.MONTH 4. Seconds are zeroed so the alarm fires on the minute.
	 */
	final void scheduleAlarm(int id){
		Calendar now = Calendar.getInstance();
		Reminder alarm = alarmDao.getAlarm(id);
		String[] onTime = alarm.getTime().split(":");
		int hour = Integer.parseInt(onTime[0]);
		int minute = Integer.parseInt(onTime[1]);
		String[] date = null;
		String createDate = alarm.getNote();
		if(!createDate.equals("")){
			date = createDate.split(" ")[0].split("-");
			now.set(Calendar.YEAR, Integer.parseInt(date[0]));
			now.set(Calendar.MONTH, Integer.parseInt(date[1]) - 1);
			now.set(Calendar.DAY_OF_MONTH, Integer.parseInt(date[2]));
		}else{
			now.setTimeInMillis(System.currentTimeMillis());
		}
		
		now.set(Calendar.HOUR_OF_DAY, hour);
		now.set(Calendar.MINUTE, minute);
		now.set(Calendar.SECOND, 0);
		
		Intent intent = new Intent("com.lx.yunque.alarm.broadcast.action").setPackage(getPackageName());
		intent.putExtra("_id", id);
		
		// Using the id as request code gives each alarm its own PendingIntent. FLAG_UPDATE_CURRENT
		// refreshes the extras of an existing one, and the package name keeps the broadcast inside
		// this app.
		PendingIntent sender = PendingIntent.getBroadcast(this, id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		String cycles = alarm.getRingtone();
		// A time already past is moved one day forward. For example, 07:00 set at 09:00 today
		// first fires at 07:00 tomorrow.
		if(now.getTimeInMillis() < System.currentTimeMillis()){
			// Only "响铃一次" schedules a single shot. Every other cycle text repeats at INTERVAL_DAY.
			if(cycles.equals("响铃一次")){
				alarmManager.set(AlarmManager.RTC_WAKEUP, now.getTimeInMillis() + AlarmManager.INTERVAL_DAY, sender);
			}else{
				alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, now.getTimeInMillis() + AlarmManager.INTERVAL_DAY, AlarmManager.INTERVAL_DAY, sender);
			}
		}else{
			if(cycles.equals("响铃一次")){
				alarmManager.set(AlarmManager.RTC_WAKEUP, now.getTimeInMillis(), sender);
			}else{
				alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, now.getTimeInMillis(), AlarmManager.INTERVAL_DAY, sender);
			}
		}
	}
	
	/**
	 * Rebuilds the same action, extra and request code so the lookup matches the PendingIntent
	 * made by scheduleAlarm. FLAG_CANCEL_CURRENT cancels that existing one, and cancel() then
	 * cancels the newly created one.
	 */
	final void cancelAlarm(int id){
		Intent intent = new Intent("com.lx.yunque.alarm.broadcast.action").setPackage(getPackageName());
		intent.putExtra("_id", id);
		PendingIntent sender = PendingIntent.getBroadcast(this, id, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		sender.cancel();
	}
	
}
