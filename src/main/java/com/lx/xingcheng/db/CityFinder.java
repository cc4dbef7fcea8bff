/*
 * Looks up cities in the bundled city database using a condition the caller writes in SQL. Each
 * call opens the database, reads region_id, level, parent_id and region_name by column name into
 * YCity objects, then closes it.
 */
package com.lx.xingcheng.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lx.xingcheng.entity.YCity;

import java.util.ArrayList;

public class CityFinder {

	private CityDatabase cityDatabase = null;

	public CityFinder(Context context) {
		cityDatabase = new CityDatabase(context);
	}

	public ArrayList<YCity> findCities(String condition) {
		cityDatabase.open();
		SQLiteDatabase db = cityDatabase.getDatabase();
		// condition is placed after WHERE unchanged, so it must be valid SQL for the city table,
		// for example "level = 2".
		String sql = "select * from city where " + condition;
		ArrayList<YCity> cities = new ArrayList<YCity>();
		Cursor cursor = db.rawQuery(sql, null);
		// moveToFirst returns false on an empty result, which leaves the list empty.
		if (cursor.moveToFirst()) {
			while (!cursor.isAfterLast()) {
				int regionId = cursor.getInt(cursor.getColumnIndex("region_id"));
				int level = cursor.getInt(cursor.getColumnIndex("level"));
				int parentId = cursor.getInt(cursor.getColumnIndex("parent_id"));
				String regionName = cursor.getString(cursor.getColumnIndex("region_name"));
				
				YCity city = new YCity();
				city.setId(regionId);
				city.setName(regionName);
				city.setParentId(parentId);
				city.setLevel(level);
				cities.add(city);
				cursor.moveToNext();
			}
		}
		cursor.close();
		// The database is closed after each query, so every later call reopens it through
		// cityDatabase.open.
		db.close();
		return cities;
	}
}
