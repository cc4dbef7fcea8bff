/*
 * Caches the icon, title, description and check-mark views of one payment row, found once at
 * inflation.
 */
package com.lx.xingcheng.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 选择支付方式ViewHolder
 * 
 */
class PayWayViewHolder{

	ImageView icon;
	TextView titleText;
	TextView introduceText;
	ImageView checkIcon;
	final PayWayAdapter adapter;
	PayWayViewHolder(PayWayAdapter adapter){
		this.adapter = adapter;
		
	}
	
	
}
