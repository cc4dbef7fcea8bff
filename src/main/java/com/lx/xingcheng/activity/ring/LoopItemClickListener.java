/*
 * Opens RingDetailActivity for the tapped loop, passing it as the "YLoop" extra.
 */
package com.lx.xingcheng.activity.ring;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class LoopItemClickListener implements AdapterView.OnItemClickListener{
	final RingCategoryFragment fragment;
	LoopItemClickListener(RingCategoryFragment fragment){
		this.fragment=fragment;
	}
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		Intent intent = new Intent(fragment.getActivity(),
				RingDetailActivity.class);
		// The list position runs one ahead of the data index, so position 1 reads loops element 0.
		intent.putExtra("YLoop", (Serializable) fragment.loops.get(arg2 - 1));
		// Started from the activity with code 10002, so RingHomeActivity.onActivityResult receives
		// the result.
		fragment.getActivity().startActivityForResult(intent,
				10002);
	}

}
