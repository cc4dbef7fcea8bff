/*
 * Wraps one named private preferences file, fixed at construction, with string write, string read
 * and single-key removal; every write goes through commit(), which saves synchronously.
 */
package com.lx.xingcheng.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefsHelper {

    private Context context;
    private String prefsName;

    /**
     * The context is kept for the object's lifetime and used on every call.
     */
    public SharedPrefsHelper(Context context, String prefsName){
        this.context = context;
        this.prefsName = prefsName;
    }

    public void putString(String key, String value){
        SharedPreferences preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.commit();
    }
    
    public String getString2(String key){
        SharedPreferences preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        // Returns null when the key has never been written or was removed.
        return preferences.getString(key, null);
    }

    /**
     * 通过key删除SharedPreferences
     *
     * @param key
     */
    public void removeKey(String key){
        SharedPreferences preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(key);
        editor.commit();
    }
}
