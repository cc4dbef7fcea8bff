/*
 * Discards the shown search results as soon as the query text changes, so old results never stay
 * under a new query.
 */
package com.lx.xingcheng.activity.main;

import android.text.Editable;
import android.text.TextWatcher;

class SearchTextWatcher implements TextWatcher{
	
	final ProviderSearchActivity activity;
	
	SearchTextWatcher(ProviderSearchActivity activity){
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// When the list is already empty, nothing is reset.
		if (activity.providers.size() != 0){
			activity.providers.clear();
			activity.adapter.notifyDataSetChanged();
			// Pull-up stays off until SearchHandler sees 10 or more results again.
			activity.listView.setPullUpEnabled(false);
		}
	}
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
	@Override
	public void afterTextChanged(Editable s) {}
}
