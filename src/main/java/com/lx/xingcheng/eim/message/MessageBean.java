/*
 * Carries one chat message between the chat screen, the DAO and the list adapter. It holds both
 * party ids, the time, the text, the direction and the read flag, plus profile objects for both
 * sides. On each side only the user or the provider object that applies is filled, and the other
 * may stay null.
 */
package com.lx.xingcheng.eim.message;

import com.lx.xingcheng.entity.YProvider;
import com.lx.xingcheng.entity.YUser;

/**
 * 文本消息实体类
 */
public class MessageBean {

	/**
	 * Starts as "0" until setId assigns a value.
	 */
	private String ID = "0";
	/** * 我的ID */
	private String myId = "";
	/** * 对方的ID */
	private String otherId = "";
	/** * 消息时间 */
	private String time = "";
	/** * 图片 */
	private String image = "";
	/** * 消息内容 */
	private String content = "";
	/** * 消息类型:0-自己发的，1-别人发的 */
	private int type = 0;
	/** * 标记是否已读0-未读，1-已经读 */
	private String flag = "0";
	/**
	 * ChatActivity.sendMessage fills meUser or meProvider according to whether the logged-in
	 * account is a provider.
	 */
	private YUser meUser;
	private YProvider meProvider;
	/**
	 * sendMessage fills the peer object chosen by the intent's "type" extra, leaving the other
	 * null.
	 */
	private YUser otherUser;
	private YProvider otherProvider;

	public String getFlag() {
		return flag;
	}

	/**
	 * Stored as a string, "0" for unread and "1" for read; both the send path and the receive path
	 * set "1".
	 */
	public void setFlag(String flag) {
		this.flag = flag;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	/**
	 * Lists every field, with the nested profile objects shown through their own toString.
	 */
	@Override
	public String toString() {
		return "MessageBean [ID=" + ID + ", myId=" + myId + ", otherId="
				+ otherId + ", time=" + time + ", image=" + image
				+ ", content=" + content + ", type=" + type + ", flag=" + flag
				+ ", meUser=" + meUser + ", meProvider=" + meProvider
				+ ", otherUser=" + otherUser + ", otherProvider="
				+ otherProvider + "]";
	}

	public void setId(String ID) {
		this.ID = ID;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getImage() {
		return image;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getMyId() {
		return myId;
	}

	public void setMyId(String myId) {
		this.myId = myId;
	}

	public String getOtherId() {
		return otherId;
	}

	public void setOtherId(String otherId) {
		this.otherId = otherId;
	}

	public YUser getOtherUser() {
		return otherUser;
	}

	public void setOtherUser(YUser otherUser) {
		this.otherUser = otherUser;
	}

	public YProvider getOtherProvider() {
		return otherProvider;
	}

	public void setOtherProvider(YProvider otherProvider) {
		this.otherProvider = otherProvider;
	}

	public YUser getMeUser() {
		return meUser;
	}

	public void setMeUser(YUser meUser) {
		this.meUser = meUser;
	}

	public YProvider getMeProvider() {
		return meProvider;
	}

	public void setMeProvider(YProvider meProvider) {
		this.meProvider = meProvider;
	}

}
