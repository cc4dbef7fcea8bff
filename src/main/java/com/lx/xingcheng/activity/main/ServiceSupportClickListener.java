/*
 * Toggles the fragment's serviceSupportFilter between -1 and 1 when its filter-popup text is
 * tapped. The tapped TextView is restyled as selected (green background, white text) or cleared
 * (transparent background, gray text).
 */
package com.lx.xingcheng.activity.main;

import android.view.View;
import android.widget.TextView;

import com.lx.xingcheng.R;

class ServiceSupportClickListener implements View.OnClickListener{
	final ProviderFragment fragment;
	
	ServiceSupportClickListener(ProviderFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// A value other than -1 or 1 leaves the flag and the style unchanged. The flag is only
		// sent on the next requestProviders call.
		if (fragment.serviceSupportFilter==-1){
			fragment.serviceSupportFilter = 1;
			v.setBackgroundResource(R.drawable.shape_ygreen);
			((TextView)v).setTextColor(fragment.getResources().getColor(R.color.cWhite));
		}else if (fragment.serviceSupportFilter==1){
			fragment.serviceSupportFilter = -1;
			v.setBackgroundResource(R.drawable.shape_transeparent);
			((TextView)v).setTextColor(fragment.getResources().getColor(R.color.textColorGray_middle));
		}
	}
}
