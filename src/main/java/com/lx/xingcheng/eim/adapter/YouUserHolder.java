package com.lx.xingcheng.eim.adapter;

import android.widget.TextView;

import com.lx.xingcheng.view.RoundImageView;

class YouUserHolder {
	TextView nameView = null;
	TextView contentView = null;
	RoundImageView avatar = null;
}
