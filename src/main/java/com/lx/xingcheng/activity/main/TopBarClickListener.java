/*
 * Routes clicks on the four top-bar layouts by view id. Classify, area and sort open their popups,
 * and the filter layout toggles the filter popup.
 */
package com.lx.xingcheng.activity.main;

import android.view.View;

import com.lx.xingcheng.R;

/**
 * 
 * 顶部栏事件监听
 * 
 *
 */
class TopBarClickListener implements View.OnClickListener{
	
	final ProviderFragment fragment;
	
	TopBarClickListener(ProviderFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		// Any other id falls through with no action.
		switch (v.getId()) {
		case R.id.fragment_provider_classify_layout://分类栏
			fragment.showClassifyWindow(v);
			break;
		case R.id.fragment_provider_area_layout://区域栏
			fragment.showAreaWindow(v);
			break;
		case R.id.fragment_provider_sort_layout://排序栏
			fragment.showSortWindow(v);
			break;
		case R.id.fragment_provider_shaixuan_layout://筛选栏
			fragment.togglePopup();
			break;
		}
	}
}
