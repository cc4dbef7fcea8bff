/*
 * Shows Commentstopic entries as mytopic_reply_list_item rows: the title and content of the YTopic
 * from getYTopic, then the entry's own content. Rows reuse a ReplyViewHolder kept in the view tag.
 */
package com.lx.xingcheng.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lx.xingcheng.R;
import com.lx.xingcheng.entity.Commentstopic;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的帖子
 *
 */
public class ReplyAdapter extends BaseAdapter {

	private List<Commentstopic> topicReplies = new ArrayList<Commentstopic>();
	private Context context;
	
	/**
	 * The constructor's list replaces the empty default by reference and must not be null.
	 */
	public ReplyAdapter(List<Commentstopic> topicReplies,Context context) {
		this.topicReplies = topicReplies;
		this.context = context;
	}

	@Override
	public int getCount() {
		return topicReplies.size();
	}

	@Override
	public Object getItem(int position) {
		return topicReplies.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		ReplyViewHolder holder = null;
		View view = null;
		if(v == null) {
			view = LayoutInflater.from(context).inflate(R.layout.mytopic_reply_list_item, null);
			holder = new ReplyViewHolder();
			holder.titleText = (TextView)view.findViewById(R.id.mytopicList_title);
			holder.contentText = (TextView)view.findViewById(R.id.mytopicList_content);
			holder.replyText = (TextView)view.findViewById(R.id.mytopicReply_content);
 			view.setTag(holder);
		} else{
			view =  v;
			holder = (ReplyViewHolder) view.getTag();
		}
		
		// Appending "" turns a null title or content into the text "null" instead of passing null;
		// getYTopic itself must not return null.
		holder.titleText.setText(topicReplies.get(position).getYTopic().getTitle()+"");
		holder.contentText.setText(topicReplies.get(position).getYTopic().getContent()+"");
		holder.replyText.setText(topicReplies.get(position).getContent()+"");
		
		return view;
	}


}
