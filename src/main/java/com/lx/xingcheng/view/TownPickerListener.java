package com.lx.xingcheng.view;

import android.os.Message;

class TownPickerListener implements PickerListener 
{
	final CityPicker picker;
	
	TownPickerListener (CityPicker picker)
	{
		this.picker = picker;
	}
	
	/**
	 * Locks the province and city wheels while the county wheel moves.
	 */
	@Override
	public void onItemChanged(int i, String item) {
		this.picker.provincePicker.setScrollEnabled(false);
		this.picker.cityPicker.setScrollEnabled(false);
	}

	@Override
	public void onItemSnapped(int i, String item) {
		
		if (item.equals("") || item == null)
		{
			return;
		}
		
		// When the county changes with no province text selected, this returns before unlocking or
		// notifying.
		if (picker.countyIndex != i)
		{
			String province = this.picker.provincePicker.getSelectedText();
					
			if (province == null || province.equals(""))
			{
				return;
			}
		}
		
		this.picker.provincePicker.setScrollEnabled(true);
		this.picker.cityPicker.setScrollEnabled(true);
		this.picker.countyIndex = i;

		Message msg = new Message();
		msg.what = 1;
		this.picker.handler.sendMessage(msg);
	}
}
