/*
 * A ListView whose rows slide left under a horizontal drag to reveal a delete button. On press,
 * the touched row's first child is widened to the screen width, which pushes the button off
 * screen. Horizontal moves then give that child a negative left margin, and on release the row
 * snaps fully open or shut. Only one row is tracked, through viewGroup and lp, and isDeleteShow
 * records whether it is open.
 */
package com.lx.xingcheng.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lx.xingcheng.utils.DateUtils;
import com.lx.xingcheng.utils.ScreenUtils;

/**
 * 侧滑显示删除按钮的列表
 */
@SuppressLint("ClickableViewAccessibility")
public class MyDeleteListView extends ListView {

	/**
	 * 删除按钮的宽度
	 */
	private int deleteWidth = DateUtils.dp2px(getContext(), 120.0F);

	private ViewGroup viewGroup;

	private LinearLayout.LayoutParams lp;
	
	private int downX, downY;

	private boolean isDeleteShow;//删除按钮是否已经显示

	public MyDeleteListView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MyDeleteListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {

		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			/**
			 * 用户点击的时候如果有item的删除按钮在显示，就先关闭，然后处理后面的事件
			 */
			if (isDeleteShow) {
				closeItem();
			}

			/**
			 * 1、为了分清用户是想上下滑动还是想侧滑删除 ,所以获取用户按下的坐标
			 * 2、按下时就取得按下位置的ItemViewGroup，横向移动时侧滑的就是它
			 */
			downX = (int) ev.getX();
			downY = (int) ev.getY();
			// pointToPosition returns -1 when the press is off any row, and getChildAt then gives
			// null, which the check below handles.
			viewGroup = (ViewGroup) getChildAt(pointToPosition(downX, downY) - getFirstVisiblePosition());
			if (null != viewGroup) {
				lp = (LinearLayout.LayoutParams) viewGroup.getChildAt(0).getLayoutParams();
				//把item的宽设置成全屏幕，这样布局中的删除按钮就被挤出屏幕之外啦
				lp.width = ScreenUtils.getScreenWidth(getContext());
				viewGroup.getChildAt(0).setLayoutParams(lp);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			int movingX = (int) ev.getX();
			int movingY = (int) ev.getY();

			/**
			 * 横向滑动时把此ViewGroup第一个child的左边距设置为负
			 */
			if (viewGroup != null && Math.abs(movingX - downX) > Math.abs(movingY - downY)) {// 侧滑
				if (movingX < downX) {
					int tempMoving = (movingX - downX) / 2;
					// The margin is half the leftward travel, capped at deleteWidth: with
					// deleteWidth 360, a 500 px drag gives -250 and an 800 px drag gives -360.
					lp.leftMargin = -tempMoving >= deleteWidth ? -deleteWidth : tempMoving;
					viewGroup.getChildAt(0).setLayoutParams(lp);
				}
				// Consuming the event here keeps the list from scrolling during a sideways drag.
				return true;
			}
			break;
		case MotionEvent.ACTION_UP:
			if (viewGroup != null) {
				//当用户移动距离超过删除按钮宽度的一半就把删除按钮显示出来，否则还原
				if (-lp.leftMargin >= (deleteWidth / 2)) {
					lp.leftMargin = -deleteWidth;
					isDeleteShow = true;
				} else {
					closeItem();
				}
				viewGroup.getChildAt(0).setLayoutParams(lp);
			}
			break;
		}

		return super.onTouchEvent(ev);
	}
	
	public void closeItem() {
		lp.leftMargin = 0;
		viewGroup.getChildAt(0).setLayoutParams(lp);
		isDeleteShow = false;
	}
}
