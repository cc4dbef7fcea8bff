/*
 * Puts a prepackaged city database from the app's raw resources into the app's databases directory
 * and opens it. The constructor makes sure the directory exists. open copies the resource only
 * when the file is missing and then opens it. getDatabase returns the handle from the latest open,
 * or null before the first.
 */
package com.lx.xingcheng.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.lx.xingcheng.R;

import java.io.File;

public class CityDatabase {

	/**
	 * Built from getDataDirectory; where that returns /data, the result is
	 * /data/data/com.lx.xingcheng.
	 */
	public static final String databaseDir = "/data"
			+ Environment.getDataDirectory().getAbsolutePath()
			+ "/com.lx.xingcheng";
	ResourceCopier copier;
	private Context context;

	private SQLiteDatabase database;

	public CityDatabase(Context context) {
		this.context = context;

		if (!(new File(databaseDir + "/databases/")).exists()) {
			(new File(databaseDir + "/databases/")).mkdirs();
		}

		copier = new ResourceCopier();
	}

	public void open() {
		database = openOrCreateFile(databaseDir + "/databases/"
				+ "yunquecitys.db");
	}

	public SQLiteDatabase getDatabase() {
		return database;
	}

	private SQLiteDatabase openOrCreateFile(String filepath) {
		copier.copyRawResource(context, R.raw.yunquecitys, filepath);
		database = SQLiteDatabase.openOrCreateDatabase(filepath, null);
		return database;
	}

}
