/*
 * Handles the reply to the provider's service list request. On success the YServices array is
 * parsed and appended to fragment.services, then message 103 makes the handler display the list. A
 * failure and an error both post 104.
 */
package com.lx.xingcheng.activity.provider;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.lx.xingcheng.base.RequestInfo;
import com.lx.xingcheng.entity.YServices;

import java.util.ArrayList;
import java.util.List;

class ServiceListCallback extends RequestInfo{

	private final ProviderServiceFragment fragment;
	
	ServiceListCallback(ProviderServiceFragment providerServiceFragment,
			RequestParams postParams, String url) {
		super(postParams, url);
		this.fragment = providerServiceFragment;
	}


	@Override
	public void onSuccess(JSONObject jsonObject) {
		super.onSuccess(jsonObject);
        String yServicesPool = jsonObject.getJSONArray("YServices").toString();

        List<YServices> list;
        try {
            // If parsing throws, the stack trace is printed and an empty list is used. The handler
            // still receives 103 and shows the empty state if no services were held before.
            list = JSON.parseArray(yServicesPool, YServices.class);
        } catch (Exception e) {
            e.printStackTrace();
            list = new ArrayList<YServices>();
        }
        // addAll appends rather than replaces, so each successful reply adds its items after those
        // already in the fragment's list.
        fragment.services.addAll(list);
        ProviderServiceFragment.handler.sendEmptyMessage(103);
	}

	@Override
	public void onFailure() {
		super.onFailure();
		ProviderServiceFragment.handler.sendEmptyMessage(104);
	}

	@Override
	public void onError(String error) {
		super.onError(error);
		ProviderServiceFragment.handler.sendEmptyMessage(104);
	}
	
	
}
