/*
 * Background job that posts an order number and a new status to the server and reports the outcome
 * to ServerOrderActivity's static handler. When the reply's status is "success", it sends a
 * message whose code is the new status, with the list position in arg1 and the type in arg2; in
 * every other case it sends -1.
 */
package com.lx.xingcheng.activity.serverorder;

import com.lx.xingcheng.http.HttpUtil;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lx.xingcheng.utils.HttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class UpdateOrderStatusTask implements Runnable {

	final ServerOrderActivity activity;

	private final int orderNo;
	private final int statu;
	/**
	 * position and type are never sent to the server; they only travel back in the message, so the
	 * handler knows which row to remove and from which list.
	 */
	private final int position;
	private final int type;

	UpdateOrderStatusTask(ServerOrderActivity activity, int orderNo, int statu, int position, int type) {
		this.activity = activity;
		this.orderNo = orderNo;
		this.statu = statu;
		this.position = position;
		this.type = type;
	}

	@Override
	public void run() {
		List<NameValuePair> parameters = new ArrayList<NameValuePair>();
		parameters.add(new BasicNameValuePair("orderNo", this.orderNo + ""));
		parameters.add(new BasicNameValuePair("statu", this.statu + ""));
		String data = HttpUtils.post(HttpUtil.SERVER + "/provider/updateorderstuta", parameters);
		System.out.println("data " + data);
		// A reply that does not parse, is null or is not a JSON object throws inside this block,
		// and that is reported as -1 in the same way as a refused update.
		try {
			JSONObject jsonObject = (JSONObject) JSON.parse(data);
			if (jsonObject.getString("status").equals("success")) {
				// the new status doubles as the message code for the handler
				Message msg = ServerOrderActivity.handler.obtainMessage(this.statu);
				msg.arg1 = this.position;
				msg.arg2 = this.type;
				ServerOrderActivity.handler.sendMessage(msg);
			} else {
				ServerOrderActivity.handler.sendEmptyMessage(-1);
			}
		} catch (Exception e) {
			e.printStackTrace();
			ServerOrderActivity.handler.sendEmptyMessage(-1);
		}
	}

}
