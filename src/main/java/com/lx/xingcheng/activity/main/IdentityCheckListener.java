/*
 * Mirrors the identity toggle into identityFilter, with checked setting 1 and unchecked -1. No
 * request is sent until a reload path calls requestProviders.
 */
package com.lx.xingcheng.activity.main;

import android.widget.CompoundButton;

class IdentityCheckListener implements CompoundButton.OnCheckedChangeListener{
	
	final ProviderFragment fragment;
	
	IdentityCheckListener(ProviderFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked){
			fragment.identityFilter = 1;
		}else{
			fragment.identityFilter = -1;
		}
	}
}
