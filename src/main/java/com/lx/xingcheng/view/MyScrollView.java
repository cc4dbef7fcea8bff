/*
 * ScrollView that passes each new vertical scroll offset to an IndexCallback. It also signals a
 * CompletionCallback on every touch event it receives, before normal scrolling handles that event.
 * Both callbacks are optional and are skipped when null.
 */
package com.lx.xingcheng.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

// 自定义ScrollView，滚动时回调纵向位置，触摸时回调触摸监听
public class MyScrollView extends ScrollView {
	
	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
    
	@Override
	protected int computeVerticalScrollRange() {
		return super.computeVerticalScrollRange();
	}

	@Override
	public boolean onTouchEvent(MotionEvent arg0) {
		// Fires for every touch event, including down and each move, not only when the gesture
		// ends.
		if(touchListener != null)
		touchListener.onComplete();
		return super.onTouchEvent(arg0);
	}
	
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if(scrollListener != null)
		scrollListener.onIndexSelected(t);
	}
		
	private IndexCallback scrollListener;
	
	private CompletionCallback touchListener;

	
}
