/*
 * Routes clicks on the service-business screen: back, adding a service, and the on-sale and sold
 * tabs.
 */
package com.lx.xingcheng.activity.service;

import android.content.Intent;
import android.view.View;

import com.lx.xingcheng.R;

class ServiceBizClickListener implements View.OnClickListener {

	final ServiceBizActivity activity;
	
	ServiceBizClickListener(ServiceBizActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 返回
		case R.id.imageView_servicebiz_back:
			activity.finish();
			break;
		// 添加服务
		case R.id.imageView_servicebiz_add:
			activity.intent = new Intent(activity, AddServiceActivity.class);
			activity.startActivity(activity.intent);
			break;
		// 在售商品（服务）
		case R.id.relativelayout_servicebiz_commodity:
			// defaultShelves records the chosen tab. On-sale uses 2 and sold uses 1, and the same
			// value is passed to loadGoods.
			activity.defaultShelves = 2;
			// All tab colours are reset before one is recoloured, so only the clicked tab stays
			// highlighted.
			activity.resetTabColors();
			activity.commodityTab.setTextColor(activity.getResources().getColor(R.drawable.top_bar));
			activity.loadGoods(activity.providerId, 2, 1);
			break;
		// 已售商品（服务）
		case R.id.relativelayout_servicebiz_soldcommodity:
			activity.defaultShelves = 1;
			activity.resetTabColors();
			activity.soldTab.setTextColor(activity.getResources().getColor(R.drawable.top_bar));
			activity.loadGoods(activity.providerId, 1, 1);
			break;
		}
	}
}
