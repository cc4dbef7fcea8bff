/*
 * Handles the back button and the two shelf tabs on the consultation list. A tab click records the
 * tab's shelving state, resets the tab colours, highlights the clicked tab, and reloads the list
 * for that state.
 */
package com.lx.xingcheng.activity.service;

import android.view.View;

import com.lx.xingcheng.R;

class ConsultBizClickListener implements View.OnClickListener {

	final ConsultBizActivity activity;

	ConsultBizClickListener(ConsultBizActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 返回
		case R.id.imageView_consult_back:
			activity.finish();
			break;
		// 在售（isshelves=2）
		case R.id.relativelayout_consult_commodity:
			activity.tabValue = 2;
			activity.resetTabColors();
			// The colours are reset before the selected tab is highlighted, so only one tab is
			// highlighted at a time.
			activity.commodityText.setTextColor(activity.getResources().getColor(R.drawable.top_bar));
			// The provider id and the shelving state 2 (on sale) are passed on to loadData.
			activity.loadData(activity.providerId, 2);
			break;
		// 已下架（isshelves=1）
		case R.id.relativelayout_consult_soldcommodity:
			activity.tabValue = 1;
			activity.resetTabColors();
			activity.soldCommodityText.setTextColor(activity.getResources().getColor(R.drawable.top_bar));
			activity.loadData(activity.providerId, 1);
			break;
		}
	}
}
