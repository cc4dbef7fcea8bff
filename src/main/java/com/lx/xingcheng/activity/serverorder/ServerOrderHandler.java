/*
 * Main-thread handler for order-status results: it shows a toast and removes the order at position
 * arg1 from one of the activity's fragments, chosen by the message code.
 */
package com.lx.xingcheng.activity.serverorder;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class ServerOrderHandler extends Handler {

	ServerOrderActivity activity;

	@Override
	public void handleMessage(Message msg) {
		// instanceRef is a weak reference, so a message that arrives after the activity has been
		// collected is dropped.
		if (ServerOrderActivity.instanceRef.get() != null) {
			activity = ServerOrderActivity.instanceRef.get();
			switch (msg.what) {
			case 2:
				Toast.makeText(this.activity, "确认验收成功！",Toast.LENGTH_SHORT).show();
				this.activity.confirmFragment.removeOrder(msg.arg1);
				break;
			case -1:
				Toast.makeText(this.activity, "请求失败！",Toast.LENGTH_SHORT).show();
				break;
			case 4:
				Toast.makeText(this.activity, "正在进行售后处理！",Toast.LENGTH_SHORT).show();
				// For code 4, arg2 selects the list to update: 1, 2 and 3 pick the confirm,
				// evaluate and completed fragments; 0 and 4 only show the toast.
				if (msg.arg2 == 0) {

				} else if (msg.arg2 == 1) {
					this.activity.confirmFragment.removeOrder(msg.arg1);
				} else if (msg.arg2 == 2) {
					this.activity.evaluateFragment.removeOrder(msg.arg1);
				} else if (msg.arg2 == 3) {
					this.activity.completedFragment.removeOrder(msg.arg1);
				} else if (msg.arg2 == 4) {

				}
				break;
			case 6:
				Toast.makeText(this.activity, "删除订单成功！",Toast.LENGTH_SHORT).show();
				this.activity.payFragment.removeOrder(msg.arg1);
				break;
			}
		}
	}
}
