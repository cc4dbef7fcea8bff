/*
 * Runs an AliPay payment on its own thread and posts the raw result string to the confirm
 * activity's handler, where OrderConfirmHandler parses it.
 */
package com.lx.xingcheng.activity.order;

import android.os.Message;
import android.util.Log;

import com.alipay.android.app.sdk.AliPay;

//以下调用了OrderConfirmActivity的activity属性中的方法或属性
class AlipayThread extends Thread {
	final OrderConfirmActivity activity;
	private final String payInfo;

	AlipayThread(OrderConfirmActivity activity, String payInfo) {
		this.activity = activity;
		this.payInfo = payInfo;
	}

	@Override
	public void run() {
		String result = new AliPay(activity, activity.handler)
		.pay(payInfo);
		Log.i("result", result);
		Log.d("alipay", "alipay begin");
		Message msg = new Message();
		// what 1 is the only code OrderConfirmHandler acts on, so any other value would make the
		// result go unreported.
		msg.what = 1;
		msg.obj = result;
		Log.d("alipay", "alipay end");
		activity.handler.sendMessage(msg); // 发送消息，通知Handler进行结果解析
	}

}
