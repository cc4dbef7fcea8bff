/*
 * Parses a page of the user's replies from the "Commentstopic" array and appends it to
 * MyReplyListActivity.replies. It then reports to that activity's static handler: 100 when rows
 * arrived, 102 when the first page is empty, 101 on error and 103 on failure.
 */
package com.lx.xingcheng.activity.ring;

import java.util.List;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.lx.xingcheng.base.RequestInfo;
import com.lx.xingcheng.entity.Commentstopic;

class MyReplyListCallback extends RequestInfo{
	final MyReplyListActivity activity;
	
	MyReplyListCallback(MyReplyListActivity activity, RequestParams params, String url) {
		super(params, url);
		this.activity = activity;
	}
	@Override
	public void onSuccess(JSONObject response) {
		super.onSuccess(response);
		List<Commentstopic> list = JSON.parseArray(response.getJSONArray("Commentstopic").toJSONString(), Commentstopic.class);
		activity.replies.addAll(list);
		// The page counter advances only when the page had rows, so the next load asks for the
		// following page. An empty page after page 1 sends no message at all.
		if(list != null && list.size() > 0){
			activity.page++;
			MyReplyListActivity.handler.sendEmptyMessage(100);
		}
		else{
			if(activity.page == 1){
				MyReplyListActivity.handler.sendEmptyMessage(102);
			}
		}
	}
	
	@Override
	public void onFailure() {
		super.onFailure();
		MyReplyListActivity.handler.sendEmptyMessage(103);
	}
	
	@Override
	public void onError(String message) {
		super.onError(message);
		MyReplyListActivity.handler.sendEmptyMessage(101);
	}
}
