/*
 * Shows a loading dialog and hands a raw server reply to ResultMessageHandler, which parses it and
 * calls the RequestListener. sendResult posts what 2 with arg1 1, the code the handler treats as a
 * reply to parse.
 */
package com.lx.xingcheng.request;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.lx.xingcheng.view.LoadingDialogFactory;

public class JsonRequestHelper {
	Context context;
	private String tag;
	Dialog dialog;
	RequestListener listener = null;
	/**
	 * Created with the helper, so it binds to the Looper of the constructing thread; constructing
	 * it on a thread without a Looper throws.
	 */
	Handler handler = new ResultMessageHandler(this);
	
	public JsonRequestHelper(Context context){
		this.context = context;
	}
	
	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public void setListener(RequestListener listener) {
		this.listener = listener;
	}

	public void showLoading(String tipContent) {
		dialog = new LoadingDialogFactory().createLoadingDialog(context, tipContent);
		dialog.show();
	}
	
	public void sendResult(String result){
		dismissLoading();
		Message msg = Message.obtain();
		msg.what = 2;// 服务器的返回
		msg.arg1 = 1;
		msg.obj = result;
		handler.sendMessage(msg);
	}
	
	/** 取消加载动画 **/
	public void dismissLoading() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
	
}
