/*
 * Reports the result of a follow or unfollow request to RingDetailActivity's handler. Success
 * sends code 4, which toggles the follow state there. Errors send code 2 with their text and
 * failures send code 3, the same codes the focus-status request uses.
 */
package com.lx.xingcheng.activity.ring;

import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.lx.xingcheng.base.RequestInfo;

class RingDetailFollowCallback extends RequestInfo{
	final RingDetailActivity activity;
	
	RingDetailFollowCallback(RingDetailActivity activity, RequestParams params, String url){
		super(params, url);
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(JSONObject response) {
		super.onSuccess(response);
		RingDetailActivity.handler.sendEmptyMessage(4);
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
