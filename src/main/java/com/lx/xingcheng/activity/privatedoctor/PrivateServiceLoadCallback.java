/*
 * Takes the provider's private-service list returned by refresh and finds the entry whose id
 * matches the shown service. It swaps that entry into the activity while keeping the old provider,
 * then redraws the screen. Network errors and failure replies are ignored.
 */
package com.lx.xingcheng.activity.privatedoctor;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lx.xingcheng.entity.PrivateService;
import com.lx.xingcheng.request.RequestListener;

// 在返回的 PrivateService 列表中找到当前服务，更新显示
class PrivateServiceLoadCallback implements RequestListener {

	final PrivateServiceDetailActivity activity;

	PrivateServiceLoadCallback(PrivateServiceDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject jsonObject) {
		// The reply must hold a "PrivateService" array; each element is parsed into a
		// PrivateService with fastjson.
		JSONArray array = jsonObject.getJSONArray("PrivateService");
		for (int i = 0; i < array.size(); i++) {
			PrivateService loaded = JSON.parseObject(array.getJSONObject(i).toJSONString(), PrivateService.class);
			// Ids are compared with equals, so an entry matches only if its id equals the id of
			// the service now on screen.
			if (loaded.getId().equals(activity.service.getId())) {
				// bindData reads the provider's name and picture, so the provider from the old
				// object is carried over onto the reloaded one.
				loaded.setYProvider(activity.service.getYProvider());
				activity.service = loaded;
				activity.bindData();
			}
		}
	}

	@Override
	public void onNetworkError() {

	}

	@Override
	public void onFailure(JSONObject jsonObject) {

	}
}
