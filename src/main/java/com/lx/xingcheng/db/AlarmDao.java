/*
 * Stores Reminder objects in the "alarm" table opened through AlarmDbHelper and reads them back.
 * The constructor opens one writable handle, and every method uses it until close. Writes and
 * reads share a fixed field-to-column pairing that does not follow the column names (date goes in
 * _icon, message in _beizhu), so insertAlarm, getAlarm and getAllAlarms must change together.
 * replaceAlarm is built from deleteAlarmById followed by insertAlarm.
 */
package com.lx.xingcheng.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lx.xingcheng.entity.Reminder;

import java.util.ArrayList;

public class AlarmDao {

	private AlarmDbHelper dbHelper;
	private SQLiteDatabase db;

	public AlarmDao(Context context) {
		dbHelper = new AlarmDbHelper(context);
		db = dbHelper.getWritableDatabase();
	}

	public void insertAlarm(Reminder Reminder) {
		// 生成ContentValues对象
		ContentValues cv = new ContentValues();
		// The Reminder's own id is written as _id, so the caller, not the database, chooses the
		// key.
		cv.put("_id", Reminder.getId());
		cv.put("_icon", Reminder.getDate());
		cv.put("_time", Reminder.getTime());
		cv.put("_isopen", Reminder.getRepeat());
		cv.put("_lable", Reminder.getCreator());
		cv.put("_startTime", Reminder.getNote());
		cv.put("_cycle", Reminder.getRingtone());
		cv.put("_delay", Reminder.getReminderMode());
		cv.put("_remind", Reminder.getAdvanceMode());
		cv.put("_ring", Reminder.getRemark());
		cv.put("_beizhu", Reminder.getMessage());
		// 插入ContentValues中的数据
		db.insert("alarm", null, cv);
	}

	public void deleteAlarmById(int alarmId) {
		db.delete("alarm", "_id = ?", new String[] { alarmId + "" });
	}

	public void deleteAlarm(Reminder Reminder) {
		db.delete("alarm", "_id = ?", new String[] { Reminder.getId() + "" });
	}

	/**
	 * Never returns null. With no matching row, the fresh Reminder comes back with its default
	 * values, and if several rows share the id, the last one read wins.
	 */
	public Reminder getAlarm(int alarmId) {
		Reminder reminder = new Reminder();
		String sql = "select * from alarm where _id = ?";
		String[] params = { alarmId + "" };
		Cursor cursor = db.rawQuery(sql, params);
		while (cursor.moveToNext()) {
			reminder.setId(cursor.getInt(cursor.getColumnIndex("_id")));
			reminder.setDate(cursor.getString(cursor.getColumnIndex("_icon")));
			reminder.setTime(cursor.getString(cursor.getColumnIndex("_time")));
			reminder.setRepeat(cursor.getString(cursor.getColumnIndex("_isopen")));
			reminder.setCreator(cursor.getString(cursor.getColumnIndex("_lable")));
			reminder.setNote(cursor.getString(cursor.getColumnIndex("_startTime")));
			reminder.setRingtone(cursor.getString(cursor.getColumnIndex("_cycle")));
			reminder.setReminderMode(cursor.getString(cursor.getColumnIndex("_delay")));
			reminder.setAdvanceMode(cursor.getString(cursor.getColumnIndex("_remind")));
			reminder.setRemark(cursor.getString(cursor.getColumnIndex("_ring")));
			reminder.setMessage(cursor.getString(cursor.getColumnIndex("_beizhu")));
		}
		cursor.close();
		return reminder;
	}
	
	/**
	 * Returns an empty list, not null, for an empty table. Row order is whatever SQLite yields,
	 * since the query has no ORDER BY.
	 */
	public ArrayList<Reminder> getAllAlarms() {
		ArrayList<Reminder> reminders = new ArrayList<Reminder>();
		String sql = "select * from alarm";
		Cursor cursor = db.rawQuery(sql, null);
		while (cursor.moveToNext()) {
			Reminder reminder = new Reminder();
			reminder.setId(cursor.getInt(cursor.getColumnIndex("_id")));
			reminder.setDate(cursor.getString(cursor.getColumnIndex("_icon")));
			reminder.setTime(cursor.getString(cursor.getColumnIndex("_time")));
			reminder.setRepeat(cursor.getString(cursor.getColumnIndex("_isopen")));
			reminder.setCreator(cursor.getString(cursor.getColumnIndex("_lable")));
			reminder.setNote(cursor.getString(cursor.getColumnIndex("_startTime")));
			reminder.setRingtone(cursor.getString(cursor.getColumnIndex("_cycle")));
			reminder.setReminderMode(cursor.getString(cursor.getColumnIndex("_delay")));
			reminder.setAdvanceMode(cursor.getString(cursor.getColumnIndex("_remind")));
			reminder.setRemark(cursor.getString(cursor.getColumnIndex("_ring")));
			reminder.setMessage(cursor.getString(cursor.getColumnIndex("_beizhu")));
			reminders.add(reminder);
		}
		cursor.close();
		return reminders;
	}
	
	/**
	 * Counts by stepping through every row of a full select. For example, three stored reminders
	 * give 3 after three successful moveToNext calls.
	 */
	public int countAlarms(){
		int result = 0;
		String sql = "select * from alarm";
		Cursor cursor = db.rawQuery(sql, null);
		while (cursor.moveToNext()) {
			result ++;
		}
		cursor.close();
		return result;
	}

	/**
	 * Works whether or not a row with this id exists: the delete removes zero or one rows, then
	 * the insert writes the new values under the same id.
	 */
	public void replaceAlarm(Reminder reminder) {
		deleteAlarmById(reminder.getId());
		insertAlarm(reminder);
	}

	/**
	 * Closing the helper also closes db, so the other methods must not be used afterwards. Setting
	 * dbHelper to null makes a second close do nothing.
	 */
	public void close() {
		if (dbHelper != null) {
			dbHelper.close();
			dbHelper = null;
		}
	}

}
