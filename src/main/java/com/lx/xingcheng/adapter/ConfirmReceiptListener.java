/*
 * Handles 确定验收 in list status 1. It casts the adapter's context to OrderActivity and calls
 * updateOrderStatus with the order number, status 2 (the value whose list is titled 待评价), the row
 * position and 1.
 */
package com.lx.xingcheng.adapter;

import android.view.View;

import com.lx.xingcheng.activity.order.OrderActivity;
import com.lx.xingcheng.entity.YOrder;

class ConfirmReceiptListener implements android.view.View.OnClickListener {
	private final YOrder order;
	private final int position;
	final OrderListAdapter2 adapter;

	ConfirmReceiptListener(OrderListAdapter2 orderlistadapter1, YOrder yorder, int i) {
		adapter = orderlistadapter1;
		order = yorder;
		position = i;
	}

	public void onClick(View view) {
		((OrderActivity) adapter.context).updateOrderStatus(order.getOrderno(), 2, position,
				1);
	}
}
