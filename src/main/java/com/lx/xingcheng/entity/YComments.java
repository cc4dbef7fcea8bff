/*
 * Serializable bean for a comment on a service: the service and user it refers to, an integer
 * score, the text, a time and a state.
 */
package com.lx.xingcheng.entity;

import java.io.Serializable;
import java.util.Date;

public class YComments implements Serializable {

	private Integer id;
	private YServices YServices;
	private YUser YUser;
	/**
	 * A boxed Integer that may be null; no range is enforced here.
	 */
	private Integer score;
	private String content;
	private Date ontime;
	private Integer state;

	public YComments() {
	}

	/**
	 * Sets every field except id, which stays null until setId runs.
	 */
	public YComments(YServices YServices, YUser YUser, Integer score,
			String content, Date ontime, Integer state) {
		this.YServices = YServices;
		this.YUser = YUser;
		this.score = score;
		this.content = content;
		this.ontime = ontime;
		this.state = state;
	}

	public Integer getId() {
		return this.id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public YServices getYServices() {
		return this.YServices;
	}

	public void setYServices(YServices YServices) {
		this.YServices = YServices;
	}

	public YUser getYUser() {
		return this.YUser;
	}

	public void setYUser(YUser YUser) {
		this.YUser = YUser;
	}

	public Integer getScore() {
		return this.score;
	}

	public void setScore(Integer score) {
		this.score = score;
	}

	public String getContent() {
		return this.content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Date getOntime() {
		return this.ontime;
	}

	public void setOntime(Date ontime) {
		this.ontime = ontime;
	}

	public Integer getState() {
		return this.state;
	}

	public void setState(Integer state) {
		this.state = state;
	}

}
