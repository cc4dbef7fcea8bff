/*
 * Mirrors the qualification toggle into qualificationFilter, with checked setting 1 and unchecked
 * -1. The value is only sent with the next requestProviders call.
 */
package com.lx.xingcheng.activity.main;

import android.widget.CompoundButton;

class QualificationCheckListener implements CompoundButton.OnCheckedChangeListener{
	final ProviderFragment fragment;
	
	QualificationCheckListener(ProviderFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked){
			fragment.qualificationFilter = 1;
		}else{
			fragment.qualificationFilter = -1;
		}
	}
}
