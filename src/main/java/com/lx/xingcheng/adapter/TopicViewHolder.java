/*
 * Caches a topic row's title and content text views.
 */
package com.lx.xingcheng.adapter;

import android.widget.TextView;

/**
 * 我的帖子ViewHolder
 * 
 */
class TopicViewHolder {
	TextView titleText;
	TextView contentText;
}
