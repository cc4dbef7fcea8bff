/*
 * Caches the child views of one recycled topic row so the adapter can refill them without
 * repeating the findViewById lookups. The adapter stores it as the row's tag and reads it back
 * when the row is reused.
 */
package com.lx.xingcheng.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.lx.xingcheng.view.MyRoundImageView;

class TopicViewHolder3 {
	//主题的一些基本元素视图显示对象
	TextView figureView;
	TextView titleView;
	TextView timeView;
	TextView introduceView;
	LinearLayout imagesLayout;
	NetworkImageView image1View;
	NetworkImageView image2View;
	NetworkImageView image3View;
	TextView imageNumView;
	MyRoundImageView userImageView;
	TextView userNameView;
	ImageView userSexView;
	TextView addressView;
	ImageView replyImgView;
	ImageView praiseImgView;
	TextView replyNumView;
	TextView praiseNumView;
	
}
