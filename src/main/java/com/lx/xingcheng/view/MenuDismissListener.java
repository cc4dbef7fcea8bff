/*
 * Hides the menu popup's container once the popup is dismissed, by calling back into the owning
 * MenuPopupWindow.
 */
package com.lx.xingcheng.view;

import android.widget.PopupWindow;

class MenuDismissListener implements PopupWindow.OnDismissListener {
	final MenuPopupWindow owner;
	
	MenuDismissListener (MenuPopupWindow menuPopupWindow)
	{
		this.owner = menuPopupWindow;
	}

	@Override
	public void onDismiss() {
		owner.hideContainer();
	}
}
