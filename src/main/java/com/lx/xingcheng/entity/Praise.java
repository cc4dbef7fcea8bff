/*
 * Serializable bean for a praise record: the topic and user it links, a creation timestamp, a
 * separate int topic id and a state value.
 */
package com.lx.xingcheng.entity;

import java.io.Serializable;
import java.sql.Timestamp;

public class Praise implements Serializable {

	private Integer id;
	private YTopic YTopic;
	private YUser YUser;
	private Timestamp creattime;
	/**
	 * Stored separately from YTopic, and nothing here keeps the two in step. Being a primitive, it
	 * reads 0 until it is set.
	 */
	private int topicid;
	private Integer state;

	public Praise() {
		super();
	}

	public Praise(YTopic topic, YUser user,
			Timestamp creattime) {
		super();
		YTopic = topic;
		YUser = user;
		this.creattime = creattime;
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

	public Timestamp getCreattime() {
		return creattime;
	}

	public void setCreattime(Timestamp creattime) {
		this.creattime = creattime;
	}

	public Integer getState() {
		return state;
	}

	/**
	 * Both setState overloads write the same Integer field; this int form boxes its argument.
	 */
	public void setState(int state) {
		this.state = state;
	}

	public int getTopicid() {
		return topicid;
	}

	public void setTopicid(int topicid) {
		this.topicid = topicid;
	}

	public void setState(Integer state) {
		this.state = state;
	}

}
