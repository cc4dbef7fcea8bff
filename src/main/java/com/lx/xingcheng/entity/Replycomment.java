/*
 * Serializable bean for a reply to a topic comment, holding the parent comment, the replying user
 * and the text.
 */
package com.lx.xingcheng.entity;

import java.io.Serializable;

public class Replycomment implements Serializable {

	private Integer id;
	/**
	 * Points back to its parent, while Commentstopic lists its replies. Serializing either one
	 * therefore writes both through the shared object graph.
	 */
	private Commentstopic commentstopic;
	private YUser YUser;
	private String content;

	
	public Replycomment() {
		super();
	}
	
	public Replycomment(Commentstopic commentstopic, YUser user, String content) {
		super();
		this.commentstopic = commentstopic;
		YUser = user;
		this.content = content;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Commentstopic getCommentstopic() {
		return commentstopic;
	}

	public void setCommentstopic(Commentstopic commentstopic) {
		this.commentstopic = commentstopic;
	}

	public YUser getYUser() {
		return YUser;
	}

	public void setYUser(YUser user) {
		YUser = user;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

}
