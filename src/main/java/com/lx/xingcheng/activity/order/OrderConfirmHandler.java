/*
 * Receives the AliPay result posted by AlipayThread and wraps it in PayResult. For what 1 it shows
 * the result text as a toast and finishes the confirm screen.
 */
package com.lx.xingcheng.activity.order;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.lx.xingcheng.alipay.PayResult;

//以下调用了OrderConfirmActivity的activity属性中的方法或属性
class OrderConfirmHandler extends Handler {

	final OrderConfirmActivity activity;

	OrderConfirmHandler(OrderConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		Log.d("handleMessage", "handleMessage");
		// PayResult is built before the switch, so msg.obj is cast to String for every message,
		// whatever its what value.
		PayResult payResult = new PayResult(
				(String) msg.obj);
		Log.d("mHandlerresult", payResult.getResult());

		switch (msg.what) {
		case 1:
			Log.d("mHandlerresult", payResult.getResult());

			Toast.makeText(activity,
					payResult.getResult(),
					Toast.LENGTH_SHORT).show();
			activity.finish();
			break;

		default:
			break;
		}
	}
}
