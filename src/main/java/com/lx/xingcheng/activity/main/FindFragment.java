/*
 * Discovery tab that inflates its layout, looks up four tile layouts and gives all of them one
 * shared click listener. The order in onCreateView matters: initViews must fill the fields before
 * bindListeners dereferences them.
 */
package com.lx.xingcheng.activity.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lx.xingcheng.R;

public class FindFragment extends Fragment {

	private LinearLayout togetherLayout;
	private LinearLayout companyLayout;
	private LinearLayout carLayout;
	private LinearLayout interestLayout;

	private View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The layout is inflated fresh on every onCreateView and without a parent, so layout
		// params from the container are not applied.
		rootView = inflater.inflate(R.layout.fragment_find, null);
		initViews();
		bindListeners();
		return rootView;
	}

	/**
	 * Created with the fragment, so it is ready before bindListeners runs.
	 */
	private View.OnClickListener clickListener = new FindClickListener(this);

	void initViews() {
		togetherLayout = (LinearLayout) rootView
				.findViewById(R.id.fragment_fond_together);
		carLayout = (LinearLayout) rootView.findViewById(R.id.fragment_fond_car);
		companyLayout = (LinearLayout) rootView
				.findViewById(R.id.fragment_fond_company);
		interestLayout = (LinearLayout) rootView
				.findViewById(R.id.fragment_fond_interest);
	}

	void bindListeners() {
		togetherLayout.setOnClickListener(clickListener);
		companyLayout.setOnClickListener(clickListener);
		carLayout.setOnClickListener(clickListener);
		interestLayout.setOnClickListener(clickListener);
	}
}
