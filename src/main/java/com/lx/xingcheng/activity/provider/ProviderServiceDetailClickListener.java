/*
 * Opens PrivateServiceDetailActivity for the telephone-consulting or private-doctor entry, passing
 * the matching PrivateService from the fragment as the PrivateService extra.
 */
package com.lx.xingcheng.activity.provider;

import android.content.Intent;
import android.view.View;

import com.lx.xingcheng.R;
import com.lx.xingcheng.activity.privatedoctor.PrivateServiceDetailActivity;

class ProviderServiceDetailClickListener implements View.OnClickListener{
	private final ProviderServiceFragment fragment;
	
	ProviderServiceDetailClickListener(ProviderServiceFragment providerServiceFragment){
		this.fragment = providerServiceFragment;
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.provider_telConsulting://电话咨询详情
			Intent intent = new Intent(fragment.getActivity(), PrivateServiceDetailActivity.class);
			// These fragment fields are set when PrivateServiceCallback succeeds, so the extra
			// carries whatever that reply last stored.
			intent.putExtra("PrivateService", fragment.telConsultingService);
			fragment.startActivity(intent);
			break;
		
		case R.id.providerPrivateDoctor://私人管家详情
			Intent intent1 = new Intent(fragment.getActivity(), PrivateServiceDetailActivity.class);
			intent1.putExtra("PrivateService", fragment.privateDoctorService);
			fragment.startActivity(intent1);
			break;

		default:
			break;
		}
	}
}
