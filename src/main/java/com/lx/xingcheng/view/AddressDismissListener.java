/*
 * Hides the address popup's container once the popup is dismissed, by calling back into the owning
 * AddressPopupWindow.
 */
package com.lx.xingcheng.view;

import android.widget.PopupWindow;

class AddressDismissListener implements PopupWindow.OnDismissListener {
	final AddressPopupWindow owner;
	
	AddressDismissListener (AddressPopupWindow menuPopupWindow)
	{
		this.owner = menuPopupWindow;
	}

	@Override
	public void onDismiss() {
		owner.hideContainer();
	}
}
