/*
 * Builds the form for a phone consultation order from the activity's fields and the current user,
 * then posts it to the addprivatecustom endpoint. It hands the raw response to the activity's
 * httpHelper. The post blocks, so the task has to run off the main thread.
 */
package com.lx.xingcheng.activity.privatedoctor;

import com.lx.xingcheng.http.HttpUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import com.lx.xingcheng.utils.HttpUtils;

class PhoneConsultOrderSubmitTask implements Runnable {

	final PhoneConsultOrderCommitActivity activity;

	PhoneConsultOrderSubmitTask(PhoneConsultOrderCommitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		List<BasicNameValuePair> pairs = new ArrayList<BasicNameValuePair>();
		// getYUser() is dereferenced directly, so a user object must exist before this runs.
		Integer uid = activity.app.getYUser().getId();
		String pwd = activity.app.getYUser().getPassword();
		pairs.add(new BasicNameValuePair("id", activity.privateServiceId+""));
		pairs.add(new BasicNameValuePair("proid", activity.providerId + ""));
		pairs.add(new BasicNameValuePair("userid", uid + ""));
		pairs.add(new BasicNameValuePair("password", pwd));
		pairs.add(new BasicNameValuePair("totalprice", activity.price + ""));
		pairs.add(new BasicNameValuePair("myphoneuser", activity.userPhone + ""));
		// The leavemessage field carries selectedDate, which the submit click handler fills from
		// the message box text.
		pairs.add(new BasicNameValuePair("leavemessage", activity.selectedDate));
		// Joins date, hour and minute with dashes, so a date D, hour 09 and minute 30 are sent as
		// D-09-30.
		pairs.add(new BasicNameValuePair("birthday", activity.selectedTime+ "-"+ activity.selectedHour+ "-"+ activity.selectedMinute));
		String resp = HttpUtils.post(HttpUtil.SERVER + "/provider/addprivatecustom", pairs);
		activity.httpHelper.sendResult(resp);
	}
}
