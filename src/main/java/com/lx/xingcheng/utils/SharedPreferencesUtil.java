/*
 * Stores and reads single values of type String, Integer, Boolean, Float or Long in the private
 * preferences file "share_date". The typed SharedPreferences call is chosen from the runtime class
 * name of the value or default passed in. put() and clear() write through commit(), so changes are
 * saved before they return.
 */
package com.lx.xingcheng.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class SharedPreferencesUtil {
	
	private final static String pre= "share_date";
	
	/**
	 * 存储(String,int,boolean,float,long)
	 * @param context
	 * @param key
	 * @param object
	 */
	public static void put(Context context, String key, Object object){
		// A null object throws NullPointerException here; a value of any other class writes
		// nothing, though commit() still runs.
		String type = object.getClass().getSimpleName();
		
		SharedPreferences sp =context.getSharedPreferences(pre, context.MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();
		
		if("String".equals(type)){
			edit.putString(key, (String) object);
		}else if ("Integer".equals(type)){
			edit.putInt(key, (Integer)object);
		}else if ("Boolean".equals(type)){
			edit.putBoolean(key, (Boolean) object);
		}else if("Float".equals(type)){
			edit.putFloat(key, (Float)object);
		}else if ("Long".equals(type)){
			edit.putLong(key, (Long) object);
		}
		edit.commit();
	}
	
	/**
	 * 获取(String, int, boolean, float, long)
	 * @param context
	 * @param key
	 * @param defaultObject
	 * @return
	 */
	public static Object get(Context context, String key, Object defaultObject){
		// The default decides the read type, so get(ctx, k, 0) reads an int and get(ctx, k, 0L)
		// reads a long.
		String type = defaultObject.getClass().getSimpleName();
		SharedPreferences sp = context.getSharedPreferences(pre, context.MODE_PRIVATE);
		
		if("String".equals(type)){
			return sp.getString(key, (String)defaultObject);
		}else if ("Integer".equals(type)){
			return sp.getInt(key, (Integer)defaultObject);
		}else if("Boolean".equals(type)){
			return sp.getBoolean(key, (Boolean)defaultObject);
		}else if("Float".equals(type)){
			return sp.getFloat(key, (Float)defaultObject);
		}else if ("Long".equals(type)){
			return sp.getLong(key, (Long)defaultObject);
		}
		
		// Reached only for a default of an unsupported class.
		return null;
	}
	
	/**
	 * 删除全部
	 * @param context
	 */
	public static void clear(Context context){
		SharedPreferences sp =context.getSharedPreferences(pre, context.MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();
		//记录日志
	    Log.i("SharedpreferencesUtil", "clear  all the data");
	    // Removes every key in "share_date", not only the ones written through put().
	    edit.clear();
	    edit.commit();
	}
}
