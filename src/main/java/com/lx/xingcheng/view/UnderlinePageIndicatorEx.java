/*
 * Adds constructors to UnderlinePageIndicator; the two-argument form passes
 * vpiUnderlinePageIndicatorStyle as the default style attribute so a theme can supply defaults.
 */
package com.lx.xingcheng.view;

import android.content.Context;
import android.util.AttributeSet;

import com.lx.xingcheng.R;

public class UnderlinePageIndicatorEx extends UnderlinePageIndicator {

	public UnderlinePageIndicatorEx(Context context, AttributeSet attrs)  {
		super(context, attrs, R.attr.vpiUnderlinePageIndicatorStyle);
	}

	public UnderlinePageIndicatorEx(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

}
