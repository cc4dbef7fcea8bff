/*
 * Forwards the user's count reply to MyRingFragment.handler as message 104, with the whole JSON
 * object in msg.obj; failure and error only run the base handling and post nothing.
 */
package com.lx.xingcheng.activity.ring;

import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.lx.xingcheng.base.RequestInfo;

class MyRingCountRequestCallback extends RequestInfo{
	final MyRingFragment fragment;
	MyRingCountRequestCallback(MyRingFragment fragment,RequestParams params,String url){
		super(params, url);
		this.fragment=fragment;
	}
	@Override
	public void onSuccess(JSONObject obj) {
		super.onSuccess(obj);
		Message msg = MyRingFragment.handler.obtainMessage(104);
		msg.obj = obj;
		MyRingFragment.handler.sendMessage(msg);
	}
	@Override
	public void onFailure() {
		super.onFailure();
	}
	@Override
	public void onError(String message) {
		super.onError(message);
	}
	
}
