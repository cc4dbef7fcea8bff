/*
 * Turns loopj's JSON reply into calls on the pending RequestInfo: a status of "success" goes to
 * onSuccess, any other status goes to onError with the message field, and a transport failure goes
 * to onFailure. Both paths first remove the request from the dispatcher's pending queue, so an
 * identical request can be sent again.
 */
package com.lx.xingcheng.base;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONObject;

class ResponseHandler extends JsonHttpResponseHandler{
	final DelayedRequest delayedRequest;
	
	ResponseHandler(DelayedRequest delayedRequest){
		this.delayedRequest = delayedRequest;
	}
	
	@Override
	public void onSuccess(JSONObject response) {
		RequestDispatcher.pendingRequests.remove(delayedRequest.request);
		if (response != null) {
			super.onSuccess(response);
			// If the status field is missing or parsing fails, the exception is swallowed and no
			// callback runs.
			try {
				com.alibaba.fastjson.JSONObject result = JSON
						.parseObject(response.toString());
				if (result.get("status").equals("success")) {
					delayedRequest.request.onSuccess(result);
				} else {
					delayedRequest.request.onError(result.getString("message"));
				}
			} catch (Exception e) {

			}
		}
	}

	@Override
	public void onFailure(Throwable e, String s) {
		super.onFailure(e, s);
		RequestDispatcher.pendingRequests.remove(delayedRequest.request);
		delayedRequest.request.onFailure();
	}
}
