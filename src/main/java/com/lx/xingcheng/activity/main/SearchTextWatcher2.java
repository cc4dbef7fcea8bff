/*
 * Whenever the search text changes, any results already shown are cleared and the adapter is
 * refreshed. Pull-up loading stays disabled until the handler turns it back on. An already empty
 * list is left as it is.
 */
package com.lx.xingcheng.activity.main;

import android.text.Editable;
import android.text.TextWatcher;

class SearchTextWatcher2 implements TextWatcher {

	final ServiceSearchActivity activity;

	SearchTextWatcher2(ServiceSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (activity.services.size() != 0) {
			activity.services.clear();
			activity.adapter.notifyDataSetChanged();
			activity.listView.setPullUpEnabled(false);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
