/*
 * Applies a category picked in the classify popup by copying its name and id from the Bundle into
 * the fragment, then reloads the provider list from page 1.
 */
package com.lx.xingcheng.activity.main;

import android.os.Bundle;
import android.view.View;

import com.lx.xingcheng.R;
import com.lx.xingcheng.view.ValueCallback;

class ClassifySelectCallback implements ValueCallback {
	
	final ProviderFragment fragment;
	private final View anchorView;

	ClassifySelectCallback(ProviderFragment fragment, View anchorView){
		this.fragment = fragment;
		this.anchorView = anchorView;
	}
	@Override
	public void onValueSelected(Object value) {
		if (anchorView.getId() == R.id.fragment_provider_classify_layout){
			Bundle b = (Bundle) value;
			fragment.classifyText.setText(b.getString("name"));
			// Reads the same int key under which showClassifyWindow stores -1 for its leading
			// entry, so choosing that entry resets categoryId to -1.
			fragment.categoryId = b.getInt("");
		}
		
		fragment.page = 1;
		fragment.providers.clear();
		fragment.showLoading("");
		fragment.requestProviders();	
	}
}
