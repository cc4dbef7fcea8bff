/*
 * Closes the host ChooseCityActivity when the back icon is tapped, without setting a result here.
 */
package com.lx.xingcheng.activity;

import android.view.View;

/**
 * 点击  返回icon：
 *
 */
class CityFinishClickListener implements View.OnClickListener{
	private final ChooseCityActivity activity;
	CityFinishClickListener(ChooseCityActivity activity){this.activity=activity;}
	
	@Override
	public void onClick(
			View v){
		this.activity.finish();
	
}
	}
