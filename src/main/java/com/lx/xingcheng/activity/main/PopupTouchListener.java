/*
 * Closes the filter popup and its shade when the provider list is touched while the popup is
 * showing.
 */
package com.lx.xingcheng.activity.main;

import android.view.MotionEvent;
import android.view.View;

/**
 * 
 * 触摸监听
 * 
 *
 */
class PopupTouchListener implements View.OnTouchListener {

	final ProviderFragment fragment;
	
	PopupTouchListener(ProviderFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		boolean handled = false;
		if (fragment.popupWindow != null && fragment.popupWindow.isShowing()) {
            fragment.popupWindow.dismiss();
            // Marks the next item click to be skipped by ProviderItemClickListener2, so the touch
            // that closed the popup does not also open a provider.
            fragment.ignoreItemClick = true;
            fragment.shadeLayout.setVisibility(View.GONE);
            // True consumes the touch only when it closed the popup; otherwise the list handles it
            // normally.
            handled = true;
		}
		return handled;
	}

}
