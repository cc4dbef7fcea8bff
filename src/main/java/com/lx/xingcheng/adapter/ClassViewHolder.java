/*
 * Caches one class row's name text, title icon and arrow image, found once when the row is
 * inflated.
 */
package com.lx.xingcheng.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/*
 * 全部分类列表中条目的ViewHolder
 */
class ClassViewHolder{
	
	TextView nameText;
	ImageView icon;
	ImageView arrowIcon;
	final ClassAdapter adapter;
	ClassViewHolder(ClassAdapter adapter){
		this.adapter = adapter;
	}
}
