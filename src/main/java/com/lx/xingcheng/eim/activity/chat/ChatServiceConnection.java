/*
 * Receives the bound chat service for ChatActivity. On connect it stores the service in
 * chatService and registers the activity's packet listener, so incoming packets reach
 * MessageReceiver. Disconnection leaves chatService unchanged.
 */
package com.lx.xingcheng.eim.activity.chat;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.lx.xingcheng.eim.service.LocalBinder;

class ChatServiceConnection implements ServiceConnection {
	final ChatActivity chatActivity;

	ChatServiceConnection(ChatActivity activity) {
		chatActivity = activity;
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		try {
			chatActivity.chatService = ((LocalBinder) service).getService();
			chatActivity.chatService
					.setPacketListener(chatActivity.packetListener);// 绑定接受者处理类
		} catch (Exception ex) {
		}
	}
}
