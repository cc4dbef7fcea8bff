/*
 * A TextView that caps its width at indicator.g whenever g is positive: if the first measurement
 * is wider, it measures again at exactly g, e.g. 200 becomes 120 when g is 120. indicator must be
 * set before the view is measured.
 */
package com.lx.xingcheng.view;

import android.content.Context;
import android.widget.TextView;

class TabTextView extends TextView {
	private int tabIndex;
	
	public int getTabIndex ()
	{
		return this.tabIndex;
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		
		if (indicator.g > 0) {
			int rawWidth = getMeasuredWidth();
			
			if (rawWidth > indicator.g) {
				super.onMeasure(MeasureSpec.makeMeasureSpec(indicator.g, MeasureSpec.EXACTLY), heightMeasureSpec);
			}
		}
	}

	TabPageIndicator indicator;

	protected TabTextView(Context context) {
		super(context);
	}
}
