/*
 * Handles the reply to saving settings from ProviderServiceSupportActivity. On success the
 * returned YProvider replaces the application's provider and message 1 is posted, which makes the
 * handler close the screen. A failure posts 3 and an error posts 2; the error text is not passed
 * on to the handler.
 */
package com.lx.xingcheng.activity.provider;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.lx.xingcheng.base.RequestInfo;
import com.lx.xingcheng.entity.YProvider;

/**
 *  保存、获取服务商信息的返回
 */
class ProviderDetailCallback extends RequestInfo {
	private final ProviderServiceSupportActivity activity;
	
	ProviderDetailCallback(ProviderServiceSupportActivity providerServiceSupportActivity,
			RequestParams postParams, String url) {
		super(postParams, url);
		this.activity = providerServiceSupportActivity;
	}

	@Override
	public void onSuccess(JSONObject jsonObject) {
		super.onSuccess(jsonObject);

		JSONObject providerObject = jsonObject.getJSONObject("YProvider");
		YProvider provider = JSON.parseObject(providerObject.toJSONString(), YProvider.class);
		activity.app.setProvider(provider);

		ProviderServiceSupportActivity.handler.sendEmptyMessage(1);
	}

	@Override
	public void onFailure() {
		super.onFailure();
		ProviderServiceSupportActivity.handler.sendEmptyMessage(3);
	}

	@Override
	public void onError(String error) {
		super.onError(error);
		ProviderServiceSupportActivity.handler.sendEmptyMessage(2);
	}
}
