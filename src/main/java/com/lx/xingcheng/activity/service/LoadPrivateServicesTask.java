/*
 * Loads a provider's consultation services for one shelving state and reports the result to
 * ConsultBizActivity's handler. Code 1 carries the parsed list, code 2 means the server refused,
 * and code 3 means there was no reply or it could not be parsed. The reply envelope is read with
 * org.json, and the list itself is parsed with fastjson.
 */
package com.lx.xingcheng.activity.service;

import com.lx.xingcheng.http.HttpUtil;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.lx.xingcheng.entity.PrivateService;
import com.lx.xingcheng.utils.HttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

// 加载服务者的咨询业务（私人服务），按上架状态 currentTab 筛选
class LoadPrivateServicesTask implements Runnable {

	final ConsultBizActivity activity;

	LoadPrivateServicesTask(ConsultBizActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("proid", activity.providerId + ""));
		// currentTab is sent as "isshelves"; 2 means on sale and 1 means off the shelf, matching
		// the tabs in ConsultBizClickListener.
		params.add(new BasicNameValuePair("isshelves", activity.currentTab + ""));
		String re = HttpUtils.post(HttpUtil.SERVER + "/provider/getmyprivatedocuter", params);
		// A null reply from HttpUtils.post is treated as a network failure (code 3) and nothing is
		// parsed.
		if (re == null) {
			activity.handler.sendEmptyMessage(3);
			return;
		}
		try {
			JSONObject JD = new JSONObject(re);
			Message msg = activity.handler.obtainMessage();
			// With org.json, get throws JSONException when "status" is missing, so that case also
			// ends in code 3.
			if (JD.get("status").equals("success")) {
				String string = JD.getJSONArray("PrivateService").toString();
				// The array is turned back into text so that fastjson can map it onto
				// PrivateService objects.
				List<PrivateService> list = JSON.parseArray(string, PrivateService.class);
				msg.what = 1;
				msg.obj = list;
			} else {
				// The message is stored on the activity before the send, because ConsultBizHandler
				// reads statusText for code 2 rather than msg.obj.
				activity.statusText = JD.optString("message");
				msg.what = 2;
			}
			activity.handler.sendMessage(msg);
		} catch (JSONException e) {
			e.printStackTrace();
			activity.handler.sendEmptyMessage(3);
		}
	}
}
