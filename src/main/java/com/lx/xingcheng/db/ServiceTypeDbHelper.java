package com.lx.xingcheng.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ServiceTypeDbHelper extends SQLiteOpenHelper {

	public static final String SERVICE_TYPE = "service_type";

	/**
	 * A file of its own (ProviderTypeDbHelper and PlateDbHelper have theirs), so that onCreate
	 * makes this table whichever helper opens first.
	 */
	public static final String DATABASE_NAME = "version.db";
	public static final int DATABASE_VERSION = 2;

	public static final String PARENT_ID = "parent_id";

	public ServiceTypeDbHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("DROP TABLE IF EXISTS " + SERVICE_TYPE);
		// Column order matters: ServiceTypeDao reads id, parent_id, logo and name by position.
		db.execSQL("CREATE TABLE IF NOT EXISTS "
				+ SERVICE_TYPE
				+ " (id INTEGER NOT NULL PRIMARY KEY,"
				+ "parent_id VARCHAR(20) NOT NULL DEFAULT '',"
				+ "logo VARCHAR(100) NOT NULL DEFAULT '',"
				+ "name VARCHAR(20) NOT NULL" + ")");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Any version change drops service_type and its rows; onCreate then rebuilds it empty.
		db.execSQL("DROP TABLE IF EXISTS " + SERVICE_TYPE);
		// create tables again
		onCreate(db);

	}
}
