package com.lx.xingcheng.eim.adapter;

import android.widget.TextView;

import com.lx.xingcheng.view.MyRoundImageView;

class MeUserHolder {
	TextView nameView = null;
	TextView contentView = null;
	MyRoundImageView avatar = null;
}
