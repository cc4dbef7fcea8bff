/*
 * Caches the five views of one comment row so CommentListAdapter2 can rebind a recycled row
 * without another findViewById.
 */
package com.lx.xingcheng.adapter;

import android.widget.RatingBar;
import android.widget.TextView;

class CommentViewHolder2 {
	TextView nickname;// 用户昵称
	TextView date;// 评论日期
	RatingBar ratingBar;// 商品评价
	TextView consumerReply;// 消费者回复
	TextView merchantReply;// 商家回复
	final CommentListAdapter2 adapter;

	CommentViewHolder2(CommentListAdapter2 adapter) {
		this.adapter = adapter;
	}
}
