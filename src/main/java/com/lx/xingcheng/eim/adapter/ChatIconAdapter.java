package com.lx.xingcheng.eim.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lx.xingcheng.R;
import com.lx.xingcheng.eim.message.EmojiItem;

import java.util.List;

public class ChatIconAdapter extends BaseAdapter {

	private LayoutInflater inflater = null;
	private List<EmojiItem> icons = null;
	
	public ChatIconAdapter(Context context, List<EmojiItem> icons){
		inflater = LayoutInflater.from(context);
		this.icons = icons;
	}
	@Override
	public int getCount() {
		return icons.size();
	}

	@Override
	public Object getItem(int position) {
		return icons.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		convertView = inflater.inflate(R.layout.chat_icon_item, null);
		ImageView icon = (ImageView) convertView.findViewById(R.id.iconIV);
		icon.setImageResource(icons.get(position).getType());
		return convertView;
	}
}
