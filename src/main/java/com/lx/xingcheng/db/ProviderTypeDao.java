/*
 * Inserts and lists provider types in the provider_type table created by ProviderTypeDbHelper, on
 * a database supplied by the caller. Both list methods read columns 0, 1 and 2 by position as id,
 * parent_id and name, matching that table's column order. They return one Bundle per row under
 * those keys, and an empty list when nothing matches.
 */
package com.lx.xingcheng.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class ProviderTypeDao {

	private SQLiteDatabase db = null;

	public ProviderTypeDao() {
		super();
	}

	public ProviderTypeDao(SQLiteDatabase database) {
		super();
		this.db = database;
	}

	/**
	 * Keys in cv must be provider_type column names. A duplicate id is not stored; insert returns
	 * -1 instead of throwing.
	 */
	public void insertProviderType(ContentValues cv) {
		db.insert(ProviderTypeDbHelper.PROVIDER_TYPE, null, cv);
	}

	public List<Bundle> getProviderTypesByParent(int parentId) {
		List<Bundle> types = new ArrayList<Bundle>();
		String sql = "SELECT * FROM " + ProviderTypeDbHelper.PROVIDER_TYPE
				+ " WHERE " + ProviderTypeDbHelper.PARENT_ID + " =" + parentId + ";";
		Cursor cursor = db.rawQuery(sql, null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			Bundle bundle = new Bundle();
			bundle.putInt("id", cursor.getInt(0));
			bundle.putInt("parent_id", cursor.getInt(1));
			bundle.putString("name", cursor.getString(2));
			types.add(bundle);
			cursor.moveToNext();
		}
		cursor.close();
		return types;
	}

	public List<Bundle> getAllProviderTypes() {
		List<Bundle> types = new ArrayList<Bundle>();
		String sql = "SELECT * FROM " + ProviderTypeDbHelper.PROVIDER_TYPE + ";";
		Cursor cursor = db.rawQuery(sql, null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			Bundle bundle = new Bundle();
			bundle.putInt("id", cursor.getInt(0));
			bundle.putInt("parent_id", cursor.getInt(1));
			bundle.putString("name", cursor.getString(2));
			types.add(bundle);
			cursor.moveToNext();
		}
		cursor.close();
		return types;
	}

	/**
	 * Closes the database object passed to the constructor.
	 */
	public void close() {
		if (db != null) {
			db.close();
		}
	}

}
