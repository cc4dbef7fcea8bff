/*
 * Holds one attention-list row's avatar, text views and delete view, filled once by
 * UserListAdapter and reused via the row tag.
 */
package com.lx.xingcheng.adapter;

import android.widget.TextView;

import com.lx.xingcheng.view.MyRoundImageView;

/**
 * @filename UserViewHolder.java
 * @description 此类是用户ListView监听实现的布局控件
 */
class UserViewHolder {
	MyRoundImageView icon;
	TextView nick;
	TextView info;
	TextView distance;
	TextView referees;
	TextView deleteButton;
}
