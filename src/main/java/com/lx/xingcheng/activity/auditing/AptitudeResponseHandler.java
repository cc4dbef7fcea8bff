/*
 * Relays the outcome of a RequestInfo request to AptitudeAcitiivty's static handler as message
 * codes: 7 on success, 8 on failure and 3 on error, each sent after the base-class callback has
 * run.
 */
package com.lx.xingcheng.activity.auditing;

import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.lx.xingcheng.base.RequestInfo;

class AptitudeResponseHandler extends RequestInfo {
	final AptitudeAcitiivty activity;

	AptitudeResponseHandler(AptitudeAcitiivty activity, RequestParams params,
			String url) {
		super(params, url);
		this.activity = activity;
	}
	@Override
	public void onSuccess(JSONObject json) {
		super.onSuccess(json);
		AptitudeAcitiivty.handler
				.sendEmptyMessage(7);
	}
	@Override
	public void onFailure() {
		super.onFailure();
		AptitudeAcitiivty.handler
				.sendEmptyMessage(8);
	}
	@Override
	public void onError(String errorInfo) {
		super.onError(errorInfo);
		AptitudeAcitiivty.handler
				.sendEmptyMessage(3);
	}
}
