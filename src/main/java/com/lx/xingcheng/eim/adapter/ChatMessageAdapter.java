package com.lx.xingcheng.eim.adapter;

import com.lx.xingcheng.http.HttpUtil;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.lx.xingcheng.R;
import com.lx.xingcheng.eim.message.MessageBean;
import com.lx.xingcheng.entity.YProvider;
import com.lx.xingcheng.entity.YUser;
import com.lx.xingcheng.view.MyRoundImageView;

import java.util.List;

public class ChatMessageAdapter extends BaseAdapter {

	// Message type: sent by this account / received from the other side
	private final int viewTypeSelf = 0;
	private final int viewTypeOther = 1;
	private LayoutInflater inflater = null;
	private Html.ImageGetter imageGetter = null;
	private List<MessageBean> messages = null;
	private ImageLoader imageLoader = null;
	
	public ChatMessageAdapter(Context context, Html.ImageGetter imageGetter,
			List<MessageBean> messages, ImageLoader imageLoader){
		inflater = LayoutInflater.from(context);
		this.messages = messages;
		this.imageGetter = imageGetter;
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
		if (message.getType() == viewTypeSelf) {
			YUser user = message.getMeUser();
			YProvider provider = message.getMeProvider();
			if (user != null) {
				MeUserHolder meUserHolder = null;
				if (convertView == null) {
					meUserHolder = new MeUserHolder();
					convertView = inflater.inflate(R.layout.chat_item_me, null);
					meUserHolder.avatar = (MyRoundImageView) convertView.findViewById(R.id.iconIV);
					meUserHolder.nameView = (TextView) convertView.findViewById(R.id.nameTV);
					meUserHolder.contentView = (TextView) convertView.findViewById(R.id.contentTV);
					convertView.setTag(meUserHolder);
				} else if (! (convertView.getTag() instanceof MeUserHolder)) {
					meUserHolder = new MeUserHolder();
					convertView = inflater.inflate(R.layout.chat_item_me, null);
					meUserHolder.avatar = (MyRoundImageView) convertView.findViewById(R.id.iconIV);
					meUserHolder.nameView = (TextView) convertView.findViewById(R.id.nameTV);
					meUserHolder.contentView = (TextView) convertView.findViewById(R.id.contentTV);
					convertView.setTag(meUserHolder);
				} else {
					meUserHolder = (MeUserHolder) convertView.getTag();
				}
				meUserHolder.nameView.setText(user.getNickname());
				meUserHolder.contentView.setText(Html.fromHtml(messages.get(position).getContent(),
						imageGetter, null));
				meUserHolder.avatar.setDefaultImageResId(R.drawable.user_icon_moren);
				meUserHolder.avatar.setImageUrl(HttpUtil.SERVER + user.getImage(), imageLoader);
			} else if (provider != null) {
				MeProviderHolder meProviderHolder = null;
				if (convertView == null) {
					meProviderHolder = new MeProviderHolder();
					convertView = inflater.inflate(R.layout.chat_item_me_provider, null);
					meProviderHolder.avatar = (MyRoundImageView) convertView.findViewById(R.id.iconIV);
					meProviderHolder.nameView = (TextView) convertView.findViewById(R.id.nameTV);
					meProviderHolder.contentView = (TextView) convertView.findViewById(R.id.contentTV);
					convertView.setTag(meProviderHolder);
				} else if (! (convertView.getTag() instanceof MeProviderHolder)) {
					meProviderHolder = new MeProviderHolder();
					convertView = inflater.inflate(R.layout.chat_item_me_provider, null);
					meProviderHolder.avatar = (MyRoundImageView) convertView.findViewById(R.id.iconIV);
					meProviderHolder.nameView = (TextView) convertView.findViewById(R.id.nameTV);
					meProviderHolder.contentView = (TextView) convertView.findViewById(R.id.contentTV);
					convertView.setTag(meProviderHolder);
				} else {
					meProviderHolder = (MeProviderHolder) convertView.getTag();
				}
				meProviderHolder.nameView.setText(provider.getRealname());
				meProviderHolder.contentView.setText(Html.fromHtml(messages.get(position).getContent(),
						imageGetter, null));
				meProviderHolder.avatar.setDefaultImageResId(R.drawable.ic_provider);
				meProviderHolder.avatar.setImageUrl(HttpUtil.SERVER + provider.getPicture(), imageLoader);
			}
		} else if (message.getType() == viewTypeOther) {
			YUser user = message.getOtherUser();
			YProvider provider = message.getOtherProvider();
			if (user != null) {
				YouUserHolder youUserHolder = null;
				if (convertView == null) {
					youUserHolder = new YouUserHolder();
					convertView = inflater.inflate(R.layout.chat_item_you, null);
					youUserHolder.avatar = (MyRoundImageView) convertView.findViewById(R.id.iconIV);
					youUserHolder.nameView = (TextView) convertView.findViewById(R.id.nameTV);
					youUserHolder.contentView = (TextView) convertView.findViewById(R.id.contentTV);
					convertView.setTag(youUserHolder);
				} else if (! (convertView.getTag() instanceof YouUserHolder)) {
					youUserHolder = new YouUserHolder();
					convertView = inflater.inflate(R.layout.chat_item_you, null);
					youUserHolder.avatar = (MyRoundImageView) convertView.findViewById(R.id.iconIV);
					youUserHolder.nameView = (TextView) convertView.findViewById(R.id.nameTV);
					youUserHolder.contentView = (TextView) convertView.findViewById(R.id.contentTV);
					convertView.setTag(youUserHolder);
				} else {
					youUserHolder = (YouUserHolder) convertView.getTag();
				}
				youUserHolder.nameView.setText(user.getNickname());
				youUserHolder.contentView.setText(Html.fromHtml(messages.get(position).getContent(),
						imageGetter, null));
				youUserHolder.avatar.setDefaultImageResId(R.drawable.user_icon_moren);
				youUserHolder.avatar.setImageUrl(HttpUtil.SERVER + user.getImage(), imageLoader);
			} else if (provider != null) {
				YouProviderHolder youProviderHolder = null;
				if (convertView == null) {
					youProviderHolder = new YouProviderHolder();
					convertView = inflater.inflate(R.layout.chat_item_you_provider, null);
					youProviderHolder.avatar = (MyRoundImageView) convertView.findViewById(R.id.iconIV);
					youProviderHolder.nameView = (TextView) convertView.findViewById(R.id.nameTV);
					youProviderHolder.contentView = (TextView) convertView.findViewById(R.id.contentTV);
					convertView.setTag(youProviderHolder);
				} else if (! (convertView.getTag() instanceof YouProviderHolder)) {
					youProviderHolder = new YouProviderHolder();
					convertView = inflater.inflate(R.layout.chat_item_you_provider, null);
					youProviderHolder.avatar = (MyRoundImageView) convertView.findViewById(R.id.iconIV);
					youProviderHolder.nameView = (TextView) convertView.findViewById(R.id.nameTV);
					youProviderHolder.contentView = (TextView) convertView.findViewById(R.id.contentTV);
					convertView.setTag(youProviderHolder);
				} else {
					youProviderHolder = (YouProviderHolder) convertView.getTag();
				}
				youProviderHolder.nameView.setText(provider.getRealname());
				youProviderHolder.contentView.setText(Html.fromHtml(messages.get(position).getContent(),
						imageGetter, null));
				youProviderHolder.avatar.setDefaultImageResId(R.drawable.ic_provider);
				youProviderHolder.avatar.setImageUrl(HttpUtil.SERVER + provider.getPicture(), imageLoader);
			}
		}
		return convertView;
	}
}
