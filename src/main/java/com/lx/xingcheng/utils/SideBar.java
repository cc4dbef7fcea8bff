/*
 * Vertical A to Z plus # index drawn as evenly spaced rows. A touch maps to a row, notifies the
 * StringCallback and shows the letter in an optional TextView. dispatchTouchEvent takes every
 * touch and keeps chosen, the highlighted row, which onDraw paints red. Lifting or cancelling
 * clears chosen and hides the TextView.
 */
package com.lx.xingcheng.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 城市列表右侧的字母索引条：按下或滑动到某个字母时回调该字母，并在提示框中放大显示
 */
public class SideBar extends View {
	private static final String[] LETTERS = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
			"N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#" };

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private StringCallback listener;
	private TextView textView;
	/**
	 * -1 means no row is chosen, so onDraw paints every letter gray.
	 */
	private int chosen = -1;

	public SideBar(Context context) {
		super(context);
	}

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SideBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setTextView(TextView textView) {
		this.textView = textView;
	}

	public void setOnTouchingLetterChangedListener(StringCallback listener) {
		this.listener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Integer division, with each letter's baseline at the bottom of its row: a 540 px view
		// with 27 letters has 20 px rows, and A sits at y 20.
		int height = getHeight() / LETTERS.length;
		paint.setTextSize(DensityUtils.sp2px(getContext(), 12));
		for (int i = 0; i < LETTERS.length; i++) {
			paint.setColor(i == chosen ? Color.RED : Color.DKGRAY);
			float x = (getWidth() - paint.measureText(LETTERS[i])) / 2;
			canvas.drawText(LETTERS[i], x, height * (i + 1), paint);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// The row comes from the touch's share of the full height: y 150 in a 540 px view gives
		// 150/540*27 = 7.5, cast to 7, which is H. Touches outside the view can give an index out
		// of range, which the check below ignores.
		int index = (int) (event.getY() / getHeight() * LETTERS.length);
		if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			chosen = -1;
			if (textView != null) {
				textView.setVisibility(View.INVISIBLE);
			}
		} else if (index != chosen && index >= 0 && index < LETTERS.length) {
			// The callback fires only when the row changes, so sliding within one letter reports
			// it once.
			chosen = index;
			if (listener != null) {
				listener.onValue(LETTERS[index]);
			}
			if (textView != null) {
				textView.setText(LETTERS[index]);
				textView.setVisibility(View.VISIBLE);
			}
		}
		invalidate();
		// Returning true keeps the whole gesture, including moves and the final up, coming to this
		// view.
		return true;
	}
}
