package com.lx.xingcheng.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Base of UnderlinePageIndicatorEx. The short field names are the ones FadeOutRunnable uses:
 * while a (fades) is set, it lowers the alpha of the underline paint d by g every 30 ms.
 */
public class UnderlinePageIndicator extends View {

	boolean a;

	final Paint d = new Paint(Paint.ANTI_ALIAS_FLAG);

	int g;

	public UnderlinePageIndicator(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
