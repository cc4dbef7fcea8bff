/*
 * Runs off the main thread to ask the server to cancel an order's after-sale request, then posts
 * the result to the adapter's handler as a message with what = 1.
 */
package com.lx.xingcheng.adapter;

import com.lx.xingcheng.http.HttpUtil;

import android.os.Message;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.lx.xingcheng.utils.HttpUtils2;

class CancelAfterSaleTask implements Runnable {
	private final PrivateAfterAdapter adapter;
	private final int position;
	
	
	CancelAfterSaleTask(final PrivateAfterAdapter adapter,
			final int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void run() {
		try {
			Map<String, String> map = new HashMap<String, String>();
			// The position field holds whatever cancelAfterSale received; ConfirmCancelListener
			// passes the order's id, sent as the id parameter.
			map.put("id", this.position + "");
			String result = HttpUtils2.httpGet(HttpUtil.SERVER + "/provider/Canceltheaftersale", map);
			JSONObject jsonObject;
			// A response that is not valid JSON ends in the catch below, which sends a status that is
			// not "success".
			jsonObject = new JSONObject(result);
			System.out.println(result + "------------------result");
			System.out.println(jsonObject + "------------------jsonObject");
			Message msg = this.adapter.handler.obtainMessage();
			// PrivateAfterHandler reports success only for "success"; a missing status key throws
			// JSONException, and the catch sends "error".
			msg.obj = jsonObject.get("status");
			msg.what = 1;
			this.adapter.handler.sendMessage(msg);
		} catch (JSONException e) {
			e.printStackTrace();
			Message msg = this.adapter.handler.obtainMessage();
			msg.obj = "error";
			msg.what = 1;
			this.adapter.handler.sendMessage(msg);
		}
		
	}

}
