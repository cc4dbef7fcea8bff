/*
 * Receives the fetch results for the three customer lists (codes 1, 2 and 3) and shows each one in
 * the shared doctorList. Code 1 uses serverAdapter, code 2 uses serviceAdapter and code 3 uses
 * userAdapter. All three branches follow the same steps. Dismiss the loading dialog, empty
 * customList, then either bind the delivered list or swap the list view for the no-content image.
 */
package com.lx.xingcheng.activity.service;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.lx.xingcheng.entity.PrivateCustom;

import java.util.List;

class PrivateDoctorsHandler extends Handler {

	final PrivateDoctorsActivity activity;
	
	PrivateDoctorsHandler(PrivateDoctorsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.loadingDialog.dismiss();
			// customList is cleared before the result is checked. After a failure it therefore
			// stays empty rather than keeping the previous tab's entries.
			activity.customList.clear();
			// obj is either the string "error" or a List of PrivateCustom. A List never equals the
			// string, so any list reaches the success branch and is cast unchecked.
			if (!msg.obj.equals("error")) {
				activity.customList = (List<PrivateCustom>) msg.obj;
				// Adapters are swapped on the single doctorList, so switching tabs replaces both
				// the data and the adapter shown.
				activity.serverAdapter.appendItems(activity.customList,true);
				activity.doctorList.setAdapter(activity.serverAdapter);
				activity.serverAdapter.notifyDataSetChanged();
				activity.doctorList.setVisibility(View.VISIBLE);
				activity.noContentImage.setVisibility(View.GONE);
			} else {
				// The list and the no-content image are toggled together, so exactly one of them
				// is visible after each result.
				activity.doctorList.setVisibility(View.GONE);
				activity.noContentImage.setVisibility(View.VISIBLE);
			}
			break;
		case 2:
			activity.loadingDialog.dismiss();
			activity.customList.clear();
			if (!msg.obj.equals("error")) {
				activity.customList = (List<PrivateCustom>) msg.obj;
				activity.serviceAdapter.appendItems(activity.customList,true);
				activity.doctorList.setAdapter(activity.serviceAdapter);
				activity.serviceAdapter.notifyDataSetChanged();
				activity.doctorList.setVisibility(View.VISIBLE);
				activity.noContentImage.setVisibility(View.GONE);
			} else {
				activity.doctorList.setVisibility(View.GONE);
				activity.noContentImage.setVisibility(View.VISIBLE);
			}
			break;
		case 3:
			activity.loadingDialog.dismiss();
			activity.customList.clear();
			if (!msg.obj.equals("error")) {
				activity.customList = (List<PrivateCustom>) msg.obj;
				activity.userAdapter.appendItems(activity.customList,true);
				activity.doctorList.setAdapter(activity.userAdapter);
				activity.userAdapter.notifyDataSetChanged();
				activity.doctorList.setVisibility(View.VISIBLE);
				activity.noContentImage.setVisibility(View.GONE);
			} else {
				activity.doctorList.setVisibility(View.GONE);
				activity.noContentImage.setVisibility(View.VISIBLE);
			}
			break;
		}
	}

}
