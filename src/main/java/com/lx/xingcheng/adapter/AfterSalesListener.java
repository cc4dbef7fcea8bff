/*
 * Click handler for the 售后处理 button in list status 1. It casts the adapter's context to
 * OrderActivity and calls updateOrderStatus with the order number, status 4, the row position and
 * 1.
 */
package com.lx.xingcheng.adapter;

import android.view.View;

import com.lx.xingcheng.activity.order.OrderActivity;
import com.lx.xingcheng.entity.YOrder;

class AfterSalesListener implements android.view.View.OnClickListener {
	private final YOrder order;
	private final int position;
  final OrderListAdapter2 adapter;
	AfterSalesListener(OrderListAdapter2 orderlistadapter1, YOrder yorder, int i) {
		adapter = orderlistadapter1;
		order = yorder;
		position = i;
	}

	public void onClick(View view) {
		((OrderActivity) adapter.context).updateOrderStatus(order.getOrderno(), 4, position,
				1);
	}
}
