/*
 * Binds a caller-supplied ServiceConnection to SingleChatService through the context given at
 * construction. The connection then receives the service's binder once binding succeeds.
 */
package com.lx.xingcheng.eim.connect;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import com.lx.xingcheng.eim.service.SingleChatService;

/**
 * @ClassName: ChatServiceLauncher
 * @Description: 绑定聊天服务
 * 
 */
public class ChatServiceLauncher {

	private Context context;

	public ChatServiceLauncher(Context context) {
		this.context = context;
	}


	/**
	 * @Title: bindService
	 * @Description: 启动并绑定服务类
	 * 
	 */
	public void bindService(ServiceConnection connection, int flags) {
		// The explicit intent targets SingleChatService. Flags pass through unchanged, so without
		// BIND_AUTO_CREATE this call does not create the service.
		Intent intent = new Intent(context, SingleChatService.class);
		context.bindService(intent, connection, flags);
	}
}
