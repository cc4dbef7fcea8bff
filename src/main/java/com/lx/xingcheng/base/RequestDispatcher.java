/*
 * Runs each RequestInfo on a shared cached thread pool through a DelayedRequest, and skips any
 * request matching one still pending. Both fields are static and created by the first constructor
 * call; ResponseHandler removes a request from the queue when its reply or failure arrives.
 */
package com.lx.xingcheng.base;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestDispatcher {
	private static ExecutorService executor;
	static ConcurrentLinkedQueue<RequestInfo> pendingRequests;
	
	public RequestDispatcher() {
		if(executor==null){
			executor = Executors.newCachedThreadPool();
		}
		
		if(pendingRequests==null){
			pendingRequests = new ConcurrentLinkedQueue<RequestInfo>();
		}
	}
	
	public void enqueue(RequestInfo requestInfo,long delayMillions){
		// Linear scan; for example, a second identical post made before the first reply arrives is
		// dropped.
		for(RequestInfo info:pendingRequests){
			if(requestInfo.isSameRequest(info)){
				System.out.println("----一样的请求任务");
				return;
			}
		}
		pendingRequests.add(requestInfo);
		try{
			executor.execute(new DelayedRequest(this,requestInfo,delayMillions));
		}catch(Exception e){
			executor.shutdown();
			
		}
	}
	
	
}
