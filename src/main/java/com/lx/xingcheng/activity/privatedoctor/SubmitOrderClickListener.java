/*
 * Checks the phone consultation form when the submit button is pressed. A user who is not logged
 * in is sent to the login screen. Otherwise the phone number, date and time are checked in that
 * order, and only when all pass does the submit run start on a new thread.
 */
package com.lx.xingcheng.activity.privatedoctor;

import android.view.View;
import android.widget.Toast;

import com.lx.xingcheng.activity.login.Navigator;
import com.lx.xingcheng.utils.FormValidator;

class SubmitOrderClickListener implements View.OnClickListener {

	final PhoneConsultOrderCommitActivity activity;

	SubmitOrderClickListener(PhoneConsultOrderCommitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		if (!activity.app.isLoggedIn()){
			Navigator.openLoginActivity(activity);
		}else{
			// userPhone is stored before it is checked, so the submit task later reads the same
			// value that passed the check.
			activity.userPhone = activity.phoneEdit.getText().toString();
			if (activity.userPhone.equals("") || !FormValidator.isMobileNumber(activity.userPhone)) {
				Toast.makeText(activity, "请输入正确的手机号码!", Toast.LENGTH_SHORT).show();
			}else if(activity.dateText.getText().toString().equals("") || activity.timeText.getText().toString().equals("")){
				Toast.makeText(activity, "日期和时间不能为空！", Toast.LENGTH_SHORT).show();
			}else {
				// The message text goes into selectedDate, which the submit task sends as
				// leavemessage.
				activity.selectedDate = activity.msgEdit.getText().toString();
				new Thread(activity.loadRunnable).start();
			}
		}
	}
}
