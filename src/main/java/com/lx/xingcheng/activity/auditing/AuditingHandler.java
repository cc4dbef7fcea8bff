/*
 * Turns the message codes posted by AuditingResponseHandler and IdentityResponseHandler into UI
 * updates on the AuditingAcitiivty held in its static weak reference. Messages that arrive after
 * that activity has been collected are dropped.
 */
package com.lx.xingcheng.activity.auditing;

import android.os.Handler;
import android.os.Message;

import com.lx.xingcheng.R;

class AuditingHandler extends Handler {
	AuditingAcitiivty activity;

	@Override
	public void handleMessage(Message msg) {
		if (AuditingAcitiivty.activityRef.get() != null) {
			activity = AuditingAcitiivty.activityRef.get();
			switch (msg.what) {
			// Code 7 marks a successful submission, so loading is dismissed, a toast is shown and
			// the screen closes. Codes 8 and 3 only dismiss loading.
			case 7:
				activity.dismissLoading();
				activity.showToast("");
				activity.finish();
				break;
			case 8:
				activity.dismissLoading();
				break;
			case 3:
				activity.dismissLoading();
				break;
			// arg1 carries the identity status chosen by IdentityResponseHandler. Statuses 3 and 6
			// only change kindText, while 4 and 5 lock the form.
			case 1:
				switch (msg.arg1) {
				case 3:
					activity.kindText.setText("");
					
					break;
				case 6:
					activity.kindText.setText("");
					
					break;
				// This relies on activity.idCard having been assigned before the message was sent.
				// The photo area loses its click listener, and both fields and the submit button
				// are disabled, so the card data shown cannot be edited or resubmitted.
				case 4:
					activity.loadFrontImage();
					activity.photoLayout.setFocusable(false);
					activity.photoLayout.setFocusableInTouchMode(false);
					activity.photoLayout.setOnClickListener(null);
					activity.kindText.setText("");
					activity.titleEdit.setEnabled(false);
					activity.titleEdit.setText(activity.idCard.getRealname());
					activity.contentEdit.setText(activity.idCard.getIdcardnumber());
					activity.contentEdit.setEnabled(false);
					activity.submitButton.setText("");
					activity.submitButton.setEnabled(false);
					activity.submitButton.setBackgroundResource(R.color.textColorGray_deep);
					break;
				case 5:
					activity.loadFrontImage();
					activity.photoLayout.setFocusable(false);
					activity.photoLayout.setFocusableInTouchMode(false);
					activity.photoLayout.setOnClickListener(null);
					activity.kindText.setText("");
					activity.titleEdit.setEnabled(false);
					activity.titleEdit.setText(activity.idCard.getRealname());
					activity.contentEdit.setEnabled(false);
					activity.contentEdit.setText(activity.idCard.getIdcardnumber());
					activity.submitButton.setText("");
					activity.submitButton.setEnabled(false);
					activity.submitButton.setBackgroundResource(R.color.textColorGray_deep);
					break;
				default:
					break;
				}
				break;
			default:
				break;
			}
		}
	}
}
