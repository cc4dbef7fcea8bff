/*
 * Gives fragments shared helpers: a loading dialog, one reused Toast, and delayed HTTP requests
 * handed to a RequestDispatcher. The dispatcher is created in onCreateView, so sendRequest only
 * works after that callback has run; before it, the field is still null.
 */
package com.lx.xingcheng.base;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.lx.xingcheng.view.LoadingDialogFactory;

public class BaseFragment extends Fragment{
	private Toast toast;
	private Dialog dialog;
	private RequestDispatcher dispatcher;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// A new dispatcher is made on each view creation, but the executor and pending queue it
		// uses are static, so every dispatcher shares them.
		dispatcher = new RequestDispatcher();
		return super.onCreateView(inflater, container, savedInstanceState);
	}
	
	/**
	 * 显示进度条加载动画
	 * 
	 * @param tipContent
	 * */
	public void showLoading(String tipContent) {
		// Each call overwrites this field, so dismissLoading can close only the most recent
		// dialog.
		dialog = new LoadingDialogFactory().createLoadingDialog(getActivity(), tipContent);
		dialog.show();
		Thread thread = new Thread(new FragmentLoadingTask(this));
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
	
	/***************************** 弹出Toast **************************************/
	public void showToast(String text) {
		// The Toast is made once and then reused, so repeated calls update the same Toast rather
		// than creating a new one each time.
		if(toast==null){
			toast = Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT);
		}
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setText(text);
		toast.show();
	}
}
