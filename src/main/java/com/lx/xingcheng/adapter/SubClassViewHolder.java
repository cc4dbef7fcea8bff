/*
 * Caches one subclass row's name text and marker icon, found once at inflation.
 */
package com.lx.xingcheng.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class SubClassViewHolder{
	
	TextView nameText;
	ImageView icon;
	final SubClassAdapter adapter;
	SubClassViewHolder(SubClassAdapter adapter){
		this.adapter = adapter;
	}
}
