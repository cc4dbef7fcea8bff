/*
 * Caches the widgets of one topic row, filled once when TopicAdapter2 inflates the row and read
 * back from its tag on reuse. userLocationIcon, topicDianzanIcon and topicHuifuIcon are looked up
 * but never changed by the adapter.
 */
package com.lx.xingcheng.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.lx.xingcheng.view.MyRoundImageView;

class TopicViewHolder4{
	MyRoundImageView userIcon;
	TextView userName;
	TextView userInfo;
	TextView topicTime;
	TextView topicTitle;
	LinearLayout topicImages;
	NetworkImageView topicImage1;
	NetworkImageView topicImage2;
	NetworkImageView topicImage3;
	TextView topicImageNum;
	TextView topicContent;
	TextView userLocation;
	ImageView userLocationIcon;
	TextView topicLoopName;
	ImageView topicDianzanIcon;
	TextView topicDianzanNum;
	ImageView topicHuifuIcon;
	TextView topicHuifuNum;
}
