/*
 * Holds a single lazily created Smack connection to the chat server for the app. connectAsync runs
 * connect on a new thread. connect builds the connection once from HOST, PORT and the server
 * string, and connects or logs in only when not already done. It sets online from the outcome
 * while syncing is true. disconnect clears online and closes the connection but keeps the object,
 * so a later connect reuses it.
 */
package com.lx.xingcheng.eim.xmpp;

import org.jivesoftware.smack.Connection;
import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;

import android.content.Context;

import com.lx.xingcheng.R;
import com.lx.xingcheng.application.MyApplication;
import com.lx.xingcheng.entity.YUser;
import com.lx.xingcheng.http.HttpUtil;

/**
 * @ClassName: XmppConnectionManager
 * @Description: 聊天服务器的唯一连接（Smack）。主机和端口取系统属性 xingcheng.xmpp.host、
 *               xingcheng.xmpp.port，域名取字符串资源 server；以用户 id 和密码登录。
 *
 */
public class XmppConnectionManager {

	/** 聊天服务器主机，默认与后台服务器同一主机 */
	public static final String HOST = System.getProperty("xingcheng.xmpp.host",
			java.net.URI.create(HttpUtil.SERVER).getHost());

	/** 聊天服务器端口 */
	public static final int PORT = Integer.parseInt(System.getProperty("xingcheng.xmpp.port", "5222"));

	/** 正在连接登录时为 true */
	public static volatile boolean syncing = false;

	private static XmppConnectionManager instance = null;

	/**
	 * Volatile because connect writes it on a worker thread while getConnection and disconnect
	 * read it from other threads.
	 */
	private volatile XMPPConnection connection = null;

	private volatile boolean online = false;

	private XmppConnectionManager() {
	}

	public static synchronized XmppConnectionManager getInstance() {
		if (instance == null) {
			instance = new XmppConnectionManager();
		}
		return instance;
	}

	/**
	 * @Title: connectAsync
	 * @Description: 在后台线程连接聊天服务器，并以当前用户登录
	 */
	public void connectAsync(Context context) {
		// The application context is used because connect casts it to MyApplication, and the
		// thread may outlive the caller.
		final Context appContext = context.getApplicationContext();
		new Thread(new Runnable() {
			@Override
			public void run() {
				connect(appContext);
			}
		}).start();
	}

	/**
	 * Synchronized, so overlapping connectAsync calls run one after another. The second call finds
	 * the connection connected and authenticated and only sets online.
	 */
	private synchronized void connect(Context context) {
		syncing = true;
		try {
			YUser user = ((MyApplication) context).getYUser();
			if (connection == null) {
				ConnectionConfiguration config = new ConnectionConfiguration(HOST, PORT,
						context.getString(R.string.server));
				config.setSecurityMode(ConnectionConfiguration.SecurityMode.disabled);
				connection = new XMPPConnection(config);
			}
			if (!connection.isConnected()) {
				connection.connect();
			}
			if (!connection.isAuthenticated()) {
				// The XMPP user name is the numeric user id as text, so id 42 logs in as "42".
				connection.login("" + user.getId(), user.getPassword());
			}
			online = true;
		} catch (XMPPException e) {
			e.printStackTrace();
			online = false;
		} finally {
			syncing = false;
		}
	}

	public boolean isOnline() {
		return online;
	}

	public void setOnline(boolean online) {
		this.online = online;
	}

	/**
	 * @Title: disconnect
	 * @Description: 断开连接（退出登录）
	 */
	public void disconnect() {
		// online is cleared before closing so readers see offline while the disconnect runs.
		online = false;
		if (connection != null) {
			connection.disconnect();
		}
	}

	public Connection getConnection() {
		return connection;
	}
}
