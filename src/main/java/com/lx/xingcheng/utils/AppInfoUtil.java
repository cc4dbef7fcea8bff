/*
 * Reads the installed package's versionCode through PackageManager and falls back to 0 when the
 * package lookup fails.
 */
package com.lx.xingcheng.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用信息
 */
public class AppInfoUtil {

	/** 当前安装的版本号(versionCode)，取不到时为0 */
	public static int getVersionCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}
}
