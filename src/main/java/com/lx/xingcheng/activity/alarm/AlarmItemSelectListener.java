/*
 * Stores the string for a tapped list row as the editor's pending label, which the confirm handler
 * later shows.
 */
package com.lx.xingcheng.activity.alarm;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

class AlarmItemSelectListener implements AdapterView.OnItemClickListener {
	private final AlarmEditActivity activity;
	private final ArrayList items;
	AlarmItemSelectListener(AlarmEditActivity activity, ArrayList items){
		this.activity = activity;
		this.items = items;
	}
	
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Position indexes items directly, so items must line up with the rows and hold Strings.
		activity.pendingLabel = (String) this.items.get(position);
	}
}
