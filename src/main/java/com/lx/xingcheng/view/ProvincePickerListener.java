/*
 * Drives the CityPicker cascade from the first column: while it scrolls, the other two columns
 * ignore touches, and when it snaps they are refilled if the index changed, unlocked, and handler
 * is sent message 1.
 */
package com.lx.xingcheng.view;

import android.os.Message;

class ProvincePickerListener implements PickerListener 
{
	final CityPicker picker;
	
	ProvincePickerListener (CityPicker picker)
	{
		this.picker = picker;
	}

	@Override
	public void onItemChanged(int i, String item) {
		this.picker.cityPicker.setTouchEnabled(false);
		this.picker.countyPicker.setTouchEnabled(false);
	}

	@Override
	public void onItemSnapped(int i, String item) {
		
		if (item.equals("") || item == null)
		{
			return;
		}
		
		// A new index reloads column two for the parsed province code and selects row 0. Column
		// three is then reloaded from the first district id, which is read after that load, so
		// both lower columns restart at their first entries.
		if (picker.provinceIndex != i)
		{
			int provinceCode = Integer.parseInt(picker.cityData.getCityIds().get(i));
			this.picker.cityPicker.setValues(picker.cityData.loadDistricts(picker.cityMap,provinceCode));
			this.picker.cityPicker.setSelection(0);
			
			int cityCode = Integer.parseInt(picker.cityData.getDistrictIds().get(0));
			this.picker.countyPicker.setValues(this.picker.cityData.loadTowns(picker.countyMap, cityCode));
			this.picker.countyPicker.setSelection(0);
		}

		this.picker.cityPicker.setTouchEnabled(true);
		this.picker.countyPicker.setTouchEnabled(true);
		this.picker.provinceIndex = i;

		Message msg = new Message();
		msg.what = 1;
		this.picker.handler.sendMessage(msg);

	}

}
