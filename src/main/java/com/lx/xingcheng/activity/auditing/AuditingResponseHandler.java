/*
 * Posts the result of the identity submission to AuditingAcitiivty's handler: 7 on success, which
 * closes the screen, 8 on failure and 3 on error, both of which only dismiss loading.
 */
package com.lx.xingcheng.activity.auditing;

import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.lx.xingcheng.base.RequestInfo;

class AuditingResponseHandler extends RequestInfo {
	final AuditingAcitiivty activity;

	AuditingResponseHandler(AuditingAcitiivty activity, RequestParams params,
			String url) {
		super(params, url);
		this.activity = activity;
	}


	@Override
	public void onSuccess(JSONObject json) {
		super.onSuccess(json);
		AuditingAcitiivty.handler
				.sendEmptyMessage(7);
	}
	@Override
	public void onFailure() {
		super.onFailure();
		AuditingAcitiivty.handler
				.sendEmptyMessage(8);
	}
	@Override
	public void onError(String errorInfo) {
		super.onError(errorInfo);
		AuditingAcitiivty.handler
				.sendEmptyMessage(3);
	}
}
