/*
 * Reports the result of asking whether the user follows the ring. On success the server's
 * "message" field goes to RingDetailActivity's handler as code 1, where its text sets the follow
 * button. Errors send code 2 with their text and failures send code 3.
 */
package com.lx.xingcheng.activity.ring;

import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.lx.xingcheng.base.RequestInfo;

class RingDetailFocusCallback extends RequestInfo{
	final RingDetailActivity activity;
	
	RingDetailFocusCallback(RingDetailActivity activity, RequestParams params, String url){
		super(params, url);
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(JSONObject response) {
		super.onSuccess(response);
		Message msg = RingDetailActivity.handler.obtainMessage(1);
		msg.obj = response.get("message");
		RingDetailActivity.handler.sendMessage(msg);
	}
	
	@Override
	public void onError(String message) {
		super.onError(message);
		Message msg = RingDetailActivity.handler.obtainMessage(2);
		msg.obj = message;
		RingDetailActivity.handler.sendMessage(msg);
	}
	
	@Override
	public void onFailure() {
		super.onFailure();
		RingDetailActivity.handler.sendEmptyMessage(3);
	}
}
