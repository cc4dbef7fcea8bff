/*
 * Opens ProviderHomePageActivity for the tapped provider. If PopupTouchListener has just closed
 * the filter popup, this one click is swallowed instead and the flag is cleared.
 */
package com.lx.xingcheng.activity.main;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lx.xingcheng.activity.provider.ProviderHomePageActivity;
import com.lx.xingcheng.entity.YProvider;

/**
 * 
 * 任务列表点击监听
 * 
 *
 */
class ProviderItemClickListener2 implements AdapterView.OnItemClickListener {

	final ProviderFragment fragment;
	
	ProviderItemClickListener2(ProviderFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (!fragment.ignoreItemClick){
			// Positions are offset by one: list position 1 maps to providers index 0.
			YProvider provider = fragment.providers.get(position-1);
			Intent intent = new Intent(fragment.getActivity(), ProviderHomePageActivity.class);
			intent.putExtra("provider", provider);
			fragment.startActivity(intent);
		}else{
			fragment.ignoreItemClick = false;
		}
	}

}
