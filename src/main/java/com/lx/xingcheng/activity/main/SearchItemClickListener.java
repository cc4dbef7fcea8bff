/*
 * Opens the home page of a tapped service search result, passing the YServices object from the
 * activity's list as the "service" extra. putExtra accepts it only because YServices is
 * Serializable or Parcelable.
 */
package com.lx.xingcheng.activity.main;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lx.xingcheng.activity.service.ServiceHomePageActivity;
import com.lx.xingcheng.entity.YServices;

class SearchItemClickListener implements AdapterView.OnItemClickListener {

	final ServiceSearchActivity activity;

	SearchItemClickListener(ServiceSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// the list has a header row, so item positions start at 1
		YServices service = activity.services.get(position - 1);
		Intent intent = new Intent(activity, ServiceHomePageActivity.class);
		intent.putExtra("service", service);
		activity.startActivity(intent);
	}
}
