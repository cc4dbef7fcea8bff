/*
 * Holds the child views of one after-sale row, looked up once when the row is inflated, so
 * getItemView can rebind recycled rows without repeated findViewById calls. The adapter fills
 * every field it uses on each bind, and gives the cancel button and phone icon the row position as
 * their tag.
 */
package com.lx.xingcheng.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lx.xingcheng.R;
import com.lx.xingcheng.view.MyRoundImageView;

class PrivateAfterViewHolder {
	private final PrivateAfterAdapter adapter;

	MyRoundImageView iconImage;//图标
	ImageView vApproveIcon;//V认证标识
	ImageView phoneApproveIcon;//电话认证标识
	ImageView stateIcon;//在线标识
	ImageView serviceIcon;//图标标识
	ImageView phoneButton;//电话
	TextView nameText;//姓名
	TextView serviceText;//服务类型
	TextView infoText;//基本信息
	TextView distanceText;//距离
	TextView stateText;//状态
	TextView hospitalText;//从业经验
	TextView contentText;//简介
	TextView priceText;//价格
	TextView priceUnitText;//"元/次"
	TextView introduceText;//服务项目
	TextView buyNumText;//购买数量
	TextView leaveNumText;//剩余数量
	TextView purchaseStateText;//购买状态
	TextView remainLabelText;//剩余标签
	TextView weekLabelText;//周
	TextView timesLabelText;//次
	TextView orderTimeText;//预约时间
	Button afterSaleButton;//取消售后按钮
	/**
	 * Each cast assumes activity_privateafter_item declares a view of that type under the id; a
	 * type mismatch throws ClassCastException, and an id missing from the layout leaves the field
	 * null.
	 */
	public PrivateAfterViewHolder(PrivateAfterAdapter adapter, View convertView) {
		this.adapter = adapter;
		//各个控件的初始化
		iconImage = (MyRoundImageView) convertView.findViewById(R.id.imageView_privateafter_item_icon);
		vApproveIcon = (ImageView) convertView.findViewById(R.id.imageView_privateafter_item_Vapprove);
		phoneApproveIcon = (ImageView) convertView.findViewById(R.id.imageView_privateafter_item_phoneapprove);
		stateIcon = (ImageView) convertView.findViewById(R.id.imageView_privateafter_item_state);
		serviceIcon = (ImageView) convertView.findViewById(R.id.imageView_privateafter_item_servericon);
		// Although only an ImageView, it gets the shared click listener and the row position tag,
		// and is matched by id in PrivateAfterClickListener to place a call.
		phoneButton = (ImageView) convertView.findViewById(R.id.imageView_privateafter_item_phone);
		nameText = (TextView) convertView.findViewById(R.id.textView_privateafter_item_name);
		serviceText = (TextView) convertView.findViewById(R.id.textView_privateafter_item_server);
		infoText = (TextView) convertView.findViewById(R.id.textView_privateafter_item_info);
		distanceText = (TextView) convertView.findViewById(R.id.textView_privateafter_item_distance);
		stateText = (TextView) convertView.findViewById(R.id.textView_privateafter_item_state);
		hospitalText = (TextView) convertView.findViewById(R.id.textView_privateafter_item_hospital);
		contentText = (TextView) convertView.findViewById(R.id.textView_privateafter_item_content);
		priceText = (TextView) convertView.findViewById(R.id.textView_privateafter_item_price);
		priceUnitText = (TextView) convertView.findViewById(R.id.textView_privateafter_item_priceUnit);
		introduceText = (TextView) convertView.findViewById(R.id.textView_privateafter_item_introduce);
		buyNumText = (TextView) convertView.findViewById(R.id.textView_privateafter_item_buyNum);
		leaveNumText = (TextView) convertView.findViewById(R.id.textView_privateafter_item_leaveNum);
		// The four numbered labels change with the service: for 私人医师 they read 已购买 and 周还剩 with
		// the week label shown; otherwise 已买 and 次服务 with the times label shown.
		purchaseStateText = (TextView) convertView.findViewById(R.id.textView_privateafter_item_1);
		remainLabelText = (TextView) convertView.findViewById(R.id.textView_privateafter_item_2);
		weekLabelText = (TextView) convertView.findViewById(R.id.textView_privateafter_item_3);
		timesLabelText = (TextView) convertView.findViewById(R.id.textView_privateafter_item_4);
		orderTimeText = (TextView) convertView.findViewById(R.id.textView_privateafter_item_orderTime);
		// The id button_privateafter_item_comment is the one PrivateAfterClickListener matches to
		// open the cancel dialog.
		afterSaleButton = (Button) convertView.findViewById(R.id.button_privateafter_item_comment);
		
	}
	
}
