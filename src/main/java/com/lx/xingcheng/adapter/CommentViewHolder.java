package com.lx.xingcheng.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lx.xingcheng.view.MyRoundImageView;

/**
 * These are the cached views of a topic_comments_item row, stored in the row's tag.
 */
class CommentViewHolder {
	MyRoundImageView icon;  //头像
	TextView name;  //昵称
	TextView info;  //性别/年龄/地址
	TextView time;  //时间
	TextView content;  //评论内容
	TextView location;  //地址
	ImageView locationIcon;   //位置图标
	ImageView dianzanIcon;  //点赞按钮
	TextView dianzanNum;   //点赞数量
	RelativeLayout userInfoLayout;
}
