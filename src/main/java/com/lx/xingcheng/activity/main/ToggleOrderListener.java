/*
 * Mirrors a toggle's state into the provider fragment's identityFlag, 1 when checked and -1 when
 * not; it does not reload the list itself.
 */
package com.lx.xingcheng.activity.main;

import android.widget.CompoundButton;

class ToggleOrderListener implements CompoundButton.OnCheckedChangeListener {

	final ProviderFragment2 fragment;

	ToggleOrderListener(ProviderFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			fragment.identityFlag = 1;
		} else {
			fragment.identityFlag = -1;
		}
	}

}
