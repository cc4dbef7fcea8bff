/*
 * Takes the edited consultation service off the shelf by posting its id with isshelves "1" to the
 * shelving endpoint. It reports to EditConsultHandler with code 2 on success, code 3 with the
 * server message, or code 4 when there is no reply or it cannot be parsed.
 */
package com.lx.xingcheng.activity.service;

import com.lx.xingcheng.http.HttpUtil;

import android.os.Message;

import com.lx.xingcheng.utils.HttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

// 下架咨询业务（isshelves=1）
class RemoveConsultTask implements Runnable {

	final EditConsultActivity activity;

	RemoveConsultTask(EditConsultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// The service id comes from the object that EditConsultActivity is editing; no other field
		// is sent with it.
		params.add(new BasicNameValuePair("id", activity.privateService.getId() + ""));
		params.add(new BasicNameValuePair("isshelves", "1"));
		String re = HttpUtils.post(HttpUtil.SERVER + "/provider/updateisshelves", params);
		// A null reply means the request did not complete, so code 4 makes the handler show a
		// network failure.
		if (re == null) {
			activity.handler.sendEmptyMessage(4);
			return;
		}
		try {
			JSONObject JD = new JSONObject(re);
			Message msg = activity.handler.obtainMessage();
			// Any status other than "success" counts as a server refusal, and optString gives an
			// empty string when "message" is missing.
			if (JD.get("status").equals("success")) {
				msg.what = 2;
			} else {
				msg.what = 3;
				msg.obj = JD.optString("message");
			}
			activity.handler.sendMessage(msg);
		} catch (JSONException e) {
			e.printStackTrace();
			activity.handler.sendEmptyMessage(4);
		}
	}
}
