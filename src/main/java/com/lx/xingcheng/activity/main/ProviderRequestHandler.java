/*
 * Receives the provider query reply and parses its "YProvider" array into YProvider objects with
 * fastjson. The outcome goes to ProviderFragment.handler as message 1 with the list, 2 on failure
 * or 3 on error.
 */
package com.lx.xingcheng.activity.main;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.lx.xingcheng.base.RequestInfo;
import com.lx.xingcheng.entity.YProvider;

import java.util.List;

class ProviderRequestHandler extends RequestInfo{
	
	final ProviderFragment fragment;
	
	ProviderRequestHandler(ProviderFragment fragment, RequestParams params, String url) {
		super(params, url);
		this.fragment = fragment;
	}
	
	@Override
	public void onSuccess(JSONObject jo) {
		super.onSuccess(jo);
		JSONArray ja = jo.getJSONArray("YProvider");
		List<YProvider> ps = JSON.parseArray(ja.toJSONString(), YProvider.class);
		// The page only advances on success, so after a failure or error the next load asks for
		// the same page again; e.g. page 3 stays 3.
		fragment.page += 1;		//页码加1
		ProviderFragment.handler.obtainMessage(1, ps).sendToTarget();
	}
	
	@Override
	public void onFailure() {
		super.onFailure();
		ProviderFragment.handler.sendEmptyMessage(2);
	}
	
	@Override
	public void onError(String error) {
		super.onError(error);
		ProviderFragment.handler.sendEmptyMessage(3);
	}

}
