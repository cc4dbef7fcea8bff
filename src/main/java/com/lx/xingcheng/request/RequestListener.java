/*
 * Receives ResultMessageHandler's outcome: success body, error body, or network failure.
 */
package com.lx.xingcheng.request;

import com.alibaba.fastjson.JSONObject;

public interface RequestListener {
	public void onSuccess(JSONObject response);
	public void onFailure(JSONObject errorResponse);
	public void onNetworkError();
}
