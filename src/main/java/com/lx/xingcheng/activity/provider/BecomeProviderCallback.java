/*
 * Handles the server reply to the become-provider request. On success it parses the returned
 * YProvider, marks the app user as a provider, and stores both the provider and its user in the
 * application, then posts message 1 to the activity's static handler. An error posts message 2
 * with the error text, and a failure posts message 3.
 */
package com.lx.xingcheng.activity.provider;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.lx.xingcheng.base.RequestInfo;
import com.lx.xingcheng.entity.YProvider;

class BecomeProviderCallback extends RequestInfo {
	private final BecomeProvicerActivity activity;
	BecomeProviderCallback(BecomeProvicerActivity becomeProvicerActivity,
			RequestParams postParams, String url) {
		super(postParams, url);
		this.activity = becomeProvicerActivity;
	}

	@Override
	public void onSuccess(JSONObject jsonObject) {
		super.onSuccess(jsonObject);

		JSONObject providerObject = jsonObject.getJSONObject("YProvider");
		YProvider provider = JSON.parseObject(providerObject.toJSONString(), YProvider.class);
		
		activity.app.setProviderUser(true);
		activity.app.setProvider(provider);
		activity.app.setUser(provider.getYUser());

		// The message is posted only after the application state is updated, so whatever handles
		// message 1 already sees the new provider and user.
		BecomeProvicerActivity.handler.sendEmptyMessage(1);
	}

	@Override
	public void onError(String error) {
		super.onError(error);
		Message msg = BecomeProvicerActivity.handler.obtainMessage(2);
		msg.obj = error;
		BecomeProvicerActivity.handler.sendMessage(msg);
	}
	@Override
	public void onFailure() {
		super.onFailure();
		BecomeProvicerActivity.handler.sendEmptyMessage(3);
	}

}
