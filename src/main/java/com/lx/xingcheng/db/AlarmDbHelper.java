package com.lx.xingcheng.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Holds the alarm table that AlarmDao reads and writes. It has its own file, apart from the
 * version.db shared by the type and plate helpers.
 */
public class AlarmDbHelper extends SQLiteOpenHelper {

	public static final String ALARM = "alarm";

	public static final String DATABASE_NAME = "alarm.db";
	public static final int DATABASE_VERSION = 1;

	public AlarmDbHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// _id is the alarm id AlarmDao writes itself; the other columns are read back as text.
		db.execSQL("CREATE TABLE IF NOT EXISTS "
				+ ALARM
				+ " (_id INTEGER NOT NULL PRIMARY KEY,"
				+ "_icon TEXT,"
				+ "_time TEXT,"
				+ "_isopen TEXT,"
				+ "_lable TEXT,"
				+ "_startTime TEXT,"
				+ "_cycle TEXT,"
				+ "_delay TEXT,"
				+ "_remind TEXT,"
				+ "_ring TEXT,"
				+ "_beizhu TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS " + ALARM);
		onCreate(db);
	}
}
