/*
 * Click handler for the order screen: the return view closes the activity, and each of the five
 * tab layouts shows the fragment with the matching index (0 to 4) and recolours the tabs to match.
 */
package com.lx.xingcheng.activity.serverorder;

import android.view.View;

import com.lx.xingcheng.R;

class ServerOrderClickListener implements View.OnClickListener {

	final ServerOrderActivity activity;

	ServerOrderClickListener(ServerOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The tab index is passed to both calls so the shown fragment and the highlighted tab stay
		// in step; ids not listed here are ignored.
		switch(v.getId()) {
		case R.id.order_return:
			this.activity.finish();
			break;
		case R.id.relativelayout_order_pay:
			activity.showFragment(0);
			activity.updateTabColors(0);
			break;
		case R.id.relativelayout_order_affirm:
			activity.showFragment(1);
			activity.updateTabColors(1);
			break;
		case R.id.relativelayout_order_estimate:
			activity.showFragment(2);
			activity.updateTabColors(2);
			break;
		case R.id.relativelayout_order_ok:
			activity.showFragment(3);
			activity.updateTabColors(3);
			break;
		case R.id.relativelayout_order_sellafter:
			activity.showFragment(4);
			activity.updateTabColors(4);
			break;
		}
	}
}
