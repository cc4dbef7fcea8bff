/*
 * A LinearLayout whose own background and second child, an ImageView arrow, follow touch and
 * focus. Lifting a finger picks up that child, shows the pressed arrow and asks for focus. Gaining
 * focus then sets the pressed background and arrow, and losing it restores the normal ones.
 */
package com.lx.xingcheng.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lx.xingcheng.R;

//需要点击和触屏的Layout
public class ClickAbleLinearLayout extends LinearLayout {
	private ImageView arrowIcon;
	
    public ClickAbleLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			//手指抬起时才取第二个子视图(箭头图标)
			arrowIcon = (ImageView)getChildAt(1);
			arrowIcon.setImageDrawable(getResources().
					getDrawable(R.drawable.ic_phone_arrow_p));
			// Focus only arrives if the layout is focusable in touch mode; otherwise
			// onFocusChanged is not called and the arrow stays pressed.
			requestFocus();
			break;
		}
		
		return super.onTouchEvent(event);
   }
    
    @Override
    protected void onFocusChanged(boolean gainFocus, int direction,
    		Rect previouslyFocusedRect) {
    	
    	super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    	
    	// arrowIcon stays null until the first ACTION_UP, so focus changes before any touch leave
    	// the background unchanged too.
    	if(arrowIcon != null){
	    	if(gainFocus){
	    		setBackgroundColor(getResources().getColor(R.color.cChildBackColor));
	    		arrowIcon.setImageDrawable(getResources().
	    				getDrawable(R.drawable.ic_phone_arrow_p));
	    	}else{
	    		setBackgroundColor(getResources().getColor(R.color.cTitleBackGround));
	    		arrowIcon.setImageDrawable(getResources().
	    				getDrawable(R.drawable.ic_phone_arrow));
	    	}
    	}
    }


}
