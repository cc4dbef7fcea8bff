/*
 * Turns the server's reply to a like request into messages on the details screen's static handler.
 * Reply type 0 sends 4, any other type sends 5, and both onError and onFailure send 6 after the
 * base class has run.
 */
package com.lx.xingcheng.activity.topic;

import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.lx.xingcheng.base.RequestInfo;

class TopicPraiseRequest extends RequestInfo {
	final TopicDetailsActivity activity;

	TopicPraiseRequest(TopicDetailsActivity activity,
			RequestParams param, String url) {
		super(param, url);
		this.activity = activity;
	}

    @Override
    public void onSuccess(JSONObject response) {
		//点赞话题
    	int type =response.getInteger("type");
		if(type ==0){
			activity.handler.sendEmptyMessage(4);
		}else{
			activity.handler.sendEmptyMessage(5);
		}
    }
    
    @Override
	public void onError(String msg) {
		super.onError(msg);
		activity.handler.sendEmptyMessage(6);
	}
    
    @Override
    public void onFailure() {
    	super.onFailure();
    	activity.handler.sendEmptyMessage(6);
    }
}
