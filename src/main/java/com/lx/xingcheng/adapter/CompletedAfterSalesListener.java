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
	 * Moves a 已完成 (status 3) order to after-sales status 4, from list 3. The context must be an
	 * OrderActivity.
	 */
	public void onClick(View view) {
		((OrderActivity) adapter.context).updateOrderStatus(order.getOrderno(), 4, position,
				3);
	}
}
