/*
 * Triggers a short device vibration. The constructor fetches the system Vibrator service, and each
 * vibrate call runs it for a fixed length.
 */
package com.lx.xingcheng.eim.alert;

import android.content.Context;
import android.os.Vibrator;

/**
 * @ClassName: VibrateHelper 
 * @Description: 震动辅助类
 *
 */
public class VibrateHelper {

	private Vibrator vibrator;
	
	public VibrateHelper(Context context) {
		
		if (vibrator == null) {
			vibrator = (Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE);
		}
		
	}
	
	/** 
	* @Title: vibrate 
	* @Description: 触发震动
	*/
	public void vibrate() {
		// The duration is in milliseconds, so each call vibrates for half a second.
		vibrator.vibrate(500);
	}
}
