/*
 * Runs a short chain of messages on the helper's handler to turn a raw reply into a
 * RequestListener call. A reply (what 2) is parsed. Status "success" leads to 512 and onSuccess.
 * Any other status leads to 1280, which toasts the message, then 514 and onFailure. Any exception,
 * including a missing status, leads to 1328, which toasts a network error, then 515 and
 * onNetworkError. Steps 2, 512, 1280 and 1328 dismiss the loading dialog, and every listener call
 * is skipped when no listener is set.
 */
package com.lx.xingcheng.request;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;

class ResultMessageHandler extends Handler {

		final JsonRequestHelper owner;
	
		ResultMessageHandler(JsonRequestHelper owner){
			super();
			this.owner = owner;
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 2:// 处理服务器的返回
				owner.dismissLoading();

				// An arg1 other than 1 only shows a toast and never reaches the listener;
				// sendResult always sets 1.
				if (msg.arg1 == 1) {
					try {
						String jsonStr = msg.obj.toString();
						Log.i("jsonStr", jsonStr);
						com.alibaba.fastjson.JSONObject result = JSON
								.parseObject(jsonStr);
						if (result.getString("status").equals("success")) {
							Message msg1 = Message.obtain();
							msg1.what = 512;
							msg1.obj = result;
							owner.handler.sendMessage(msg1);
						} else {
							Message msg1 = Message.obtain();
							msg1.what = 1280;
							msg1.obj = result.toJSONString();
							owner.handler.sendMessage(msg1);
						}
					} catch (Exception e) {
						Message msg1 = Message.obtain();
						msg1.what = 1328;
						owner.handler.sendMessage(msg1);
						e.printStackTrace();
					}
				} else {
					Toast.makeText(owner.context, "请求异常", Toast.LENGTH_SHORT)
							.show();
				}
				break;
			case 1328:// 请求异常
				owner.dismissLoading();
				Toast.makeText(owner.context, "网络异常", Toast.LENGTH_SHORT).show();
				Message msg1 = Message.obtain();
				msg1.what = 515;
				owner.handler.sendMessage(msg1);
				break;
			case 512:// 处理服务器正确的返回
				owner.dismissLoading();
				if (owner.listener != null) {
					owner.listener.onSuccess((com.alibaba.fastjson.JSONObject) msg.obj);
				}
				break;
			case 1280:// 处理服务器错误的返回
				Log.d("错误信息","错误信息");
				owner.dismissLoading();
				// Re-parses the error body from the JSON text that case 2 produced with
				// toJSONString.
				com.alibaba.fastjson.JSONObject jo = JSON.parseObject(msg.obj.toString());
				Toast.makeText(owner.context, jo.getString("message") + "", Toast.LENGTH_SHORT).show();
				
				msg1 = Message.obtain();
				msg1.what = 514;
				msg1.obj = jo;
				owner.handler.sendMessage(msg1);
				break;
			case 514:// 通知请求失败
				if (owner.listener != null) {
					owner.listener.onFailure((com.alibaba.fastjson.JSONObject) msg.obj);
				}
				break;
			case 515:// 通知网络异常
				if (owner.listener != null) {
					owner.listener.onNetworkError();
				}
				break;
			default:
				break;
			}
		}

	}
