/*
 * Serializable bean for one skill entry: an int id plus work domain, mastery level and time
 * strings, with a copy method.
 */
package com.lx.xingcheng.entity;

import java.io.Serializable;

public class BeGoodAt implements Serializable {

	private String workDomain;// 工作领域

	private String masterLevel;

	private String time;

	private int id;

	public BeGoodAt() {

	}

	public BeGoodAt(int id, String workDomain, String masterLevel, String time) {

		this.id = id;
		this.workDomain = workDomain;
		this.masterLevel = masterLevel;
		this.time = time;
	}

	public String getWorkDomain() {
		return workDomain;
	}

	public void setWorkDomain(String workDomain) {
		this.workDomain = workDomain;
	}

	public String getMasterLevel() {
		return masterLevel;
	}

	public void setMasterLevel(String masterLevel) {
		this.masterLevel = masterLevel;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	// 返回对象的一份拷贝
	public BeGoodAt myCopy() {
		// Copies field by field. The fields are an int and immutable Strings, so setters called on
		// the copy leave this object unchanged.
		BeGoodAt copy = new BeGoodAt();
		copy.id = this.id;
		copy.workDomain = this.workDomain;
		copy.masterLevel = this.masterLevel;
		copy.time = this.time;
		return copy;
	}

}
