/*
 * Keeps the three CityPicker columns in step when the middle column moves: the other two columns
 * are locked while it scrolls and unlocked once it snaps to a value.
 */
package com.lx.xingcheng.view;

import android.os.Message;

class DistrictPickerListener implements PickerListener 
{
	final CityPicker picker;
	
	DistrictPickerListener (CityPicker picker)
	{
		this.picker = picker;
	}

	@Override
	public void onItemChanged(int i, String item) {
		this.picker.provincePicker.setTouchEnabled(false);
		this.picker.countyPicker.setTouchEnabled(false);
	}

	@Override
	public void onItemSnapped(int i, String item) {

		if (item.equals("") || item == null)
		{
			return;
		}
		
		// Only a changed index reloads the third column, using the towns for the parsed district
		// id at i, and resets it to row 0.
		if (picker.cityIndex != i)
		{
			int cityCode = Integer.parseInt(picker.cityData.getDistrictIds().get(i));
			this.picker.countyPicker.setValues(this.picker.cityData.loadTowns(picker.countyMap, cityCode));
			this.picker.countyPicker.setSelection(0);
		}

		this.picker.provincePicker.setTouchEnabled(true);
		this.picker.countyPicker.setTouchEnabled(true);
		this.picker.cityIndex = i;

		// Message 1 tells picker.handler that a selection settled; it is sent even when the index
		// did not change.
		Message msg = new Message();
		msg.what = 1;
		this.picker.handler.sendMessage(msg);
	}

}
