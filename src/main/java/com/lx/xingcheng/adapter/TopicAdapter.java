/*
 * Shows YTopic entries as mytopic_list_item rows with each topic's title and content. Rows reuse a
 * TopicViewHolder kept in the view tag.
 */
package com.lx.xingcheng.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lx.xingcheng.R;
import com.lx.xingcheng.entity.YTopic;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的帖子
 *
 */
public class TopicAdapter extends BaseAdapter {

	private List<YTopic> topics = new ArrayList<YTopic>();
	private Context context;

	/**
	 * The caller's list replaces the empty default by reference and must not be null, since
	 * getCount calls size on it.
	 */
	public TopicAdapter(List<YTopic> topics,Context context) {
		this.topics = topics;
		this.context = context;
	}

	@Override
	public int getCount() {
		return topics.size();
	}

	@Override
	public Object getItem(int position) {
		return topics.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they change when topics are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		TopicViewHolder holder = null;
		View view = null;
		if(v == null) {
			view = LayoutInflater.from(context).inflate(R.layout.mytopic_list_item, null);
			holder = new TopicViewHolder();
			holder.titleText = (TextView)view.findViewById(R.id.mytopicList_title);
			holder.contentText = (TextView)view.findViewById(R.id.mytopicList_content);
 			view.setTag(holder);
		} else{
			view =  v;
			holder = (TopicViewHolder) view.getTag();
		}
		
		// Appending "" turns a null title or content into the text "null" rather than passing null
		// to setText.
		holder.titleText.setText(topics.get(position).getTitle()+"");
		holder.contentText.setText(topics.get(position).getContent()+"");
		
		return view;
	}


}
