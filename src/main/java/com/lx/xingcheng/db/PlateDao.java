/*
 * Reads and writes rows of the y_plate table defined by PlateDbHelper, on a database handed in by
 * the caller. Rows come back either as YPlate objects or as Bundles keyed id, parent_id, name and
 * level. Both forms read columns 0 to 3 by position, matching the plate_id, parent_id, name, level
 * order in PlateDbHelper's CREATE TABLE, so changing that order changes what every reader gets.
 */
package com.lx.xingcheng.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import com.lx.xingcheng.entity.YPlate;

import java.util.ArrayList;
import java.util.List;

public class PlateDao {

	private SQLiteDatabase db = null;

	public PlateDao() {
		super();
	}

	public PlateDao(SQLiteDatabase database) {
		super();
		this.db = database;
	}

	/**
	 * Keys in cv must be y_plate column names. A row whose plate_id already exists is not stored,
	 * because insert signals that by returning -1 rather than throwing.
	 */
	public void insertPlate(ContentValues cv) {
		db.insert(PlateDbHelper.PLATE, null, cv);
	}

	/**
	 * Returns only the direct children of parentId, or an empty list when there are none.
	 */
	public List<YPlate> getPlatesByParent(int parentId) {
		List<YPlate> plates = new ArrayList<YPlate>();
		String sql = "SELECT * FROM " + PlateDbHelper.PLATE
				+ " WHERE " + PlateDbHelper.PARENT_ID + " =" + parentId + ";";
		Cursor cursor = db.rawQuery(sql, null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			YPlate plate = new YPlate();
			plate.setPlateId(cursor.getInt(0));
			plate.setParentId(cursor.getInt(1));
			plate.setName(cursor.getString(2));
			plate.setLevel(cursor.getInt(3));
			plates.add(plate);
			cursor.moveToNext();
		}
		cursor.close();
		return plates;
	}

	/**
	 * Same filter and columns as getPlatesByParent, but each row is packed in a Bundle instead of
	 * a YPlate.
	 */
	public List<Bundle> getPlateBundlesByParent(int parentId) {
		List<Bundle> plates = new ArrayList<Bundle>();
		String sql = "SELECT * FROM " + PlateDbHelper.PLATE
				+ " WHERE " + PlateDbHelper.PARENT_ID + " =" + parentId + ";";
		Cursor cursor = db.rawQuery(sql, null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			Bundle bundle = new Bundle();
			bundle.putInt("id", cursor.getInt(0));
			bundle.putInt("parent_id", cursor.getInt(1));
			bundle.putString("name", cursor.getString(2));
			bundle.putInt("level", cursor.getInt(3));
			plates.add(bundle);
			cursor.moveToNext();
		}
		cursor.close();
		return plates;
	}

	public List<Bundle> getAllPlateBundles() {
		List<Bundle> plates = new ArrayList<Bundle>();
		String sql = "SELECT * FROM " + PlateDbHelper.PLATE + ";";
		Cursor cursor = db.rawQuery(sql, null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			Bundle bundle = new Bundle();
			bundle.putInt("id", cursor.getInt(0));
			bundle.putInt("parent_id", cursor.getInt(1));
			bundle.putString("name", cursor.getString(2));
			bundle.putInt("level", cursor.getInt(3));
			plates.add(bundle);
			cursor.moveToNext();
		}
		cursor.close();
		return plates;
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
