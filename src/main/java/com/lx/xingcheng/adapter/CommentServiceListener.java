/*
 * Click handler for 评价服务 in list status 2. It opens CommentServiceActivity from the adapter's
 * context with a Bundle describing the service and the order. Both objects are the ones captured
 * when the row was bound.
 */
package com.lx.xingcheng.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lx.xingcheng.activity.comment.CommentServiceActivity;
import com.lx.xingcheng.entity.YOrder;
import com.lx.xingcheng.entity.YServices;

class CommentServiceListener implements android.view.View.OnClickListener {
	private final YServices services;
	private final YOrder order;
	final OrderListAdapter2 adapter;

	CommentServiceListener(OrderListAdapter2 orderlistadapter1, YServices yservices, YOrder yorder) {
		adapter = orderlistadapter1;
		services = yservices;
		order = yorder;
	}

	public void onClick(View view) {
		Intent intent = new Intent(adapter.context, CommentServiceActivity.class);
		Bundle bundle = new Bundle();
		// These keys are what the receiving activity must read back; price is the service's
		// present price and allprice the order total.
		bundle.putString("icon", services.getPicture());
		bundle.putString("name", services.getName());
		bundle.putString("info", services.getIntroduce());
		bundle.putDouble("price", services.getPresentprice());
		bundle.putInt("num", order.getNum());
		bundle.putDouble("allprice", order.getTotalprice());
		bundle.putInt("serviceId", services.getId());
		intent.putExtras(bundle);
		adapter.context.startActivity(intent);
	}
}
