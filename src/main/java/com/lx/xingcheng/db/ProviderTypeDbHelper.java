/*
 * Opens provider_type.db at version 2 and keeps a single provider_type table in it. onCreate drops
 * any existing table and creates an empty one. onUpgrade drops the table and calls onCreate, so an
 * upgrade from an older version discards every stored type, and the rows must be inserted again.
 */
package com.lx.xingcheng.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ProviderTypeDbHelper extends SQLiteOpenHelper {

	public static final String PROVIDER_TYPE = "provider_type";

	/**
	 * A file of its own (as PlateDbHelper and ServiceTypeDbHelper have): each onCreate creates only
	 * its own table.
	 */
	public static final String DATABASE_NAME = "provider_type.db";
	public static final int DATABASE_VERSION = 2;

	public static final String PARENT_ID = "parent_id";

	public ProviderTypeDbHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("DROP TABLE IF EXISTS " + PROVIDER_TYPE);
		db.execSQL("CREATE TABLE IF NOT EXISTS "
				+ PROVIDER_TYPE
				+ " (id INTEGER NOT NULL PRIMARY KEY,"
				+ "parent_id VARCHAR(20) NOT NULL DEFAULT '',"
				+ "name VARCHAR(20) NOT NULL" + ")");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS " + PROVIDER_TYPE);
		// create tables again
		onCreate(db);

	}
}
