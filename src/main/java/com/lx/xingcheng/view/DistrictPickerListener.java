package com.lx.xingcheng.view;

import android.os.Message;

class DistrictPickerListener implements PickerListener 
{
	final CityPicker picker;
	
	DistrictPickerListener (CityPicker picker)
	{
		this.picker = picker;
	}

	/**
	 * Locks the province and county wheels while the city wheel moves.
	 */
	@Override
	public void onItemChanged(int i, String item) {
		this.picker.provincePicker.setScrollEnabled(false);
		this.picker.countyPicker.setScrollEnabled(false);
	}

	@Override
	public void onItemSnapped(int i, String item) {

		if (item.equals("") || item == null)
		{
			return;
		}
		
		// A new city reloads only the counties and resets them to 0; the province wheel keeps its
		// index.
		if (picker.cityIndex != i)
		{
			int cityCode = Integer.parseInt(picker.cityData.getCityCodes().get(i));
			this.picker.countyPicker.setItems(this.picker.cityData.getCounties(picker.countyMap, cityCode));
			this.picker.countyPicker.setSelectedIndex(0);
		}

		this.picker.provincePicker.setScrollEnabled(true);
		this.picker.countyPicker.setScrollEnabled(true);
		this.picker.cityIndex = i;

		// Sends the same what = 1 notice as the other wheels.
		Message msg = new Message();
		msg.what = 1;
		this.picker.handler.sendMessage(msg);
	}

}
