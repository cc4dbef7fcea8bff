/*
 * Inserts and lists service types in the service_type table created by ServiceTypeDbHelper, using
 * a database handed in by the caller. Rows are read by position into Bundles keyed id, parent_id,
 * logo and name, which matches columns 0 to 3 of that table's CREATE TABLE, so a change there must
 * be made here too. getServiceTypesByParent returns only the rows directly under parentId;
 * getAllServiceTypes returns every row.
 */
package com.lx.xingcheng.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class ServiceTypeDao {

	private SQLiteDatabase db = null;

	public ServiceTypeDao() {
		super();
	}

	public ServiceTypeDao(SQLiteDatabase database) {
		super();
		this.db = database;
	}

	/**
	 * Keys in cv must be service_type column names. A duplicate id is not stored; insert returns
	 * -1 instead of throwing.
	 */
	public void insertServiceType(ContentValues cv) {
		db.insert(ServiceTypeDbHelper.SERVICE_TYPE, null, cv);
	}

	public List<Bundle> getServiceTypesByParent(int parentId) {
		List<Bundle> types = new ArrayList<Bundle>();
		String sql = "SELECT * FROM " + ServiceTypeDbHelper.SERVICE_TYPE
				+ " WHERE " + ServiceTypeDbHelper.PARENT_ID + " =" + parentId + ";";
		Cursor cursor = db.rawQuery(sql, null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			Bundle bundle = new Bundle();
			bundle.putInt("id", cursor.getInt(0));
			bundle.putInt("parent_id", cursor.getInt(1));
			bundle.putString("logo", cursor.getString(2));
			bundle.putString("name", cursor.getString(3));
			types.add(bundle);
			cursor.moveToNext();
		}
		cursor.close();
		return types;
	}

	public List<Bundle> getAllServiceTypes() {
		List<Bundle> types = new ArrayList<Bundle>();
		String sql = "SELECT * FROM " + ServiceTypeDbHelper.SERVICE_TYPE + ";";
		Cursor cursor = db.rawQuery(sql, null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			Bundle bundle = new Bundle();
			bundle.putInt("id", cursor.getInt(0));
			bundle.putInt("parent_id", cursor.getInt(1));
			bundle.putString("logo", cursor.getString(2));
			bundle.putString("name", cursor.getString(3));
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
