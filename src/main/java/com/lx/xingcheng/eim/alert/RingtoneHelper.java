/*
 * Plays the device's default notification sound. The constructor resolves that sound once through
 * RingtoneManager, and each play call starts the resolved ringtone.
 */
package com.lx.xingcheng.eim.alert;

import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;

/**
 * @ClassName: RingtoneHelper 
 * @Description: 声音播放辅助类
 *
 */
public class RingtoneHelper {
	
	private Ringtone ringtone;
	
	public RingtoneHelper(Context context) {
		
		ringtone = RingtoneManager.getRingtone(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
	}

	/** 
	* @Title: play 
	* @Description: 播放声音
	*/
	public void play() {
		ringtone.play();
	}
}
