/*
 * Runs read-only lookups against a city table on a SQLiteDatabase handed in by the caller and
 * turns each row into a YCity. Each query walks the cursor from first to past-last. A row whose
 * YCity construction throws is logged and skipped. close closes that same database object, which
 * the caller may still hold.
 */
package com.lx.xingcheng.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lx.xingcheng.entity.YCity;

import java.util.ArrayList;
import java.util.List;

public class CityDao {

	private SQLiteDatabase db = null;

	/**
	 * Leaves db null; the query methods need the constructor that takes a database.
	 */
	public CityDao() {
		super();
	}

	public CityDao(SQLiteDatabase database) {
		super();
		this.db = database;
	}

	/**
	 * Matches any level-2 region_name that contains name. The loop keeps overwriting city, so
	 * several matches return the last one read, and no match returns null.
	 */
	public YCity findCityByName(String name) {
		YCity city = null;
		String sql = "SELECT * FROM city WHERE region_name like ? And level = 2;";
		Cursor cursor = db.rawQuery(sql, new String[] { "%" + name + "%" });
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			try {
				// Columns are passed by position in the order 0, 3, 2, 1, so this depends on the
				// city table's column order.
				city = new YCity(cursor.getInt(0), cursor.getInt(3),
						cursor.getInt(2), cursor.getString(1));
			} catch (Exception e) {
				e.printStackTrace();
			}
			cursor.moveToNext();
		}
		cursor.close();
		return city;
	}
	
	public List<YCity> getCitiesByLevel(int level) {
		List<YCity> cities = new ArrayList<YCity>();
		String sql = "SELECT * FROM city WHERE level = " + level + ";";
		Cursor cursor = db.rawQuery(sql, null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			try {
				cities.add(new YCity(cursor.getInt(0), cursor.getInt(3),
						cursor.getInt(2), cursor.getString(1)));
			} catch (Exception e) {
				e.printStackTrace();
			}
			cursor.moveToNext();
		}
		cursor.close();
		return cities;
	}

	public List<YCity> getCitiesByParentId(int parentId) {
		List<YCity> cities = new ArrayList<YCity>();
		String sql = "SELECT * FROM city WHERE parent_id = " + parentId + ";";
		Cursor cursor = db.rawQuery(sql, null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			try {
				cities.add(new YCity(cursor.getInt(0), cursor.getInt(3),
						cursor.getInt(2), cursor.getString(1)));
			} catch (Exception e) {
				e.printStackTrace();
			}
			cursor.moveToNext();
		}
		cursor.close();
		return cities;
	}

	public void close() {
		if (db != null) {
			db.close();
		}
	}

}
