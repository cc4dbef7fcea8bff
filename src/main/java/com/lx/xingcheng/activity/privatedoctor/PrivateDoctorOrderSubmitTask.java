/*
 * Builds the form for a private doctor order from the activity's service, provider, price and
 * remark, together with the current user's id and password. It posts the form to the
 * addprivatecustom endpoint and passes the raw response to the activity's httpHelper. The post is
 * blocking, so this runs off the main thread.
 */
package com.lx.xingcheng.activity.privatedoctor;

import com.lx.xingcheng.http.HttpUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import com.lx.xingcheng.utils.HttpUtils;

class PrivateDoctorOrderSubmitTask implements Runnable {

	final PrivateDoctorCommitOrderActivity activity;

	PrivateDoctorOrderSubmitTask(PrivateDoctorCommitOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		List<BasicNameValuePair> pairs = new ArrayList<BasicNameValuePair>();
		Integer uid = activity.application.getYUser().getId();
		String pwd = activity.application.getYUser().getPassword();
		pairs.add(new BasicNameValuePair("id", activity.serviceId +""));
		pairs.add(new BasicNameValuePair("proid", activity.providerId + ""));
		pairs.add(new BasicNameValuePair("userid", uid + ""));
		pairs.add(new BasicNameValuePair("password", pwd));
		pairs.add(new BasicNameValuePair("totalprice", activity.price + ""));
		// This order type has no contact phone and no appointment time, so myphoneuser and
		// birthday go out as empty strings.
		pairs.add(new BasicNameValuePair("myphoneuser", ""));
		pairs.add(new BasicNameValuePair("leavemessage", activity.remark));
		pairs.add(new BasicNameValuePair("birthday", ""));
		String resp = HttpUtils.post(HttpUtil.SERVER + "/provider/addprivatecustom", pairs);
		activity.httpHelper.sendResult(resp);
	}
}
