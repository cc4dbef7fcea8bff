/*
 * Fetches the provider's after-sales customers with a synchronous POST of the activity's user id
 * and password. It stores the parsed list in the activity's filteredCustoms and posts it to the
 * activity's handler as message 3. Every path through run, including a caught exception, ends in
 * one message 3.
 */
package com.lx.xingcheng.activity.service;

import com.lx.xingcheng.http.HttpUtil;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.lx.xingcheng.entity.PrivateCustom;
import com.lx.xingcheng.utils.HttpUtils2;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

// 售后服务
class FetchAfterSalesRunnable implements Runnable {

	final PrivateDoctorsActivity activity;
	
	FetchAfterSalesRunnable(PrivateDoctorsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		try {
			Map<String, String> params = new HashMap<String, String>();
			params.put("userid", activity.userId + "");
			params.put("password", activity.password);
			Message msg;
			// The body returned here is parsed as JSON. A network error or a body that is not JSON
			// falls into the catch below.
			String re = HttpUtils2.httpPost(HttpUtil.SERVER + "/provider/Aftersalesservice", params);
			JSONObject JD = new JSONObject(re);
			msg = activity.handler.obtainMessage();
			msg.what = 3;
			// obj is either the non-empty list or the string "error". An empty array, any status
			// other than success, or an exception all map to "error".
			if (JD.get("status").equals("success")) {
				String string = JD.getJSONArray("PrivateCustom").toString();
				activity.filteredCustoms = JSON.parseArray(string, PrivateCustom.class);
				if (activity.filteredCustoms.size() == 0) {
					msg.obj = "error";
				} else {
					msg.obj = activity.filteredCustoms;
				}
			} else {
				msg.obj = "error";
			}
			activity.handler.sendMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
			// This keeps the what code at 3, so the handler still closes its loading dialog and
			// shows the no-content state.
			activity.handler.sendMessage(activity.handler.obtainMessage(3, "error"));
		}
	}
}
