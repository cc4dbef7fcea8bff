/*
 * Background job that sends one service's new shelf state to the server. It makes a GET request to
 * /service/updateisshelves with serviceid and isshelves as string parameters. When the JSON
 * reply's status equals "success", it sends what 1 to the adapter's handler, which refreshes the
 * list on the handler's thread. Any other status sends nothing.
 */
package com.lx.xingcheng.adapter;

import com.lx.xingcheng.http.HttpUtil;

import android.os.Message;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.lx.xingcheng.utils.HttpUtils2;

class UpdateShelfTask implements Runnable {
		
		final ServiceBizAdapter adapter;
		private final int serviceId;
		private final int isShelves;

		UpdateShelfTask(ServiceBizAdapter adapter, int serviceId,int isShelves) {
			this.adapter = adapter;
			this.serviceId = serviceId;
			this.isShelves = isShelves;
		}

		@Override
		public void run() {
			Map<String, String> map = new HashMap<String, String>();
			map.put("serviceid", serviceId+"");
			map.put("isshelves", isShelves+"");
			String result = HttpUtils2.httpGet(HttpUtil.SERVER + "/service/updateisshelves", map);
			try {
				// A reply that is not a JSON object, or that lacks "status", throws JSONException,
				// which is only printed; the list is then not refreshed.
				JSONObject jsonObject = new JSONObject(result);
				// 如果服务器返回确认修改，发送消息更新列表
				if(jsonObject.get("status").equals("success")){
					Message msg = adapter.handler.obtainMessage();
					msg.what = 1;
					adapter.handler.sendMessage(msg);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
