package com.lx.xingcheng.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class CityViewHolder{
	
	/**
	 * Holds one row's views so a recycled row skips findViewById.
	 */
	TextView nameText;
	ImageView icon;
	final CityAdapter adapter;
	CityViewHolder(CityAdapter adapter){
		this.adapter = adapter;
	}
}
