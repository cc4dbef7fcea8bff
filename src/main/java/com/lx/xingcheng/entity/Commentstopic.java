/*
 * Serializable bean for a comment on a topic. It references the topic and the commenting user,
 * holds the text, a time and a count, and keeps the list of replies to it.
 */
package com.lx.xingcheng.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Commentstopic implements Serializable {

	private static final long serialVersionUID = 1L;
	private Integer id;
	private YTopic YTopic;
	private YUser YUser;
	private String content;
	private Date time;
	private Integer greatnumber;

	/**
	 * Starts as an empty list, so getReplycomments returns a usable list before any setter call.
	 * setReplycomments replaces it outright, possibly with null.
	 */
	private List<Replycomment> replycomments = new ArrayList<Replycomment>();

	/**
	 * Builds a comment that carries only its id; every other reference field stays null.
	 */
	public Commentstopic(Integer id) {
		super();
		this.id = id;
	}

	public Commentstopic() {
		super();
	}

	

	/**
	 * Leaves id null and keeps the replies list empty.
	 */
	public Commentstopic(com.lx.xingcheng.entity.YTopic topic,
			com.lx.xingcheng.entity.YUser user, String content, Date time,
			Integer greatnumber) {
		super();
		YTopic = topic;
		YUser = user;
		this.content = content;
		this.time = time;
		this.greatnumber = greatnumber;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public YTopic getYTopic() {
		return YTopic;
	}

	public void setYTopic(YTopic topic) {
		YTopic = topic;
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

	public Date getTime() {
		return time;
	}

	public void setTime(Date time) {
		this.time = time;
	}

	public Integer getGreatnumber() {
		return greatnumber;
	}

	public void setGreatnumber(Integer greatnumber) {
		this.greatnumber = greatnumber;
	}

	public List<Replycomment> getReplycomments() {
		return replycomments;
	}

	public void setReplycomments(List<Replycomment> replycomments) {
		this.replycomments = replycomments;
	}

}
