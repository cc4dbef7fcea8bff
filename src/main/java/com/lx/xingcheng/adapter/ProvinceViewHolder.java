/*
 * Caches one province row's name text and arrow image, found once when the row is inflated.
 */
package com.lx.xingcheng.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ProvinceViewHolder{
	
	TextView nameText;
	ImageView arrowIcon;
	final ProvinceAdapter adapter;
	
	ProvinceViewHolder(ProvinceAdapter adapter){
		
		this.adapter = adapter;
	}
	
}
