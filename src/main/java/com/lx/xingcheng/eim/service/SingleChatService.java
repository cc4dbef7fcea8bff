/*
 * Bound Android service that relays one-to-one chat over a shared XMPP connection. onCreate takes
 * the connection from the XmppConnectionManager singleton, and clients bind to receive a
 * LocalBinder. Clients then call setPacketListener to receive incoming chat-type messages and
 * sendMessage2 to send JSON text. At most one listener is registered at a time, and unbinding
 * removes it.
 */
package com.lx.xingcheng.eim.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import org.jivesoftware.smack.Chat;
import org.jivesoftware.smack.Connection;
import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.filter.MessageTypeFilter;
import org.jivesoftware.smack.packet.Message;

import com.lx.xingcheng.eim.xmpp.XmppConnectionManager;

/**
 * @ClassName: SingleChatService 
 * @Description: 二人聊天后台服务
 *
 */
public class SingleChatService extends Service {

	private XmppConnectionManager manager = null;
	
	private Connection connection = null;
	
	private PacketListener packetListener;
	
	@Override
	public IBinder onBind(Intent intent) {

		return new LocalBinder(this);
	}
	
	@Override
	public boolean onUnbind(Intent intent) {
		
		// Detaches the listener installed by setPacketListener, so the connection stops delivering
		// to a client that has gone away.
		if (packetListener != null)
			connection.removePacketListener(packetListener);
		
		return super.onUnbind(intent);
	}

	@Override
	public void onCreate() {
		
		super.onCreate();
		
		initConnection();
	}

	/** 
	* @Title: sendMessage2 
	* @Description: 发送消息 
	* @param msgJson 消息内容
	* @param otherFullName 接收者全名
	*/
	public void sendMessage2(String msgJson, String otherFullName){
		
		try {
			
			if (manager.isOnline()) {
				
				// Sending is skipped with no signal when the manager reports offline. Each call
				// opens a new Chat to the full name with no per-chat listener.
				Chat newChat = connection.getChatManager().createChat(otherFullName, null);
				
				newChat.sendMessage(msgJson);
			}
			
		} catch (XMPPException e) {
			// Send failures are only printed, and the caller gets no indication.
			e.printStackTrace();
		}
		
	}
	
	/** 
	* @Title: setPacketListener 
	* @Description: 设置消息监听器 
	* @param packetListener 聊天消息监听器
	*/
	public void setPacketListener(PacketListener packetListener) {
		
		// Removing the previous listener first keeps a single listener registered. A client that
		// registers again therefore does not receive each message twice. This relies on onCreate
		// having stored the connection.
		if (this.packetListener != null)
			this.connection.removePacketListener(this.packetListener);
		
		this.packetListener = packetListener;
		
		//设置包监听器
		this.connection.addPacketListener(packetListener, new MessageTypeFilter(Message.Type.chat));
	}

	/**
	 * @Title: initConnection
	 * @Description: 初始化连接
	 */
	private void initConnection() {
		
		manager = XmppConnectionManager.getInstance();
		
		connection = manager.getConnection();
	}
}
