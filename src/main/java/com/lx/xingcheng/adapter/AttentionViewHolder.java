/*
 * Caches one attention row's child views so AttentionAdapter refills a recycled row without
 * repeating findViewById.
 */
package com.lx.xingcheng.adapter;

import android.widget.TextView;

import com.lx.xingcheng.view.MyRoundImageView;

class AttentionViewHolder {
	MyRoundImageView icon;  //用户头像
	TextView nick;        //昵称
	TextView info;        //基本信息(性别年龄地址等)
	TextView distance;    //和用户的距离
	TextView referees;    //推荐数量
	TextView delete;      //刪除按钮
	
}
