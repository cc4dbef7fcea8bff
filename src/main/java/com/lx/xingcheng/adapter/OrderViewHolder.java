package com.lx.xingcheng.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.lx.xingcheng.view.MyRoundImageView;

/**
 * Caches the views of one order_item row for OrderListAdapter2 (buyer's orders), stored in the row's tag.
 */
class OrderViewHolder {
	MyRoundImageView userIcon;
	TextView userNick;
	TextView userInfo;
	ImageView userPhone;
	TextView userProfession;
	ImageView userVip;
	TextView goodsAllPrice;
	TextView goodsFreight;
	NetworkImageView goodsIcon;
	TextView goodsInfo;
	TextView goodsName;
	TextView goodsNum;
	TextView goodsPrice;
	TextView title;
	Button button1;
	Button button2;
}
