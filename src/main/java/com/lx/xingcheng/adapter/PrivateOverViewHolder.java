/*
 * Caches the widgets of one order row so the adapter can refill a recycled row without repeated
 * findViewById lookups. It is built once per inflated layout and stored in that view's tag, and
 * the adapter reads it back on reuse. Every id looked up must exist in the row layout, since
 * findViewById returns null for a missing id and the adapter's later calls on that field would
 * then fail.
 */
package com.lx.xingcheng.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lx.xingcheng.R;
import com.lx.xingcheng.view.MyRoundImageView;

class PrivateOverViewHolder {
	final PrivateOverAdapter adapter;
	/**
	 * Round image view that takes a default resource and a network URL loaded through the app's
	 * image loader.
	 */
	MyRoundImageView icon;
	ImageView phoneApprove;
	ImageView vApprove;
	ImageView stateIcon;
	ImageView serverIcon;//服务图标
	ImageView phoneIcon;
	TextView name;
	TextView info;
	TextView distance;
	TextView state;
	TextView hospital;
	TextView content;

	TextView price;
	TextView priceUnit;
	TextView server;
	TextView introduce;
	TextView buyNum;
	TextView leaveNum;
	/**
	 * Label views whose text and visibility change with the service type, giving either the weekly
	 * wording or the one-time wording.
	 */
	TextView text1;
	TextView text2;
	TextView text3;
	TextView text4;
	/**
	 * Shown only for one-time services, holding the appointment time as "yyyy-MM-dd HH:mm".
	 */
	TextView orderTime;
	Button afterSaleButton;

	/**
	 * All lookups search the given row view, so a holder is bound to exactly one inflated row and
	 * must not be shared between rows.
	 */
	public PrivateOverViewHolder(PrivateOverAdapter adapter, View view) {
		this.adapter = adapter;
		icon = (MyRoundImageView) view
				.findViewById(R.id.imageView_privateover_item_icon);
		vApprove = (ImageView) view
				.findViewById(R.id.imageView_privateover_item_Vapprove);
		phoneApprove = (ImageView) view
				.findViewById(R.id.imageView_privateover_item_phoneapprove);
		stateIcon = (ImageView) view
				.findViewById(R.id.imageView_privateover_item_state);
		serverIcon = (ImageView) view
				.findViewById(R.id.imageView_privateover_item_servericon);
		phoneIcon = (ImageView) view
				.findViewById(R.id.imageView_privateover_item_phone);
		name = (TextView) view.findViewById(R.id.textView_privateover_item_name);
		server = (TextView) view
				.findViewById(R.id.textView_privateover_item_server);
		info = (TextView) view.findViewById(R.id.textView_privateover_item_info);
		distance = (TextView) view
				.findViewById(R.id.textView_privateover_item_distance);
		state = (TextView) view.findViewById(R.id.textView_privateover_item_state);
		hospital = (TextView) view
				.findViewById(R.id.textView_privateover_item_hospital);
		content = (TextView) view
				.findViewById(R.id.textView_privateover_item_content);
		price = (TextView) view.findViewById(R.id.textView_privateover_item_price);
		priceUnit = (TextView) view
				.findViewById(R.id.textView_privateover_item_priceUnit);
		introduce = (TextView) view
				.findViewById(R.id.textView_privateover_item_introduce);
		buyNum = (TextView) view.findViewById(R.id.textView_privateover_item_buyNum);
		leaveNum = (TextView) view
				.findViewById(R.id.textView_privateover_item_leaveNum);
		text1 = (TextView) view.findViewById(R.id.textView_privateover_item_1);
		text2 = (TextView) view.findViewById(R.id.textView_privateover_item_2);
		text3 = (TextView) view.findViewById(R.id.textView_privateover_item_3);
		text4 = (TextView) view.findViewById(R.id.textView_privateover_item_4);
		orderTime = (TextView) view
				.findViewById(R.id.textView_privateover_item_orderTime);
		afterSaleButton = (Button) view
				.findViewById(R.id.button_privateover_item_afterSale);
	}
}
