package com.lx.xingcheng.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.lx.xingcheng.view.MyRoundImageView;

/**
 * 帖子的视图持有者
 */
class TopicViewHolder2 {
	/**
	 * These are the cached views of a topic_list_item row, kept in the row's tag. figure shows
	 * either an image icon or the "灵" badge.
	 */
	TextView figure;     //话题标号
	TextView title;  //帖子标题
	TextView time;   //发送时间
	
	TextView introduce;  //介绍
	LinearLayout images;   //图像
	NetworkImageView image1;   //图像1
	NetworkImageView image2;   //图像2
	NetworkImageView image3;   //图像3
	TextView imageNum;   //图像数量
	MyRoundImageView userImg;//用户图像
	TextView userName;   //发送用户名
	ImageView userSex;   //发送用户性别
	TextView address;   //发送地址
	ImageView replyImg;   //回复按钮
	ImageView praiseImg;  //点赞按钮
	TextView replyNum;   //回复数量
	TextView praiseNum;   //点赞数量
	
}
