/*
 * Applies server replies to the licence screen on the handler's thread. It fetches the screen from
 * the weak reference each time and skips the message if the screen is gone. Message 7 dismisses
 * loading, shows a toast and closes the screen. Messages 8 and 3 only dismiss loading. Message 1
 * updates the form from the status code in arg1.
 */
package com.lx.xingcheng.activity.auditing;

import android.os.Handler;
import android.os.Message;

import com.lx.xingcheng.R;

class AptitudeHandler extends Handler {
	AptitudeAcitiivty activity;

	@Override
	public void handleMessage(Message msg) {
		if (AptitudeAcitiivty.activityRef.get() == null) {
			return;
		}
		activity = AptitudeAcitiivty.activityRef.get();
		switch (msg.what) {
		case 7:
			activity.dismissLoading();
			activity.showToast("");
			activity.finish();
			break;
		case 8:
			activity.dismissLoading();
			break;
		case 1:
			// arg1 为资质查询返回的状态
			switch (msg.arg1) {
			// Statuses 3 and 6 only change the kind label, and the form stays editable.
			case 3:
				activity.kindText.setText("");
				break;
			// Statuses 4 and 5 show the stored licence read-only: the image is loaded, photo
			// picking is detached, the fields are filled and locked, and submit is greyed out.
			case 4:
				// 加载图片
				activity.loadLicenseImage();
				activity.photoLayout.setFocusable(false);
				activity.photoLayout.setFocusableInTouchMode(false);
				activity.photoLayout.setOnClickListener(null);

				activity.kindText.setText("");
				activity.titleEdit.setEnabled(false);
				activity.titleEdit.setText(activity.license.getRealname());
				activity.contentEdit.setEnabled(false);
				activity.contentEdit.setText(activity.license
						.getLicensenumber());
				activity.submitButton.setText("");
				activity.submitButton.setEnabled(false);
				activity.submitButton
						.setBackgroundResource(R.color.textColorGray_middle);
				break;
			case 5:
				// 加载图片
				activity.loadLicenseImage();
				activity.photoLayout.setFocusable(false);
				activity.photoLayout.setFocusableInTouchMode(false);
				activity.photoLayout.setOnClickListener(null);

				activity.kindText.setText("");
				activity.titleEdit.setText(activity.license.getRealname());
				activity.titleEdit.setEnabled(false);
				activity.contentEdit.setText(activity.license
						.getLicensenumber());
				activity.contentEdit.setEnabled(false);
				activity.submitButton.setText("");
				activity.submitButton.setEnabled(false);
				activity.submitButton
						.setBackgroundResource(R.color.textColorGray_middle);
				break;
			case 6:
				activity.kindText.setText("");
				break;

			default:
				break;
			}
			break;
		case 3:
			activity.dismissLoading();
			break;
		default:
			break;
		}
	};
}
