/*
 * Caches the name and address text views of one search result row.
 */
package com.lx.xingcheng.adapter;

import android.widget.TextView;

/**
 * Poi搜索结果ViewHolder
 */
class PoiViewHolder {
	TextView nameText;
	TextView addressText;
}
