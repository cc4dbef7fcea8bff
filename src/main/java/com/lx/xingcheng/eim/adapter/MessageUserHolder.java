package com.lx.xingcheng.eim.adapter;

import android.widget.TextView;

import com.lx.xingcheng.view.MyRoundImageView;

class MessageUserHolder {
	MyRoundImageView avatar = null;
	TextView nameView = null;
	TextView lastMessageView = null;
	TextView timeView = null;
	TextView countView = null;
}
