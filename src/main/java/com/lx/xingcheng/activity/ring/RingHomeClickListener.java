/*
 * Switches RingHomeActivity between its four tabs. It highlights the tapped tab, then shows the
 * fragment for it: hot, class, recommend and my map to indexes 0 to 3. The back button finishes
 * the activity.
 */
package com.lx.xingcheng.activity.ring;

import android.view.View;

import com.lx.xingcheng.R;

class RingHomeClickListener implements View.OnClickListener{
	final RingHomeActivity activity;
	
	RingHomeClickListener(RingHomeActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.ringHome_hot:
			activity.highlightTab(activity.hotTab);
			activity.showFragment(0);
			break;
		case R.id.ringHome_class:
			activity.highlightTab(activity.classTab);
			activity.showFragment(1);
			break;
		case R.id.ringHome_recommend:
			activity.highlightTab(activity.recommendTab);
			activity.showFragment(2);
			break;
		case R.id.ringHome_my:
			activity.highlightTab(activity.myTab);
			activity.showFragment(3);
			break;
		case R.id.activityBackBtn:
			activity.finish();
			break;
		}
	}

}
