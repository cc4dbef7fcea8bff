package com.lx.xingcheng.view.springindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of page titles (the pager adapter's getPageTitle) under which a round marker follows the
 * pager. While a page scrolls, the marker stretches like a spring toward the next title: its
 * head goes first, its foot follows, and it rounds up again at the new title. Tapping a title
 * turns the pager to that page.
 */
public class SpringIndicator extends LinearLayout {

	private static final int INDICATOR_COLOR = 0xFFFF8C00;
	private static final int TEXT_COLOR = 0xFF666666;
	private static final int SELECTED_TEXT_COLOR = Color.WHITE;
	private static final float TEXT_SIZE_SP = 16;
	/** Radius of the marker at rest and at its thinnest stretch, in dp. */
	private static final float MAX_RADIUS_DP = 16;
	private static final float MIN_RADIUS_DP = 8;

	private final List<TextView> tabs = new ArrayList<TextView>();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path path = new Path();
	private final float maxRadius;
	private final float minRadius;
	private ViewPager viewPager;
	private int position;
	private float positionOffset;

	public SpringIndicator(Context context) {
		this(context, null);
	}

	public SpringIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setWillNotDraw(false);
		paint.setColor(INDICATOR_COLOR);
		float density = context.getResources().getDisplayMetrics().density;
		maxRadius = MAX_RADIUS_DP * density;
		minRadius = MIN_RADIUS_DP * density;
	}

	/**
	 * Shows one title per page of the pager's adapter (set the adapter first) and follows the
	 * pager from now on. It becomes the pager's OnPageChangeListener.
	 */
	public void setViewPager(ViewPager pager) {
		viewPager = pager;
		removeAllViews();
		tabs.clear();
		PagerAdapter adapter = pager.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			TextView tab = new TextView(getContext());
			tab.setText(adapter.getPageTitle(i));
			tab.setGravity(Gravity.CENTER);
			tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP);
			final int page = i;
			tab.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					viewPager.setCurrentItem(page);
				}
			});
			addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
			tabs.add(tab);
		}
		position = pager.getCurrentItem();
		positionOffset = 0;
		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				SpringIndicator.this.position = position;
				SpringIndicator.this.positionOffset = positionOffset;
				updateTextColors();
				invalidate();
			}

			@Override
			public void onPageSelected(int position) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
		updateTextColors();
		invalidate();
	}

	/** The title nearest the marker is drawn on it in white, the others in grey. */
	private void updateTextColors() {
		int current = Math.round(position + positionOffset);
		for (int i = 0; i < tabs.size(); i++) {
			tabs.get(i).setTextColor(i == current ? SELECTED_TEXT_COLOR : TEXT_COLOR);
		}
	}

	private float centerOf(int index) {
		TextView tab = tabs.get(index);
		return (tab.getLeft() + tab.getRight()) / 2f;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (tabs.isEmpty()) {
			return;
		}
		float cy = getHeight() / 2f;
		float from = centerOf(position);
		float to = centerOf(Math.min(position + 1, tabs.size() - 1));
		// The head covers the way in the first half of the scroll, the foot in the second half.
		float headX = from + (to - from) * Math.min(1f, positionOffset * 2);
		float footX = from + (to - from) * Math.max(0f, positionOffset * 2 - 1);
		float stretch = to == from ? 0 : Math.abs(headX - footX) / Math.abs(to - from);
		float top = Math.min(maxRadius, cy);
		float radius = top - (top - Math.min(minRadius, top)) * stretch;
		// The waist between the two ends narrows as the marker stretches.
		float waist = radius * (1 - stretch * 0.6f);
		float middle = (headX + footX) / 2;
		path.reset();
		path.moveTo(footX, cy - radius);
		path.quadTo(middle, cy - waist, headX, cy - radius);
		path.lineTo(headX, cy + radius);
		path.quadTo(middle, cy + waist, footX, cy + radius);
		path.close();
		canvas.drawPath(path, paint);
		canvas.drawCircle(footX, cy, radius, paint);
		canvas.drawCircle(headX, cy, radius, paint);
	}
}
