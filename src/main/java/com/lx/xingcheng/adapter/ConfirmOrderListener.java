/*
 * Click handler for the confirm button of state-1 order rows. It casts the adapter's context to
 * ServerOrderActivity, so that activity must host the list. It then calls startTask with the order
 * id, code 2, the row position and flag 1.
 */
package com.lx.xingcheng.adapter;

import android.view.View;

import com.lx.xingcheng.activity.serverorder.ServerOrderActivity;
import com.lx.xingcheng.entity.YOrder;

class ConfirmOrderListener implements View.OnClickListener{
	
	final OrderListAdapter adapter;
	private final YOrder order;
	private final int position;

	ConfirmOrderListener(OrderListAdapter adapter, YOrder order, int position) {
		this.adapter = adapter;
		this.order = order;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		((ServerOrderActivity)adapter.context).startTask(order.getId(), 2, position, 1);
	}
}
