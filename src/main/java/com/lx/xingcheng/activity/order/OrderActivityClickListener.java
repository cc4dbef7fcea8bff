/*
 * Routes clicks on the order screen. The return button closes it, and each of the five status tabs
 * calls showTab and highlightTab with the same index, 0 to 4, so the page shown and the tab
 * highlighted always match.
 */
package com.lx.xingcheng.activity.order;

import android.view.View;

import com.lx.xingcheng.R;

//以下调用了OrderActivity的activity属性中的方法或属性
class OrderActivityClickListener implements View.OnClickListener {
	final OrderActivity activity;

	OrderActivityClickListener(OrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.order_return:
			activity.finish();
			break;

		case R.id.relativelayout_order_pay:
			activity.showTab(0);
			activity.highlightTab(0);
			break;
		case R.id.relativelayout_order_affirm:
			activity.showTab(1);
			activity.highlightTab(1);
			break;
		case R.id.relativelayout_order_estimate:
			activity.showTab(2);
			activity.highlightTab(2);
			break;
		case R.id.relativelayout_order_ok:
			activity.showTab(3);
			activity.highlightTab(3);
			break;

		case R.id.relativelayout_order_sellafter:
			activity.showTab(4);
			activity.highlightTab(4);
			break;
		default:
			break;
		}

	}
}
