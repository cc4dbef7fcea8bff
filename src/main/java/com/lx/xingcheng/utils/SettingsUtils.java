/*
 * Persists three on/off settings (voice, vibration, first start) in the private preferences file
 * "shared_settings", with one getter and one setter for each. Every getter returns true when its
 * key has never been written, so a fresh install starts with voice and vibration on and counts as
 * a first start. Each setter writes through commit(), which saves synchronously before returning.
 */
package com.lx.xingcheng.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SettingsUtils {
    
	public static boolean getVoice(Context context){
        SharedPreferences preferences = context.getSharedPreferences("shared_settings", Context.MODE_PRIVATE);
        return preferences.getBoolean("settings_voice", true);
    }
    
    public static void setVoice(Context context, boolean voice){
        SharedPreferences preferences = context.getSharedPreferences("shared_settings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("settings_voice", voice);
        editor.commit();
    }
    
    public static boolean getVibrate(Context context){
        SharedPreferences preferences = context.getSharedPreferences("shared_settings", Context.MODE_PRIVATE);
        // The getter and setVibrate must use the same key string, "settings_vabrate", spelled as
        // here; changing only one of them loses the stored value.
        return preferences.getBoolean("settings_vabrate", true);
    }
    
    public static void setVibrate(Context context, boolean vibrate){
        SharedPreferences preferences = context.getSharedPreferences("shared_settings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("settings_vabrate", vibrate);
        editor.commit();
    }

    public static boolean getFirstStart(Context context){
        SharedPreferences preferences = context.getSharedPreferences("shared_settings", Context.MODE_PRIVATE);
        return preferences.getBoolean("settings_first_start", true);
    }

    public static void setFirstStart(Context context, boolean firstStart){
        SharedPreferences preferences = context.getSharedPreferences("shared_settings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("settings_first_start", firstStart);
        editor.commit();
    }
}
