package com.lx.xingcheng.adapter;

import android.view.View;

import com.lx.xingcheng.activity.order.OrderActivity;
import com.lx.xingcheng.entity.YOrder;

class CompletedAfterSalesListener implements android.view.View.OnClickListener {
	private final YOrder order;
	private final int position;
	final OrderListAdapter2 adapter;

	CompletedAfterSalesListener(OrderListAdapter2 orderlistadapter1, YOrder yorder, int i) {
		adapter = orderlistadapter1;
		order = yorder;
		position = i;
	}

	/**
	 * Sends the same status arguments as ReviewAfterSalesListener: target status 4, with 2 as the
	 * last argument.
	 */
	public void onClick(View view) {
		((OrderActivity) adapter.context).updateOrderStatus(order.getOrderno(), 4, position,
				2);
	}
}
