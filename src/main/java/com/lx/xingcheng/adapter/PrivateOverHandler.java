/*
 * Reacts to messages with what equal to 1 by refreshing the adapter's list and toasting success or
 * failure; other codes are ignored.
 */
package com.lx.xingcheng.adapter;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class PrivateOverHandler extends Handler {
	final PrivateOverAdapter adapter;

	PrivateOverHandler(PrivateOverAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			adapter.notifyDataSetChanged();
			// msg.obj must be non-null here; only the exact string "success" counts as success.
			if (msg.obj.equals("success")) {
				Toast.makeText(adapter.context, "修改成功", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(adapter.context, "修改失败", Toast.LENGTH_SHORT).show();
			}
			break;

		default:
			break;
		}
	}
}
