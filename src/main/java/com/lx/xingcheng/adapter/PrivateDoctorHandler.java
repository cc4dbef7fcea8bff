/*
 * Receives ApplyAfterSaleTask results on the adapter's looper: for what = 1 it refreshes the list,
 * then toasts 修改成功 for "success" and 修改失败 for any other status, "error" included.
 */
package com.lx.xingcheng.adapter;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class PrivateDoctorHandler extends Handler {
	private final PrivateDoctorAdapter adapter;

	PrivateDoctorHandler(final PrivateDoctorAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void handleMessage(final Message msg) {
		switch (msg.what) {
		case 1:
			this.adapter.notifyDataSetChanged();
			if (msg.obj.equals("success")) {
				Toast.makeText(this.adapter.context, "修改成功",Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(this.adapter.context, "修改失败",Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}

}
