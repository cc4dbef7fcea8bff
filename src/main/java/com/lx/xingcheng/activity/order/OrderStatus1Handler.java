/*
 * Turns the request callback's messages into UI work on the fragment held by fragmentRef, and
 * drops them once that fragment has been collected.
 */
package com.lx.xingcheng.activity.order;

import android.os.Handler;
import android.os.Message;

class OrderStatus1Handler extends Handler {

	OrderStatus1Fragment fragment;

	@Override
	public void handleMessage(Message msg) {

		if (OrderStatus1Fragment.fragmentRef.get() != null) {
			fragment = OrderStatus1Fragment.fragmentRef.get();
			switch (msg.what) {

			// 1 is success, 2 an error text in obj, 3 a failed request; other codes are ignored,
			// and each handled case closes the loader first.
			case 1:
				fragment.dismissLoading();
				fragment.adapter.notifyDataSetChanged();
				break;

			case 2:
				fragment.dismissLoading();
				String errMsg = (String) msg.obj;
				fragment.showToast(errMsg);
				break;
				
			case 3:
				fragment.dismissLoading();
				fragment.showToast("请检查网络");
				break;

			}
		}
	}

}
