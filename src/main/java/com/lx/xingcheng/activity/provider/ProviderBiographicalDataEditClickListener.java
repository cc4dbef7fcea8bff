/*
 * Handles the resume edit screen's buttons. Return finishes the activity; done trims the input and
 * submits it through submitWorkExp unless it is empty.
 */
package com.lx.xingcheng.activity.provider;

import android.view.View;
import android.widget.Toast;

import com.lx.xingcheng.R;

class ProviderBiographicalDataEditClickListener implements View.OnClickListener{
	private final ProviderBiographicalDataEditActivity activity;
	
	ProviderBiographicalDataEditClickListener(ProviderBiographicalDataEditActivity providerBiographicalDataEditActivity) {
		this.activity = providerBiographicalDataEditActivity;
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageview_provider_biographical_data_edit_return:
			activity.finish();
			break;
		case R.id.textview_provider_biographical_data_edit_ok://完成
			// Because the input is trimmed first, text made only of spaces counts as empty and is
			// rejected with a toast instead of being sent.
			String content = activity.editInput.getText().toString().trim();
			if (content.equals("")) {
				Toast.makeText(activity, "内容不能为空", Toast.LENGTH_SHORT).show();
				break;
			}
			activity.submitWorkExp(content);
			break;

		default:
			break;
		}
	}

}
