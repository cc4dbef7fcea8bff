/*
 * Converts sp to pixels with the display's scaled density, adding 0.5 so the int cast rounds: 10
 * sp at 1.75 gives 17.5 + 0.5, so 18.
 */
package com.lx.xingcheng.utils;

import android.content.Context;

/**
 * 尺寸换算
 */
public class DensityUtils {

	/** sp转px，按字体缩放 */
	public static int sp2px(Context context, float spValue) {
		final float scale = context.getResources().getDisplayMetrics().scaledDensity;
		return (int) (spValue * scale + 0.5f);
	}
}
