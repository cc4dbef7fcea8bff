/*
 * Reads the identity-status reply and posts message 1 to AuditingAcitiivty's handler, with arg1
 * chosen from the reply's "message" text; errors post 2 and failures post 3.
 */
package com.lx.xingcheng.activity.auditing;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.lx.xingcheng.base.RequestInfo;
import com.lx.xingcheng.entity.YValidcard;

class IdentityResponseHandler extends RequestInfo {
	final AuditingAcitiivty activity;

	IdentityResponseHandler(AuditingAcitiivty activity, RequestParams params,
			String url) {
		super(params, url);
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject json) {
		super.onSuccess(json);
		String message = json.getString("message");
		Message msg = AuditingAcitiivty.handler
				.obtainMessage(1);
		// For arg1 4 and 5, the YValidcard object is parsed into activity.idCard before sending,
		// because AuditingHandler fills the form from it. If no branch matches, arg1 stays 0 from
		// obtainMessage and the handler's inner switch ignores the message.
		if (message.equals("")) {
			msg.arg1 = 3;
		} else if (message.equals("")) {
			activity.idCard = JSON.parseObject(
					json.getJSONObject("YValidcard").toString(), YValidcard.class);
			msg.arg1 = 4;
		} else if (message.equals("")) {
			activity.idCard = JSON.parseObject(
					json.getJSONObject("YValidcard").toString(), YValidcard.class);
			msg.arg1 = 5;
		} else if (message.equals("")) {
			msg.arg1 = 6;
		}
		AuditingAcitiivty.handler.sendMessage(msg);
	}

	@Override
	public void onError(String errorInfo) {
		super.onError(errorInfo);
		AuditingAcitiivty.handler.sendEmptyMessage(2);
	};

	@Override
	public void onFailure() {
		super.onFailure();
		AuditingAcitiivty.handler.sendEmptyMessage(3);
	}
}
