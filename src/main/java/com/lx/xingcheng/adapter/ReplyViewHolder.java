/*
 * Caches a reply row's topic title, topic content and reply text views.
 */
package com.lx.xingcheng.adapter;

import android.widget.TextView;

/**
 * 我的帖子ViewHolder
 * 
 */
class ReplyViewHolder {

	TextView titleText;
	TextView contentText;
	TextView replyText;
}
