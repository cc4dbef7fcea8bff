/*
 * Handles the confirm tap by reading the province, city and county selected in the host
 * ChooseCityActivity's cityPicker. It returns them through resultIntent with result code 304. The
 * deepest selected level decides both the space-joined "address" text and the "city_id". Any other
 * mix, such as no province, sets no result and leaves the screen open.
 */
package com.lx.xingcheng.activity;

import android.view.View;

import com.lx.xingcheng.entity.YCity;

/**
 * 点击  确定按钮：
 *
 */
class CityConfirmClickListener implements View.OnClickListener{
	private final ChooseCityActivity activity;
	CityConfirmClickListener(ChooseCityActivity activity){this.activity=activity;}
	
	@Override
	public void onClick(
			View v){
			activity.resultIntent=activity.getIntent();
			YCity currentProvice = activity.cityPicker.getSelectedProvince();
			YCity currentCity = activity.cityPicker.getSelectedCity();
			YCity currentCounty = activity.cityPicker.getSelectedCounty();
			activity.resultIntent=activity.getIntent();
			//字符串拼接显示 ，id
			if (currentCounty != null && currentCity!=null && currentProvice!=null) {
				// Example: province A, city B and county C give address "A B C", with the county's
				// id as city_id.
				activity.resultIntent.putExtra("address", currentProvice.getName() + " " + currentCity.getName() + " "
						+ currentCounty.getName());
				activity.resultIntent.putExtra("city_id", currentCounty.getId());
				activity.setResult(304, activity.resultIntent);
				activity.finish();
			} else if (currentCounty == null && currentCity!=null && currentProvice!=null) {
				// No county chosen: the address stops at the city and the city's id is returned.
				activity.resultIntent.putExtra("address", currentProvice.getName() + " " + currentCity.getName());
				activity.resultIntent.putExtra("city_id", currentCity.getId());
				activity.setResult(304, activity.resultIntent);
				activity.finish();
			} else if (currentCounty == null && currentCity==null && currentProvice!=null) {
				// Only a province chosen: the address is its name alone and city_id is the
				// province id.
				activity.resultIntent.putExtra("address", currentProvice.getName());
				activity.resultIntent.putExtra("city_id", currentProvice.getId());
				activity.setResult(304, activity.resultIntent);
				activity.finish();
			}
		}
	}
