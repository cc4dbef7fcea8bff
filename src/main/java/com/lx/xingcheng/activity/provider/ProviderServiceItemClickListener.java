/*
 * Opens ServiceHomePageActivity for the tapped row, passing the YServices at that position in
 * fragment.services as the service extra.
 */
package com.lx.xingcheng.activity.provider;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lx.xingcheng.activity.service.ServiceHomePageActivity;
import com.lx.xingcheng.entity.YServices;

class ProviderServiceItemClickListener implements AdapterView.OnItemClickListener{

	private final ProviderServiceFragment fragment;
	
	ProviderServiceItemClickListener(ProviderServiceFragment providerServiceFragment){
		this.fragment = providerServiceFragment;
	}
	
	@SuppressWarnings({ "rawtypes" })
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position can index fragment.services directly because the list adapter is built from
		// that same list.
		YServices service = fragment.services.get(position);

		Intent intent = new Intent(fragment.getActivity(), ServiceHomePageActivity.class);
		intent.putExtra("service", service);
		fragment.startActivity(intent);
	}
}
