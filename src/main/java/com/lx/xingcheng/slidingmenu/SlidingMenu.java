package com.lx.xingcheng.slidingmenu;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A menu that lies behind the content of a screen. The content slides aside to show it, by a drag
 * or by showMenu(), and slides back by a drag, a tap on the content still in view, or
 * showContent(). attachToActivity moves the screen's views into the sliding content, and setMenu
 * fills the menu.
 */
public class SlidingMenu extends FrameLayout {

	/** setMode: the menu lies left of the content. */
	public static final int LEFT = 0;
	/** setMode: the menu lies right of the content. */
	public static final int RIGHT = 1;

	/** setTouchModeAbove: a drag opens the menu only when it starts at the content's edge. */
	public static final int TOUCHMODE_MARGIN = 0;
	/** setTouchModeAbove: a drag anywhere on the content opens the menu. */
	public static final int TOUCHMODE_FULLSCREEN = 1;
	/** setTouchModeAbove: no drag opens the menu. */
	public static final int TOUCHMODE_NONE = 2;

	/** attachToActivity: the whole window slides, title bar included. */
	public static final int SLIDING_WINDOW = 0;
	/** attachToActivity: only the screen's content view slides. */
	public static final int SLIDING_CONTENT = 1;

	/** Milliseconds of a full open or close. */
	private static final int SLIDE_DURATION = 250;
	/** Width of the edge that starts a drag in TOUCHMODE_MARGIN, in dp. */
	private static final int TOUCH_MARGIN_DP = 48;
	/** A drag released faster than this, in dp per second, opens or closes whatever its distance. */
	private static final int FLING_VELOCITY_DP = 400;

	private final FrameLayout behindView;
	private final FrameLayout aboveView;
	private final Paint fadePaint = new Paint();
	private final int touchSlop;
	private final int touchMargin;
	private final int flingVelocity;

	private int mode = LEFT;
	private int touchModeAbove = TOUCHMODE_MARGIN;
	private boolean fadeEnabled;
	private float fadeDegree;
	private float behindScrollScale;
	private int behindOffset;

	private boolean menuShowing;
	/** 0: the content covers the menu; 1: the menu is fully open. */
	private float openFraction;
	private ValueAnimator animator;

	private boolean maybeDrag;
	private boolean dragging;
	private float downX;
	private float downY;
	private float lastX;
	private VelocityTracker velocityTracker;

	public SlidingMenu(Context context) {
		super(context);
		behindView = new FrameLayout(context);
		aboveView = new FrameLayout(context);
		behindView.setVisibility(View.INVISIBLE);
		addView(behindView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(aboveView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		fadePaint.setColor(Color.BLACK);
		float density = context.getResources().getDisplayMetrics().density;
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		touchMargin = (int) (TOUCH_MARGIN_DP * density);
		flingVelocity = (int) (FLING_VELOCITY_DP * density);
	}

	/** LEFT or RIGHT: the side of the content the menu lies on. */
	public void setMode(int mode) {
		this.mode = mode;
		requestLayout();
	}

	/** TOUCHMODE_MARGIN, TOUCHMODE_FULLSCREEN or TOUCHMODE_NONE: where a drag may open the menu. */
	public void setTouchModeAbove(int touchModeAbove) {
		this.touchModeAbove = touchModeAbove;
	}

	/** Whether the menu is darkened while it is partly covered. */
	public void setFadeEnabled(boolean fadeEnabled) {
		this.fadeEnabled = fadeEnabled;
		invalidate();
	}

	/** Darkness of a fully covered menu, 0 (none) to 1 (black); it lightens as the menu opens. */
	public void setFadeDegree(float fadeDegree) {
		this.fadeDegree = fadeDegree;
		invalidate();
	}

	/**
	 * How far the menu moves along with the content, as a part of the content's movement: 0 keeps
	 * the menu still, 1 moves it with the content.
	 */
	public void setBehindScrollScale(float behindScrollScale) {
		this.behindScrollScale = behindScrollScale;
		applyOffset();
	}

	/** Pixels of the content still in view when the menu is open; 0 makes the menu full width. */
	public void setBehindOffset(int behindOffset) {
		this.behindOffset = behindOffset;
		requestLayout();
	}

	/**
	 * Puts this menu into the activity: the activity's views (SLIDING_CONTENT: those of its content
	 * view; SLIDING_WINDOW: the window's whole view) become the sliding content, on the window's
	 * background. Call after setContentView.
	 */
	public void attachToActivity(Activity activity, int slideStyle) {
		TypedArray array = activity.getTheme().obtainStyledAttributes(
				new int[] { android.R.attr.windowBackground });
		int background = array.getResourceId(0, 0);
		array.recycle();
		ViewGroup host;
		if (slideStyle == SLIDING_WINDOW) {
			host = (ViewGroup) activity.getWindow().getDecorView();
			View decorChild = host.getChildAt(0);
			host.removeView(decorChild);
			aboveView.addView(decorChild);
		} else {
			host = (ViewGroup) activity.findViewById(android.R.id.content);
			while (host.getChildCount() > 0) {
				View child = host.getChildAt(0);
				host.removeViewAt(0);
				aboveView.addView(child);
			}
		}
		if (background != 0) {
			aboveView.setBackgroundResource(background);
		}
		host.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/** Fills the menu with the given layout. */
	public void setMenu(int layoutResId) {
		behindView.removeAllViews();
		LayoutInflater.from(getContext()).inflate(layoutResId, behindView, true);
	}

	public boolean isMenuShowing() {
		return menuShowing;
	}

	/** Slides the content aside to show the menu. */
	public void showMenu() {
		slideTo(true);
	}

	/** Slides the content back over the menu. */
	public void showContent() {
		slideTo(false);
	}

	private void slideTo(boolean open) {
		menuShowing = open;
		if (animator != null) {
			animator.cancel();
		}
		float target = open ? 1f : 0f;
		animator = ValueAnimator.ofFloat(openFraction, target);
		animator.setDuration((long) (SLIDE_DURATION * Math.abs(target - openFraction)));
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				openFraction = (Float) animation.getAnimatedValue();
				applyOffset();
			}
		});
		animator.start();
	}

