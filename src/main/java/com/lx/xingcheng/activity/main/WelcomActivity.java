/*
 * Shows a three-page welcome pager with a spring indicator. initPages inflates one view per image
 * and collects them in pageViews. initPager then builds the adapter from that list, sets it on the
 * pager and binds the indicator to the pager.
 */
package com.lx.xingcheng.activity.main;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lx.xingcheng.R;
import com.lx.xingcheng.view.springindicator.ScrollerViewPager;
import com.lx.xingcheng.view.springindicator.SpringIndicator;

import java.util.ArrayList;
import java.util.List;

public class WelcomActivity extends Activity {
	private ScrollerViewPager pager;
	private SpringIndicator indicator;
	private WelcomePagerAdapter adapter;
	private List<View> pageViews = new ArrayList<View>();
	/**
	 * Drawable ids, matched by index to the pages built in initPages.
	 */
	private List<Integer> pageImages = new ArrayList<Integer>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcom);
		// The pages are built first so the list handed to the adapter is already filled.
		initPages();
		initPager();
	}

	private void initPager() {
		pager = (ScrollerViewPager) findViewById(R.id.welcom_fragment_viewPager);
		indicator = (SpringIndicator) findViewById(R.id.welcom_fragment_indicator);
		adapter = new WelcomePagerAdapter(this, pageViews);
		pager.setAdapter(adapter);
		pager.fixScrollSpeed();
		// The indicator is bound only after the pager has its adapter.
		indicator.setViewPager(pager);
	}

	private void initPages() {
		pageImages.add(R.drawable.welcom2);
		pageImages.add(R.drawable.welcom3);
		pageImages.add(R.drawable.welcom4);
		// The count of 3 matches the three images added above; pageImages.get(i) would throw if
		// the loop ran further.
		for (int i = 0; i < 3; i++) {
			View pageView = LayoutInflater.from(this).inflate(R.layout.welcom_viewpager_view1,
					null);
			((ImageView) pageView.findViewById(R.id.welcom_viewpager_imageview))
					.setImageResource(pageImages.get(i));
			TextView okView = (TextView) pageView.findViewById(R.id.welcom_viewpager_ok);
			// Only the last page (i == 2) has its OK view made visible here, although the click
			// listener is attached on every page.
			if (i == 2)
				okView.setVisibility(View.VISIBLE);
			okView.setOnClickListener(new WelcomeClickListener(this));
			pageViews.add(pageView);
		}
	}
}
