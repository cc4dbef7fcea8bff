/*
 * Receives the private-service list for ProviderServiceFragment. On success each element of the
 * PrivateService array is parsed and stored in the fragment's telephone-consulting or
 * private-doctor field according to its name. Message 105 is then posted so the handler refreshes
 * both entries. A failure and an error both post 106 and leave the fields as they were.
 */
package com.lx.xingcheng.activity.provider;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.lx.xingcheng.base.RequestInfo;
import com.lx.xingcheng.entity.PrivateService;

/**
 * 获取私人服务列表的请求返回
 */
class PrivateServiceCallback extends RequestInfo{

	private final ProviderServiceFragment fragment;
	
	PrivateServiceCallback( ProviderServiceFragment providerServiceFragment, RequestParams postParams, String url) {
		super(postParams, url);
		this.fragment = providerServiceFragment;
	}
	
	@Override
	public void onSuccess(JSONObject jsonObject) {
		super.onSuccess(jsonObject);
		JSONArray jsonArray = jsonObject.getJSONArray("PrivateService");
		for (int i = 0; i < jsonArray.size(); i++) {
			// Each element is tested separately against both names, and a later matching element
			// overwrites the value an earlier one stored.
			JSONObject jsonObject2 = (JSONObject) jsonArray.get(i);
			if(jsonObject2.getString("name").equals("")){
				fragment.telConsultingService = JSON.parseObject(jsonObject2.toJSONString(), PrivateService.class);
			}
			if(jsonObject2.getString("name").equals("")){
				fragment.privateDoctorService = JSON.parseObject(jsonObject2.toJSONString(), PrivateService.class);
			}
		}
		ProviderServiceFragment.handler.sendEmptyMessage(105);
	}
	
	@Override
	public void onFailure() {
		super.onFailure();
		ProviderServiceFragment.handler.sendEmptyMessage(106);
	}
	
	@Override
	public void onError(String error) {
		super.onError(error);
		ProviderServiceFragment.handler.sendEmptyMessage(106);
	}
}
