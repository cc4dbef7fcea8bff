/*
 * Handles 关闭售后 in list status 4. It casts the adapter's context to OrderActivity and calls
 * updateOrderStatus with the order number, status 3 (the value whose list is titled 已完成), the row
 * position and 4.
 */
package com.lx.xingcheng.adapter;

import android.view.View;

import com.lx.xingcheng.activity.order.OrderActivity;
import com.lx.xingcheng.entity.YOrder;

class CloseAfterSalesListener implements android.view.View.OnClickListener {
	private final YOrder order;
	private final int position;
	final OrderListAdapter2 adapter;

	CloseAfterSalesListener(OrderListAdapter2 orderlistadapter1, YOrder yorder, int i) {
		adapter = orderlistadapter1;
		order = yorder;
		position = i;
	}

	public void onClick(View view) {
		((OrderActivity) adapter.context).updateOrderStatus(order.getOrderno(), 3, position,
				4);
	}
}
