/*
 * Fragment that only inflates the mydynamic_fragment layout and returns it; it holds no data and
 * sends no requests.
 */
package com.lx.xingcheng.activity.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lx.xingcheng.R;
import com.lx.xingcheng.base.BaseFragment;

public class MyDynamicFragment extends BaseFragment {
	
	private View rootView;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		rootView = inflater.inflate(R.layout.mydynamic_fragment, container, false);
		return rootView;
	}
	
}
