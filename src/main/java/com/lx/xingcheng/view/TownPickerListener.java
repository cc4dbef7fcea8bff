/*
 * Handles snaps of the third CityPicker column, locking the first two columns while it scrolls and
 * unlocking them once a non-empty value settles.
 */
package com.lx.xingcheng.view;

import android.os.Message;

class TownPickerListener implements PickerListener 
{
	final CityPicker picker;
	
	TownPickerListener (CityPicker picker)
	{
		this.picker = picker;
	}
	
	@Override
	public void onItemChanged(int i, String item) {
		this.picker.provincePicker.setTouchEnabled(false);
		this.picker.cityPicker.setTouchEnabled(false);
	}

	@Override
	public void onItemSnapped(int i, String item) {
		
		if (item.equals("") || item == null)
		{
			return;
		}
		
		// If the index changed while the first column shows no value, the method returns early:
		// the first two columns stay locked, and neither countyIndex nor handler is updated.
		if (picker.countyIndex != i)
		{
			String province = this.picker.provincePicker.getSelectedValue();
					
			if (province == null || province.equals(""))
			{
				return;
			}
		}
		
		this.picker.provincePicker.setTouchEnabled(true);
		this.picker.cityPicker.setTouchEnabled(true);
		this.picker.countyIndex = i;

		Message msg = new Message();
		msg.what = 1;
		this.picker.handler.sendMessage(msg);
	}
}
