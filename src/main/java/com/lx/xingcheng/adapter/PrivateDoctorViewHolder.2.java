package com.lx.xingcheng.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lx.xingcheng.R;
import com.lx.xingcheng.view.MyRoundImageView;

/**
 * Caches one row's child views so a reused row is rebound without calling findViewById again.
 * Fields are package-private so classes in this adapter package can read them directly.
 */
class PrivateDoctorViewHolder {
	final PrivateDoctorAdapter adapter;
	MyRoundImageView icon;
	ImageView phoneApprove;
	ImageView vApprove;
	ImageView stateIcon;
	ImageView serverIcon;// 服务图标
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
	TextView text1;
	TextView text2;
	TextView text3;
	TextView text4;
	TextView orderTime;
	Button afterSaleButton;

	/**
	 * Every id must belong to the row layout passed in as view. An id missing from that layout
	 * leaves its field null, and a widget of another type makes the cast throw ClassCastException
	 * when the holder is built.
	 */
	public PrivateDoctorViewHolder(PrivateDoctorAdapter adapter, View view) {
		this.adapter = adapter;
		icon = (MyRoundImageView) view
				.findViewById(R.id.imageView_privatedoctors_item_icon);
		vApprove = (ImageView) view
				.findViewById(R.id.imageView_privatedoctors_item_Vapprove);
		phoneApprove = (ImageView) view
				.findViewById(R.id.imageView_privatedoctors_item_phoneapprove);
		stateIcon = (ImageView) view
				.findViewById(R.id.imageView_privatedoctors_item_state);
		serverIcon = (ImageView) view
				.findViewById(R.id.imageView_privatedoctors_item_servericon);
		phoneIcon = (ImageView) view
				.findViewById(R.id.imageView_privatedoctors_item_phone);
		name = (TextView) view
				.findViewById(R.id.textView_privatedoctors_item_name);
		server = (TextView) view
				.findViewById(R.id.textView_privatedoctors_item_server);
		info = (TextView) view
				.findViewById(R.id.textView_privatedoctors_item_info);
		distance = (TextView) view
				.findViewById(R.id.textView_privatedoctors_item_distance);
		state = (TextView) view
				.findViewById(R.id.textView_privatedoctors_item_state);
		hospital = (TextView) view
				.findViewById(R.id.textView_privatedoctors_item_hospital);
		content = (TextView) view
				.findViewById(R.id.textView_privatedoctors_item_content);
		price = (TextView) view
				.findViewById(R.id.textView_privatedoctors_item_price);
		priceUnit = (TextView) view
				.findViewById(R.id.textView_privatedoctors_item_priceUnit);
		introduce = (TextView) view
				.findViewById(R.id.textView_privatedoctors_item_introduce);
		buyNum = (TextView) view
				.findViewById(R.id.textView_privatedoctors_item_buyNum);
		leaveNum = (TextView) view
				.findViewById(R.id.textView_privatedoctors_item_leaveNum);
		text1 = (TextView) view
				.findViewById(R.id.textView_privatedoctors_item_1);
		text2 = (TextView) view
				.findViewById(R.id.textView_privatedoctors_item_2);
		text3 = (TextView) view
				.findViewById(R.id.textView_privatedoctors_item_3);
		text4 = (TextView) view
				.findViewById(R.id.textView_privatedoctors_item_4);
		orderTime = (TextView) view
				.findViewById(R.id.textView_privatedoctors_item_orderTime);
		// This is a Button, unlike the other fields, so the row layout must declare it as a Button
		// or a subclass for the cast to succeed.
		afterSaleButton = (Button) view
				.findViewById(R.id.button_privatedoctors_item_afterSale);
	}

}
