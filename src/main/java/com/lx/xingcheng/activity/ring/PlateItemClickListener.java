/*
 * Selects a plate in the side list, marks it in the adapter and reloads that plate's loops on a
 * new thread.
 */
package com.lx.xingcheng.activity.ring;

import android.view.View;
import android.widget.AdapterView;

class PlateItemClickListener implements AdapterView.OnItemClickListener{
	final RingCategoryFragment fragment;
	PlateItemClickListener(RingCategoryFragment fragment){
		this.fragment=fragment;
	}
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {
		fragment.plateAdapter.setSelectedPosition(arg2);
		fragment.plateAdapter.notifyDataSetChanged();
		// Set before the thread starts, since LoopFetchTask reads selectedPlateId when it runs.
		fragment.selectedPlateId = fragment.plates.get(arg2).getPlateId();
		fragment.loops.clear();
		fragment.showLoading("");
		new Thread(fragment.loadLoopsTask).start();
	}

}
