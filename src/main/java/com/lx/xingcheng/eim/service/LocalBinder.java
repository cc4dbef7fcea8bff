/*
 * Binder returned by SingleChatService.onBind that gives bound clients the service instance
 * itself.
 */
package com.lx.xingcheng.eim.service;

import android.os.Binder;

public class LocalBinder extends Binder {
	final SingleChatService service;

	public LocalBinder(SingleChatService service) {
		this.service = service;
	}

	public SingleChatService getService() {
		return service;
	}
}
