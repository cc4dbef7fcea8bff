/*
 * Holds a sort_item row's label and title views for SortAdapter's recycling.
 */
package com.lx.xingcheng.adapter;

import android.widget.TextView;

final class SortViewHolder 
{
	TextView catalog;     //开头字母
	TextView title;      //地址名称
}
