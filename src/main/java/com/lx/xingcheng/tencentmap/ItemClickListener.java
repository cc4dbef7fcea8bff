/*
 * Handles a tap on a POI row by returning that POI's address to the caller and closing the screen.
 */
package com.lx.xingcheng.tencentmap;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class ItemClickListener implements OnItemClickListener {
	final SelectDetailsAddressActivity activity;

	ItemClickListener(SelectDetailsAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The position indexes poiList directly, which is the same list the adapter shows, so the
		// row and the item match.
		activity.address = activity.poiList.get(position).address;

		Intent intent = new Intent();
        intent.putExtra("address", activity.address);
        // Same extra key and result code as onBackPressed, so the caller reads both exits the same
        // way.
        activity.setResult(101, intent);
        activity.finish();
	}
}
