/*
 * Runs off the main thread to ask the server to open an after-sale request for one order, then
 * posts the result to the adapter's handler as a message with what = 1.
 */
package com.lx.xingcheng.adapter;

import com.lx.xingcheng.http.HttpUtil;

import android.os.Message;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.lx.xingcheng.utils.HttpUtils2;

class ApplyAfterSaleTask implements Runnable {
	private final PrivateDoctorAdapter adapter;
	private final int position;
	
	
	ApplyAfterSaleTask(final PrivateDoctorAdapter adapter,
			final int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void run() {
		try {
			Map<String, String> map = new HashMap<String, String>();
			// The position field holds whatever applyAfterSale received; ConfirmApplyListener
			// passes the order's id, which goes out as the id parameter.
			map.put("id", this.position + "");
			String result = HttpUtils2.httpGet(HttpUtil.SERVER + "/provider/mypresertoaftersales", map);
			JSONObject jsonObject;
			// A non-JSON response ends in the catch below, which sends a non-success status.
			jsonObject = new JSONObject(result);
			System.out.println(result + "------------------result");
			System.out.println(jsonObject + "------------------jsonObject");
			Message msg = this.adapter.handler.obtainMessage();
			// PrivateDoctorHandler gets the status unchanged and reports success only for
			// "success"; if the key is absent, get throws JSONException and the catch sends
			// "error".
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
