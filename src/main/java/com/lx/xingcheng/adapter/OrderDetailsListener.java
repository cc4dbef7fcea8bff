/*
 * Opens OrderDetailsActivity for one completed order. Every field the detail screen needs is
 * packed into a Bundle under fixed string keys, so a key renamed here must also be renamed where
 * the receiving activity reads it. userInfo arrives preformatted by OrderListAdapter as sex/age or
 * sex/age/place. The unit price sent is the service's current present price, not a value stored on
 * the order.
 */
package com.lx.xingcheng.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lx.xingcheng.activity.serverorder.OrderDetailsActivity;
import com.lx.xingcheng.entity.YOrder;
import com.lx.xingcheng.entity.YServices;
import com.lx.xingcheng.entity.YUser;

class OrderDetailsListener implements View.OnClickListener{
	
	final OrderListAdapter adapter;
	private final YOrder order;
	private final YUser user;
	private final String userInfo;
	private final YServices services;

	OrderDetailsListener(OrderListAdapter adapter, YOrder order, YUser user, String userInfo, YServices services) {
		this.adapter = adapter;
		this.order = order;
		this.user = user;
		this.userInfo = userInfo;
		this.services = services;
	}

	@Override
	public void onClick(View v) {
		Intent intent=new Intent(adapter.context, OrderDetailsActivity.class);
		Bundle bundle=new Bundle();
		bundle.putInt("order_id", order.getId());
		// putSerializable only compiles because the creation time type is Serializable, so it
		// travels as an object rather than as a formatted string.
		bundle.putSerializable("order_time", order.getCreationtime());
		bundle.putString("user_icon", user.getImage());
		bundle.putString("user_nick", user.getNickname());
		bundle.putString("user_info", userInfo);
		bundle.putDouble("goods_allprice", order.getTotalprice());
		bundle.putString("goods_icon", services.getPicture());
		bundle.putString("goods_info", services.getIntroduce());
		bundle.putString("goods_name", services.getName());
		bundle.putInt("goods_num", order.getNum());
		bundle.putDouble("goods_price", services.getPresentprice());
		bundle.putString("msg", order.getMsg());
		bundle.putString("order_no", order.getOrderno());
		intent.putExtras(bundle);
		adapter.context.startActivity(intent);
	}
}
