/*
 * Applies background load results to RingCategoryFragment on this handler's looper thread. It
 * reaches the fragment through its static weak reference, so messages for a discarded fragment are
 * skipped. Message 273 builds the plate list and starts the follow-up load, and messages 1 and 2
 * rebuild or clear the loop list.
 */
package com.lx.xingcheng.activity.ring;

import android.os.Handler;
import android.os.Message;

import com.lx.xingcheng.adapter.LoopListAdapter;
import com.lx.xingcheng.adapter.PlateListAdapter;

class CategoryMessageHandler extends Handler {
	RingCategoryFragment fragment;

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (RingCategoryFragment.fragmentRef.get() != null) {
			fragment = RingCategoryFragment.fragmentRef.get();
			// Every message hides the loading indicator first, including codes that no case
			// handles.
			fragment.dismissLoading();
			switch (msg.what) {

			case 273:
				fragment.plateAdapter = new PlateListAdapter(fragment.activity,
						fragment.plates);
				fragment.categoryList.setAdapter(fragment.plateAdapter);

				// Zero means no plate is chosen yet, so the first plate's id becomes the selection
				// before the follow-up task starts; with no plates, no task starts.
				if (fragment.selectedPlateId == 0) {
					if (fragment.plates.size() > 0) {
						fragment.selectedPlateId = fragment.plates.get(0)
								.getPlateId();
						new Thread(fragment.loadPlatesTask).start();
					}
				} else {
					new Thread(fragment.loadPlatesTask).start();

					// With a plate already selected, its row is found by id and highlighted in the
					// new adapter.
					int pos = fragment.plateAdapter
							.findPositionByPlateId(fragment.selectedPlateId);
					fragment.plateAdapter.setSelectedPosition(pos);
					fragment.plateAdapter.notifyDataSetChanged();
				}
				break;

			case 1:
				fragment.loopAdapter = new LoopListAdapter(fragment.loops,
						fragment.activity);
				fragment.loopList.setAdapter(fragment.loopAdapter);
				break;
			case 2:
				fragment.loops.clear();
				if (fragment.loopAdapter != null) {
					fragment.loopAdapter.notifyDataSetChanged();
				}
				break;
			}

		}
	}
}
