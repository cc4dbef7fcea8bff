/*
 * Holds the url and loopj params for one POST and is subclassed to receive the outcome; the three
 * callbacks do nothing here and are called by ResponseHandler.
 */
package com.lx.xingcheng.base;

import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;

public class RequestInfo {
	
	private RequestParams params;
	private String url;
	
	
	public RequestInfo() {
		
	}
	public RequestInfo(RequestParams params,String url) {
		this.params = params;
		this.url = url;
	}
	
	public RequestParams getParams() {
		return params;
	}
	
	public String getUrl() {
		return url;
	}

	
	/**
	 * 
	 * @param result
	 */
	public void onSuccess(JSONObject result){
		
	}
	
	public void onFailure(){
		
	}
	
	public void onError(String msg){
		
	}
	
	/**
	 * 判断两个请求是否一样
	 * @param info
	 * @return
	 */
	public boolean isSameRequest(RequestInfo info){
		// Compares the params by their toString text plus the url, so two posts to the same url
		// with a=1 count as one request; a null params or url throws.
		return info.getParams().toString().equals(this.getParams().toString())&&info.getUrl().equals(this.getUrl());
	}
	
}
