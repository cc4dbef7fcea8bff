package com.lx.xingcheng.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class PlateDbHelper extends SQLiteOpenHelper {

	public static final String PLATE = "y_plate";

	/**
	 * A file of its own (as ProviderTypeDbHelper and ServiceTypeDbHelper have), so that onCreate
	 * makes this table whichever helper opens first.
	 */
	public static final String DATABASE_NAME = "plate.db";
	public static final int DATABASE_VERSION = 2;

	public static final String PARENT_ID = "parent_id";

	public PlateDbHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("DROP TABLE IF EXISTS " + PLATE);
		db.execSQL("CREATE TABLE IF NOT EXISTS "
				+ PLATE
				+ " (plate_id INTEGER NOT NULL PRIMARY KEY,"
				+ "parent_id VARCHAR(20) NOT NULL DEFAULT '',"
				+ "name VARCHAR(20) NOT NULL DEFAULT '',"
				+ "level VARCHAR(20) NOT NULL)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Any version change drops y_plate and its rows; onCreate then rebuilds it empty.
		db.execSQL("DROP TABLE IF EXISTS " + PLATE);
		// create tables again
		onCreate(db);

	}
}
