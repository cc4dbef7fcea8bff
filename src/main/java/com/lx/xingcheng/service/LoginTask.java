/*
 * Posts the phone number and password to the login endpoint and reports the outcome to
 * LoginService's handler. It sends 512 after it stores the parsed user and sets the logged-in
 * flag, and 1280 otherwise.
 */
package com.lx.xingcheng.service;

import com.lx.xingcheng.http.HttpUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lx.xingcheng.entity.YUser;
import com.lx.xingcheng.utils.HttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class LoginTask implements Runnable {
	final LoginService service;

	LoginTask(LoginService loginService) {
		this.service = loginService;
	}

	@Override
	public void run() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("usersphone",
				service.username));
		params.add(new BasicNameValuePair("password", service.password));
		String result = HttpUtils.post(HttpUtil.SERVER + "/user/login",
				params);
		// A null response, a status other than success, and any parse error, including a missing
		// status or user object, all end in 1280.
		if (result != null) {
			try {
				JSONObject json = JSON.parseObject(result);
				String status = json.getString("status");
				if (status.equals("success")) {
					// The user is stored before 512 is sent, because the tasks that the handler
					// starts for 512 read service.user.
					service.user = JSON.parseObject(json
							.getJSONObject("user").toJSONString(), YUser.class);
					service.app.setUser(service.user);
					service.app.setLoggedIn(true);
					service.handler.sendEmptyMessage(512);
				} else {
					service.handler.sendEmptyMessage(1280);
				}
			} catch (Exception e) {
				service.handler.sendEmptyMessage(1280);
				e.printStackTrace();
			}
		} else {
			service.handler.sendEmptyMessage(1280);
		}
	}
}
