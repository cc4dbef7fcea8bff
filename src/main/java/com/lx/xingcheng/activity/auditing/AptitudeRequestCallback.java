/*
 * Turns the licence query reply into handler messages for the licence screen. Success posts
 * message 1 with a status in arg1, an error posts 2 and a failure posts 3. For statuses 4 and 5 it
 * first parses the YVallicense object onto the activity, so the handler can read it.
 */
package com.lx.xingcheng.activity.auditing;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.lx.xingcheng.base.RequestInfo;
import com.lx.xingcheng.entity.YVallicense;

class AptitudeRequestCallback extends RequestInfo {
	final AptitudeAcitiivty activity;

	AptitudeRequestCallback(AptitudeAcitiivty activity, RequestParams params,
			String url) {
		super(params, url);
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject obj) {
		super.onSuccess(obj);
		String message = obj.getString("message");
		// obtainMessage(1) sets what to 1; arg1 stays 0 when no branch matches, and the handler
		// ignores that value.
		Message msg = AptitudeAcitiivty.handler.obtainMessage(1);
		if (message.equals("")) {
			msg.arg1 = 3;
		} else if (message.equals("")) {
			JSONObject json = obj.getJSONObject("YVallicense");
			activity.license = JSON.parseObject(json.toString(),
					YVallicense.class);
			msg.arg1 = 4;
		} else if (message.equals("")) {
			JSONObject json = obj.getJSONObject("YVallicense");
			activity.license = JSON.parseObject(json.toString(),
					YVallicense.class);
			msg.arg1 = 5;
		} else if (message.equals("")) {
			msg.arg1 = 6;
		}
		AptitudeAcitiivty.handler.sendMessage(msg);
	}

	@Override
	public void onError(String error) {
		super.onError(error);
		AptitudeAcitiivty.handler.sendEmptyMessage(2);
	}

	@Override
	public void onFailure() {
		super.onFailure();
		AptitudeAcitiivty.handler.sendEmptyMessage(3);
	}
}
