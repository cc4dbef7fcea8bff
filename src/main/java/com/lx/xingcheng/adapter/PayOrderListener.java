/*
 * Handles 付款 in list status 0. It opens OrderConfirmActivity from the adapter's context, passing
 * the bound service and order objects as the extras service and order.
 */
package com.lx.xingcheng.adapter;

import android.content.Intent;
import android.view.View;

import com.lx.xingcheng.activity.order.OrderConfirmActivity;
import com.lx.xingcheng.entity.YOrder;
import com.lx.xingcheng.entity.YServices;

class PayOrderListener implements android.view.View.OnClickListener {
	private final YServices services;
	private final YOrder order;
	final OrderListAdapter2 adapter;

	PayOrderListener(OrderListAdapter2 orderlistadapter1, YServices yservices, YOrder yorder) {
		adapter = orderlistadapter1;
		services = yservices;
		order = yorder;
	}

	public void onClick(View view) {
		Intent intent = new Intent(adapter.context, OrderConfirmActivity.class);
		// Passing entity objects as extras means YServices and YOrder must stay Serializable or
		// Parcelable.
		intent.putExtra("service", services);
		intent.putExtra("order", order);
		adapter.context.startActivity(intent);
	}
}
