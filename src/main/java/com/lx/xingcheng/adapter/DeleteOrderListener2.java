/*
 * Handles 删除订单 in list status 0. It logs the clicked position to standard output, then casts the
 * adapter's context to OrderActivity and calls updateOrderStatus with the order number, status 6,
 * the row position and 0.
 */
package com.lx.xingcheng.adapter;

import android.view.View;

import com.lx.xingcheng.activity.order.OrderActivity;
import com.lx.xingcheng.entity.YOrder;

class DeleteOrderListener2 implements android.view.View.OnClickListener {
	private final YOrder order;
	private final int position;
	final OrderListAdapter2 adapter;

	DeleteOrderListener2(OrderListAdapter2 orderlistadapter1, int i, YOrder yorder) {
		adapter = orderlistadapter1;
		position = i;
		order = yorder;
	}

	public void onClick(View view) {
		System.out.println("click " + position);
		((OrderActivity) adapter.context).updateOrderStatus(order.getOrderno(), 6, position,
				0);
	}
}
