/*
 * Receives chat messages in the background. On creation it builds message and session stores, a
 * message DAO and a chat session manager, then takes the shared XMPP connection, runs a
 * ChatListenerTask on a new thread and registers a ChatPacketListener for chat-type messages only.
 * The listener and its connection are kept in fields so onDestroy can unregister exactly what was
 * added.
 */
package com.lx.xingcheng.eim.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.lx.xingcheng.eim.message.MessageBean;

import org.jivesoftware.smack.Connection;
import org.jivesoftware.smack.filter.MessageTypeFilter;
import org.jivesoftware.smack.packet.Message;

/**
 * 接受消息服务
 *
 */
public class GetMessageService extends Service {

	com.lx.xingcheng.eim.store.MessageStore messageStore;

	com.lx.xingcheng.eim.store.SessionStore sessionStore;

	private com.lx.xingcheng.eim.database.MessageDao messageDao = null;

	com.lx.xingcheng.eim.chat.ChatSessionManager chatManager = null;

	private Connection listenerConnection = null;

	private ChatPacketListener chatPacketListener = null;

	@Override
	public void onCreate() {
		super.onCreate();
		initialize();
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Returns null, so the service can be started but not bound.
		return null;
	}

	@Override
	public void onDestroy() {
		// Skips removal when initialize never got as far as registering the listener.
		if (listenerConnection != null && chatPacketListener != null) {
			listenerConnection.removePacketListener(chatPacketListener);
		}
		listenerConnection = null;
		chatPacketListener = null;
		super.onDestroy();
	}

	private void initialize() {
		messageStore = new com.lx.xingcheng.eim.store.MessageStore(this);
		sessionStore = new com.lx.xingcheng.eim.store.SessionStore(this);
		messageDao = new com.lx.xingcheng.eim.database.MessageDao(this);
		chatManager = new com.lx.xingcheng.eim.chat.ChatSessionManager();
		final Connection connection = com.lx.xingcheng.eim.xmpp.XmppConnectionManager.getInstance().getConnection();
		// 在后台线程中处理连接上的监听
		new Thread(new ChatListenerTask(this, connection)).start();
		// 聊天消息
		chatPacketListener = new ChatPacketListener(this);
		// Kept so onDestroy detaches the listener from this same connection.
		listenerConnection = connection;
		connection.addPacketListener(chatPacketListener, new MessageTypeFilter(Message.Type.chat));
	}

	/**
	 * 保存消息
	 */
	final void saveMessage(MessageBean msg) {
		// Needs initialize to have run first, since messageDao starts as null.
		messageDao.saveMessage(msg, msg.getOtherId(), msg.getMyId());
	}

}
