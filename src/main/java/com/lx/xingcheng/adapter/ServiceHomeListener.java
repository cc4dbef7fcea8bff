/*
 * Handles 再次购买 in list status 3. It opens ServiceHomePageActivity from the adapter's context,
 * passing the bound service object as the extra named service.
 */
package com.lx.xingcheng.adapter;

import android.content.Intent;
import android.view.View;

import com.lx.xingcheng.activity.service.ServiceHomePageActivity;
import com.lx.xingcheng.entity.YServices;

class ServiceHomeListener implements android.view.View.OnClickListener {
	private final YServices services;
	final OrderListAdapter2 adapter;

	ServiceHomeListener(OrderListAdapter2 orderlistadapter1, YServices yservices) {
		adapter = orderlistadapter1;
		services = yservices;
	}

	public void onClick(View view) {
		Intent intent = new Intent(adapter.context, ServiceHomePageActivity.class);
		intent.putExtra("service", services);
		adapter.context.startActivity(intent);
	}
}
