/*
 * Runs after a successful login and asks the server for the provider linked to the user. When one
 * is found, it stores the provider in the application and signals 4096; otherwise it clears the
 * provider state. It then stops LoginService in every case.
 */
package com.lx.xingcheng.service;

import com.lx.xingcheng.http.HttpUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lx.xingcheng.entity.YProvider;
import com.lx.xingcheng.utils.HttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class ProviderFetchTask implements Runnable {
	final LoginService service;

	ProviderFetchTask(LoginService loginService) {
		this.service = loginService;
	}

	@Override
	public void run() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// service.user is set by LoginTask before it sends message 512, and that message is what
		// starts this task, so the user is present here.
		params.add(new BasicNameValuePair("userid", service.user.getId()+""));
		params.add(new BasicNameValuePair("password", service.password));
		String result = HttpUtils.post(
				HttpUtil.SERVER + "/user/findprobyuser", params);
		if (result != null) {
			try {
				JSONObject json = JSON.parseObject(result);
				String status = json.getString("status");
				if (status.equals("success")) {
					YProvider provider = JSON.parseObject(
							json.getJSONObject("YProvider")
									.toJSONString(), YProvider.class);
					service.app.setProviderUser(true);
					service.app.setProvider(provider);
					service.handler.sendEmptyMessage(4096);
				} else {
					// Each non-success path, whether another status, a parse error or a null
					// response, resets the flag to false and the provider to null.
					service.app.setProviderUser(false);
					service.app.setProvider(null);
				}
			} catch (Exception e) {
				service.app.setProviderUser(false);
				service.app.setProvider(null);
			}
		} else {
			service.app.setProviderUser(false);
			service.app.setProvider(null);
		}
		service.stopSelf();
	}
}
