package com.lx.xingcheng.base;

import android.os.Handler;
import android.os.Looper;

import com.lx.xingcheng.http.HttpUtil;

/**
 * Runs on a pool thread. It waits for the delay, then posts the request.
 */
class DelayedRequest implements Runnable{
	final RequestDispatcher dispatcher;
	RequestInfo request;
	private long delay;
	public DelayedRequest(RequestDispatcher dispatcher,RequestInfo request,long delay){
		this.dispatcher = dispatcher;
		this.request = request;
		this.delay = delay;
	}
	
	@Override
	public void run() {
		try{
    		// A zero or negative delay posts at once.
    		if(delay>0){
    			Thread.sleep(delay);
    		}
    		// A null or empty url sends nothing. The post is made on the UI thread, because loopj
    		// hands a reply to the thread that made its handler, and the callbacks change the screens.
    		if(request.getUrl()!=null&&!request.getUrl().equals("")){
    			new Handler(Looper.getMainLooper()).post(new Runnable() {
    				@Override
    				public void run() {
    					HttpUtil.post(request.getUrl(), request.getParams(), new ResponseHandler(DelayedRequest.this));
    				}
    			});
    		}
    	}catch(InterruptedException e){
    		e.printStackTrace();
    	}
	}
}
