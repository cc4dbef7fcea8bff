package com.lx.xingcheng.eim.adapter;

import com.lx.xingcheng.http.HttpUtil;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.lx.xingcheng.R;
import com.lx.xingcheng.eim.message.MessageBean;
import com.lx.xingcheng.eim.message2.MessageUtil;
import com.lx.xingcheng.entity.YProvider;
import com.lx.xingcheng.entity.YUser;
import com.lx.xingcheng.view.MyRoundImageView;

import java.util.List;

public class MessageListAdapter extends BaseAdapter {

	private List<MessageBean> messages = null;
	private List<Integer> unreadCounts = null;
	private LayoutInflater inflater = null;
	private ImageLoader imageLoader = null;
		
	public MessageListAdapter(List<MessageBean> messages, List<Integer> unreadCounts,
			Context context, ImageLoader imageLoader){
		this.messages = messages;
		this.unreadCounts = unreadCounts;
		inflater = LayoutInflater.from(context);
		this.imageLoader = imageLoader;
	}
	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MessageBean message = messages.get(position);
		int unreadCount = unreadCounts.get(position);
		
		YUser user = message.getOtherUser();
		YProvider provider = message.getOtherProvider();
		
		// A recycled view may carry the other row layout, so the holder type is checked
		if (user != null) {
			MessageUserHolder holder;
			if (convertView == null) {
				holder = new MessageUserHolder();
				convertView = inflater.inflate(R.layout.fragment_message_list_item, null);
				holder.avatar = (MyRoundImageView) convertView.findViewById(R.id.imageIV);
				holder.nameView = (TextView) convertView.findViewById(R.id.nameTX);
				holder.timeView = (TextView) convertView.findViewById(R.id.timeTX);
				holder.lastMessageView = (TextView) convertView.findViewById(R.id.lastTX);
				holder.countView = (TextView) convertView.findViewById(R.id.countTV);
				convertView.setTag(holder);
			} else if (! (convertView.getTag() instanceof MessageUserHolder)) {
				holder = new MessageUserHolder();
				convertView = inflater.inflate(R.layout.fragment_message_list_item, null);
				holder.avatar = (MyRoundImageView) convertView.findViewById(R.id.imageIV);
				holder.nameView = (TextView) convertView.findViewById(R.id.nameTX);
				holder.timeView = (TextView) convertView.findViewById(R.id.timeTX);
				holder.lastMessageView = (TextView) convertView.findViewById(R.id.lastTX);
				holder.countView = (TextView) convertView.findViewById(R.id.countTV);
				convertView.setTag(holder);
			} else {
				holder = (MessageUserHolder) convertView.getTag();
			}
			holder.nameView.setText(user.getNickname());
			holder.lastMessageView.setText(MessageUtil.summarize(messages.get(position).getContent().toString()));
			holder.timeView.setText(messages.get(position).getTime());
			holder.avatar.setDefaultImageResId(R.drawable.user_icon_moren);
			holder.avatar.setImageUrl(HttpUtil.SERVER + user.getImage(), imageLoader);
			if (unreadCount > 0) {
				holder.countView.setText(unreadCount + "");
				holder.countView.setVisibility(View.VISIBLE);
			} else {
				holder.countView.setVisibility(View.GONE);
			}
		} else {
			MessageProviderHolder holder;
			if (convertView == null) {
				holder = new MessageProviderHolder();
				convertView = inflater.inflate(R.layout.fragment_message_list_item1, null);
				holder.avatar = (MyRoundImageView) convertView.findViewById(R.id.imageIV);
				holder.nameView = (TextView) convertView.findViewById(R.id.nameTX);
				holder.timeView = (TextView) convertView.findViewById(R.id.timeTX);
				holder.lastMessageView = (TextView) convertView.findViewById(R.id.lastTX);
				holder.countView = (TextView) convertView.findViewById(R.id.countTV);
				convertView.setTag(holder);
			} else if (! (convertView.getTag() instanceof MessageProviderHolder)) {
				holder = new MessageProviderHolder();
				convertView = inflater.inflate(R.layout.fragment_message_list_item1, null);
				holder.avatar = (MyRoundImageView) convertView.findViewById(R.id.imageIV);
				holder.nameView = (TextView) convertView.findViewById(R.id.nameTX);
				holder.timeView = (TextView) convertView.findViewById(R.id.timeTX);
				holder.lastMessageView = (TextView) convertView.findViewById(R.id.lastTX);
				holder.countView = (TextView) convertView.findViewById(R.id.countTV);
				convertView.setTag(holder);
			} else {
				holder = (MessageProviderHolder) convertView.getTag();
			}
			holder.nameView.setText(provider.getRealname());
			holder.lastMessageView.setText(MessageUtil.summarize(messages.get(position).getContent().toString()));
			holder.timeView.setText(messages.get(position).getTime());
			holder.avatar.setDefaultImageResId(R.drawable.ic_provider);
			holder.avatar.setImageUrl(HttpUtil.SERVER + provider.getPicture(), imageLoader);
			if (unreadCount > 0) {
				holder.countView.setText(unreadCount + "");
				holder.countView.setVisibility(View.VISIBLE);
			} else {
				holder.countView.setVisibility(View.GONE);
			}
		}
		return convertView;
	}
}
