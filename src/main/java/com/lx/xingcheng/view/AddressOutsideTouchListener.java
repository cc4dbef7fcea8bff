/*
 * Intercepts touches for the address popup: an ACTION_OUTSIDE event dismisses the owner and is
 * consumed, while any other event returns false so normal touch handling continues.
 */
package com.lx.xingcheng.view;

import android.view.MotionEvent;
import android.view.View;

class AddressOutsideTouchListener implements View.OnTouchListener 
{
	final AddressPopupWindow owner;
	
	AddressOutsideTouchListener (AddressPopupWindow menuPopupWindow)
	{
		this.owner = menuPopupWindow;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		
		// 如果不是点在PoPup控件内则会触发该事件
		if(event.getAction() == MotionEvent.ACTION_OUTSIDE) {  
			owner.dismiss();
			
			return true;
		}
		
		return false;
	}

}
