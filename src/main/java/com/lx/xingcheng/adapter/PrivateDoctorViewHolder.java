/*
 * Holds the child views of one private-doctor row, looked up once when the row is inflated, so
 * getItemView can rebind recycled rows without repeated findViewById calls. The adapter fills
 * every field it uses on each bind, and gives the after-sale button and phone icon the row
 * position as their tag.
 */
package com.lx.xingcheng.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lx.xingcheng.R;
import com.lx.xingcheng.view.MyRoundImageView;

class PrivateDoctorViewHolder {
	private final PrivateDoctorAdapter adapter;

	MyRoundImageView icon;//图标
	ImageView vApprove;//V认证标识
	ImageView phoneApprove;//电话认证标识
	ImageView stateIcon;//在线标识
	ImageView serverIcon;//图标标识
	ImageView phoneIcon;//电话
	TextView name;//姓名
	TextView server;//服务类型
	TextView info;//基本信息
	TextView distance;//距离
	TextView state;//状态
	TextView hospital;//从业经验
	TextView content;//简介
	TextView price;//价格
	TextView priceUnit;//"元/次"
	TextView introduce;//服务项目
	TextView buyNum;//购买数量
	TextView leaveNum;//剩余数量
	TextView text1;//购买状态
	TextView text2;//剩余标签
	TextView text3;//周
	TextView text4;//次
	TextView orderTime;//预约时间
	Button afterSaleButton;//售后按钮
	/**
	 * Each cast assumes activity_privatedoctors_item declares a view of that type under the id; a
	 * type mismatch throws ClassCastException, and a missing id leaves the field null.
	 */
	public PrivateDoctorViewHolder(PrivateDoctorAdapter adapter, View convertView) {
		this.adapter = adapter;
		//各个控件的初始化
		icon = (MyRoundImageView) convertView.findViewById(R.id.imageView_privatedoctors_item_icon);
		vApprove = (ImageView) convertView.findViewById(R.id.imageView_privatedoctors_item_Vapprove);
		phoneApprove = (ImageView) convertView.findViewById(R.id.imageView_privatedoctors_item_phoneapprove);
		stateIcon = (ImageView) convertView.findViewById(R.id.imageView_privatedoctors_item_state);
		serverIcon = (ImageView) convertView.findViewById(R.id.imageView_privatedoctors_item_servericon);
		// Although only an ImageView, it gets the shared click listener and position tag, and is
		// matched by id in PrivateDoctorClickListener to place a call.
		phoneIcon = (ImageView) convertView.findViewById(R.id.imageView_privatedoctors_item_phone);
		name = (TextView) convertView.findViewById(R.id.textView_privatedoctors_item_name);
		server = (TextView) convertView.findViewById(R.id.textView_privatedoctors_item_server);
		info = (TextView) convertView.findViewById(R.id.textView_privatedoctors_item_info);
		distance = (TextView) convertView.findViewById(R.id.textView_privatedoctors_item_distance);
		state = (TextView) convertView.findViewById(R.id.textView_privatedoctors_item_state);
		hospital = (TextView) convertView.findViewById(R.id.textView_privatedoctors_item_hospital);
		content = (TextView) convertView.findViewById(R.id.textView_privatedoctors_item_content);
		price = (TextView) convertView.findViewById(R.id.textView_privatedoctors_item_price);
		priceUnit = (TextView) convertView.findViewById(R.id.textView_privatedoctors_item_priceUnit);
		introduce = (TextView) convertView.findViewById(R.id.textView_privatedoctors_item_introduce);
		buyNum = (TextView) convertView.findViewById(R.id.textView_privatedoctors_item_buyNum);
		leaveNum = (TextView) convertView.findViewById(R.id.textView_privatedoctors_item_leaveNum);
		// For 私人医师, text1 and text2 read 已购买 and 周还剩 with text3 shown; for other services they
		// read 已买 and 次服务 with text4 shown.
		text1 = (TextView) convertView.findViewById(R.id.textView_privatedoctors_item_1);
		text2 = (TextView) convertView.findViewById(R.id.textView_privatedoctors_item_2);
		text3 = (TextView) convertView.findViewById(R.id.textView_privatedoctors_item_3);
		text4 = (TextView) convertView.findViewById(R.id.textView_privatedoctors_item_4);
		orderTime = (TextView) convertView.findViewById(R.id.textView_privatedoctors_item_orderTime);
		// This id is the one PrivateDoctorClickListener matches to open the apply dialog.
		afterSaleButton = (Button) convertView.findViewById(R.id.button_privatedoctors_item_afterSale);
		
	}
	
}
