/*
 * Gives activities the same helpers as BaseFragment: a loading dialog, one reused Toast, delayed
 * HTTP requests through a RequestDispatcher, and starting another activity by class. The
 * dispatcher exists only once onCreate has run.
 */
package com.lx.xingcheng.base;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.lx.xingcheng.view.LoadingDialogFactory;

public class MyFragmentActivity extends FragmentActivity{
	private Toast toast;
	private Dialog dialog;
	private RequestDispatcher dispatcher;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The executor and pending queue behind this dispatcher are static, so requests from every
		// screen share one duplicate check.
		dispatcher = new RequestDispatcher();
	}
	

	
	/**
	 * 显示进度条加载动画
	 * 
	 * @param tipContent
	 * */
	public void showLoading(String tipContent) {
		// Overwrites the dialog field, so dismissLoading closes only the latest dialog.
		dialog = new LoadingDialogFactory().createLoadingDialog(this, tipContent);
		dialog.show();
		Thread thread = new Thread(new ActivityLoadingTask(this));
		thread.start();
	}
	
	/** 取消加载动画 **/
	public void dismissLoading() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
	
	protected void sendRequest(RequestInfo requestInfo,int delay){
		dispatcher.enqueue(requestInfo, delay);
	}

	/** 打开另一个界面 */
	public void openActivity(Class<?> cls) {
		startActivity(new Intent(this, cls));
	}
	
	/***************************** 弹出Toast **************************************/
	public void showToast(String text) {
		// Made lazily once, then reused with a new text on each call.
		if(toast==null){
			toast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
		}
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setText(text);
		toast.show();
	}
}