	private int getMenuWidth() {
		return behindView.getWidth();
	}

	/** +1 when the content moves right to open the menu (LEFT), -1 when it moves left (RIGHT). */
	private int direction() {
		return mode == LEFT ? 1 : -1;
	}

	private void applyOffset() {
		int menuWidth = getMenuWidth();
		aboveView.setTranslationX(direction() * openFraction * menuWidth);
		behindView.setTranslationX(-direction() * (1 - openFraction) * menuWidth * behindScrollScale);
		behindView.setVisibility(openFraction > 0 ? View.VISIBLE : View.INVISIBLE);
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = getMeasuredWidth();
		int height = getMeasuredHeight();
		behindView.measure(MeasureSpec.makeMeasureSpec(Math.max(width - behindOffset, 0), MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		int width = right - left;
		int height = bottom - top;
		int menuWidth = behindView.getMeasuredWidth();
		int menuLeft = mode == LEFT ? 0 : width - menuWidth;
		behindView.layout(menuLeft, 0, menuLeft + menuWidth, height);
		aboveView.layout(0, 0, width, height);
		applyOffset();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		// Darkens the part of the menu the content has uncovered.
		if (fadeEnabled && openFraction > 0 && openFraction < 1) {
			fadePaint.setAlpha((int) (255 * fadeDegree * (1 - openFraction)));
			float edge = aboveView.getTranslationX();
			if (mode == LEFT) {
				canvas.drawRect(0, 0, edge, getHeight(), fadePaint);
			} else {
				canvas.drawRect(getWidth() + edge, 0, getWidth(), getHeight(), fadePaint);
			}
		}
	}

	/** Whether x falls on the part of the content still in view beside the open menu. */
	private boolean onVisibleContent(float x) {
		float edge = aboveView.getTranslationX();
		return mode == LEFT ? x >= edge : x <= getWidth() + edge;
	}

	/** Whether a drag starting at x may move the menu. */
	private boolean canStartDrag(float x) {
		if (menuShowing) {
			return true;
		}
		switch (touchModeAbove) {
		case TOUCHMODE_MARGIN:
			return mode == LEFT ? x <= touchMargin : x >= getWidth() - touchMargin;
		case TOUCHMODE_FULLSCREEN:
			return true;
		default:
			return false;
		}
	}

	/** Starts a drag once the finger has moved far enough sideways, toward opening when closed and toward closing when open. */
	private boolean checkDragStart(MotionEvent event) {
		float dx = event.getX() - downX;
		float dy = event.getY() - downY;
		boolean towardOpen = dx * direction() > 0;
		if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy) && towardOpen != menuShowing) {
			dragging = true;
			lastX = event.getX();
			if (animator != null) {
				animator.cancel();
			}
		}
		return dragging;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			downY = event.getY();
			dragging = false;
			maybeDrag = canStartDrag(downX);
			// A touch on the content beside the open menu belongs to the menu: it closes it.
			return menuShowing && onVisibleContent(downX);
		case MotionEvent.ACTION_MOVE:
			return maybeDrag && checkDragStart(event);
		default:
			maybeDrag = false;
			return false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			downY = event.getY();
			dragging = false;
			maybeDrag = canStartDrag(downX);
			return maybeDrag;
		case MotionEvent.ACTION_MOVE:
			if (!dragging && maybeDrag) {
				checkDragStart(event);
			}
			if (dragging && getMenuWidth() > 0) {
				float delta = event.getX() - lastX;
				lastX = event.getX();
				openFraction = Math.max(0f, Math.min(1f, openFraction + direction() * delta / getMenuWidth()));
				applyOffset();
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (dragging) {
				velocityTracker.computeCurrentVelocity(1000);
				float velocity = velocityTracker.getXVelocity() * direction();
				if (velocity > flingVelocity) {
					slideTo(true);
				} else if (velocity < -flingVelocity) {
					slideTo(false);
				} else {
					slideTo(openFraction > 0.5f);
				}
			} else if (menuShowing && event.getActionMasked() == MotionEvent.ACTION_UP
					&& onVisibleContent(downX)) {
				showContent();
			}
			dragging = false;
			maybeDrag = false;
			velocityTracker.recycle();
			velocityTracker = null;
			return true;
		default:
			return true;
		}
	}
}
