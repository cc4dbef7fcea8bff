/*
 * Serializable bean for an image path attached to a topic, holding both a topic reference and a
 * separate int topic id.
 */
package com.lx.xingcheng.entity;

import java.io.Serializable;

public class Replyimg implements Serializable {

	private static final long serialVersionUID = 1L;
	private Integer id;
	/**
	 * A primitive, so it reads 0 until setTopicid is called. The two-argument constructor sets
	 * only YTopic and imgpath.
	 */
	private int topicid;
	private YTopic YTopic;
	private String imgpath;

	
	public Replyimg() {
		super();
	}

	

	public Replyimg(YTopic topic, String imgpath) {
		super();
		YTopic = topic;
		this.imgpath = imgpath;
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

	public String getImgpath() {
		return imgpath;
	}

	public void setImgpath(String imgpath) {
		this.imgpath = imgpath;
	}

	public int getTopicid() {
		return topicid;
	}



	public void setTopicid(int topicid) {
		this.topicid = topicid;
	}

}
