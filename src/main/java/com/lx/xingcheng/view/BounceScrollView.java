/*
 * A ScrollView whose first child can be pulled beyond the top or bottom edge and slides back when
 * the finger lifts. While the view is scrolled to an edge, each move shifts the child by two
 * thirds of the finger travel. originalRect keeps the child's bounds from before the pull and is
 * empty when no pull is active. animateBack restores those bounds with a 200 ms slide and resets
 * the pull state. A downward pull that takes the child's top below half the view height snaps back
 * at once and calls refresh() on bounceListener, if one is set.
 */
package com.lx.xingcheng.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

public class BounceScrollView extends ScrollView {

	private View contentView;
	private Rect originalRect = new Rect();

	private int lastY;
	// 回弹事件监听器
	private Refreshable bounceListener;
	private boolean firstMove = true;
	private boolean isBouncing;

	public BounceScrollView(Context context, AttributeSet attr) {
		super(context, attr);
	}

	@Override
	protected void onFinishInflate() {
		if (getChildCount() > 0) {
			contentView = getChildAt(0);
		}
		super.onFinishInflate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (contentView != null) {
			handleTouch(ev);
		}
		return super.onTouchEvent(ev);
	}

	/**
	 * 处理触摸事件
	 * @param ev
	 */
	private void handleTouch(MotionEvent ev) {
		int eventAction = ev.getAction();
		int eventY = (int) ev.getY();
		
		switch (eventAction) {
		case MotionEvent.ACTION_UP:
			if (!originalRect.isEmpty()) {
				animateBack();
			}
			firstMove = true;
			break;
		case MotionEvent.ACTION_MOVE:
			int offset = eventY - lastY;
			if (firstMove) {
				// The first move after a release or snap back uses 0, because lastY still holds
				// the previous gesture's position.
				offset = 0;
				firstMove = false;
			}
			lastY = eventY;
			if (isAtEdge()) {
				if (originalRect.isEmpty()) {
					originalRect.set(contentView.getLeft(), contentView.getTop(),
							contentView.getRight(), contentView.getBottom());
				}
				// The child moves two thirds of the finger travel with integer division: offset 30
				// moves it 20 px, and offset -5 moves it -3 px.
				contentView.layout(contentView.getLeft(), contentView.getTop() + offset * 2/3,
						contentView.getRight(), contentView.getBottom() + offset * 2/3);
				
				if (isPastHalf(offset) && bounceListener != null && !isBouncing) {
					isBouncing = true;
                	animateBack();
                	bounceListener.refresh();
                }
			}
			break;
		default:
			break;
		}
	}

	private boolean isPastHalf(int offset) {
		return offset > 0 && contentView.getTop() > getHeight() / 2;
	}

    private void animateBack() {
        Animation animation = new TranslateAnimation(0,
                0, contentView.getTop(), originalRect.top);
        animation.setDuration(200);
        animation.setFillAfter(true);
        contentView.startAnimation(animation);
        contentView.layout(originalRect.left, originalRect.top, originalRect.right,
                originalRect.bottom);
        originalRect.setEmpty();
        firstMove = true;
        isBouncing = false;
    }

	public boolean isAtEdge() {
		boolean result;
		int offset = contentView.getMeasuredHeight() - getHeight();
		int scrollY = getScrollY();
		if (scrollY == 0 || scrollY == offset) {
			result = true;
		}else {
			result = false;
		}
		return result;
	}
}
