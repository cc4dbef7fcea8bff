/*
 * Binds YComments entries to comment_list_item rows. Each row shows the commenter's nickname, the
 * comment date as yyyy-MM-dd, the score on a RatingBar and the comment text, and the merchant
 * reply view is always hidden. Callers hand in data through setComments. Rows are recycled through
 * a CommentViewHolder2 stored as each row's tag.
 */
package com.lx.xingcheng.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lx.xingcheng.R;
import com.lx.xingcheng.entity.YComments;
import com.lx.xingcheng.utils.DateFormatter;

import java.util.ArrayList;
import java.util.List;

public class CommentListAdapter2 extends BaseAdapter {

	/**
	 * Starts empty, so getCount returns 0 until setComments supplies a list.
	 */
	private List<YComments> comments=new ArrayList<YComments>();
	private Context context;

	/**
	 * Replaces the list by reference and does not call notifyDataSetChanged, so the caller must
	 * refresh the list view afterwards.
	 */
	public void setComments(List<YComments> comments) {
		this.comments = comments;
	}

	public CommentListAdapter2(Context context) {
		super();
		this.context = context;
	}

	@Override
	public int getCount() {
		return comments.size();
	}

	@Override
	public Object getItem(int position) {
		return comments.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommentViewHolder2 holder;

		// Only a fresh row looks up its views; a recycled row reuses the holder saved in its tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.comment_list_item, null);
			holder = new CommentViewHolder2(this);
			holder.nickname = (TextView) convertView
					.findViewById(R.id.nickname);
			holder.date = (TextView) convertView.findViewById(R.id.date);
			holder.ratingBar = (RatingBar) convertView
					.findViewById(R.id.ratingBarItem);
			holder.consumerReply = (TextView) convertView
					.findViewById(R.id.consumerReply);
			holder.merchantReply = (TextView) convertView
					.findViewById(R.id.merchantReply);

			convertView.setTag(holder);
		} else {
			holder = (CommentViewHolder2) convertView.getTag();
		}

		holder.nickname.setText(comments.get(position).getYUser().getNickname());// 评论人昵称
		
		String date = DateFormatter.formatDate(comments.get(position).getOntime(), "yyyy-MM-dd");
		holder.date.setText(date);//评论日期
		
		holder.ratingBar.setRating(comments.get(position).getScore());//商品评价
		holder.consumerReply.setText(comments.get(position).getContent());//评论内容
		
		// Hidden again on every bind, so recycled rows hide it too.
		holder.merchantReply.setVisibility(View.GONE);

		return convertView;
	}
}
