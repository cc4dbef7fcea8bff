/*
 * Opens ProviderHomePageActivity for the provider held by the ProviderAdverFragment. The provider
 * is passed under the "provider" extra, the same key ProviderItemClickListener2 uses.
 */
package com.lx.xingcheng.activity.main;

import android.content.Intent;
import android.view.View;

import com.lx.xingcheng.activity.provider.ProviderHomePageActivity;

/**
 * 
 * 服务商广告点击事件
 * 
 *
 */
class ProviderAdverClickListener implements View.OnClickListener {
	final ProviderAdverFragment fragment;
	
	ProviderAdverClickListener(ProviderAdverFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(), ProviderHomePageActivity.class);
		intent.putExtra("provider", fragment.provider);
		fragment.startActivity(intent);
	}
}
