/*
 * Applies order action results to OrderActivity's tabs. Each success code removes the order at
 * position arg1 from one fragment, while -1 shows the server message and -2 shows a network hint.
 */
package com.lx.xingcheng.activity.order;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

//以下调用了OrderActivity的activity属性中的方法或属性
class OrderActivityHandler extends Handler {

	OrderActivity activity;

	@Override
	public void handleMessage(Message msg) {
		// instance is a weak reference, so if the activity has already been collected the message
		// is dropped and nothing is touched.
		if (OrderActivity.instance.get() != null) {
			activity = OrderActivity.instance.get();
			switch (msg.what) {

			case 2:
				Toast.makeText(activity, "确认验收成功！", Toast.LENGTH_SHORT).show();
				activity.affirmFragment.removeOrder(msg.arg1);
				break;

			case 4:
				Toast.makeText(activity, "正在进行售后处理！", Toast.LENGTH_SHORT).show();
				// arg2 picks the tab the order was in: 1, 2 and 3 remove it from the affirm,
				// estimate and ok fragments. For 0 only the toast appears.
				if (msg.arg2 == 0) {

				} else if (msg.arg2 == 1) {
					activity.affirmFragment.removeOrder(msg.arg1);

				} else if (msg.arg2 == 2) {
					activity.estimateFragment.removeOrder(msg.arg1);

				} else if (msg.arg2 == 3) {
					activity.okFragment.removeOrder(msg.arg1);

				}
				break;

			case 3:
				activity.sellAfterFragment.removeOrder(msg.arg1);
				break;

			case 6:
				Toast.makeText(activity, "删除订单成功！", Toast.LENGTH_SHORT).show();
				activity.payFragment.removeOrder(msg.arg1);
				break;

			case -1:
				String msgInfo = (String) msg.obj;
				activity.showToast(msgInfo);
				break;

			case -2:
				activity.showToast("请检查网络");
				break;
			}
		}
	}
}
