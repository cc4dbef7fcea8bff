package com.lx.xingcheng.view.springindicator;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * A ViewPager whose page changes can be made to scroll at one fixed, slower speed, so a
 * SpringIndicator following it has time to stretch and settle.
 */
public class ScrollerViewPager extends ViewPager {

	/** Milliseconds every settling scroll takes after fixScrollSpeed. */
	private static final int FIXED_DURATION = 600;

	public ScrollerViewPager(Context context) {
		super(context);
	}

	public ScrollerViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Makes every settling scroll (after a swipe or setCurrentItem) last FIXED_DURATION ms, by
	 * giving the pager a Scroller that ignores the duration ViewPager asks for.
	 */
	public void fixScrollSpeed() {
		try {
			// ViewPager keeps its Scroller in a private field and offers no setter.
			Field field = ViewPager.class.getDeclaredField("mScroller");
			field.setAccessible(true);
			field.set(this, new FixedSpeedScroller(getContext()));
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}

	private static class FixedSpeedScroller extends Scroller {

		FixedSpeedScroller(Context context) {
			// The same deceleration ViewPager gives its own Scroller.
			super(context, new Interpolator() {
				@Override
				public float getInterpolation(float t) {
					t -= 1.0f;
					return t * t * t * t * t + 1.0f;
				}
			});
		}

		@Override
		public void startScroll(int startX, int startY, int dx, int dy, int duration) {
			super.startScroll(startX, startY, dx, dy, FIXED_DURATION);
		}

		@Override
		public void startScroll(int startX, int startY, int dx, int dy) {
			super.startScroll(startX, startY, dx, dy, FIXED_DURATION);
		}
	}
}
