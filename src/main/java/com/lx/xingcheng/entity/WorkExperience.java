/*
 * Serializable work-experience entry with an id and four plain strings: start, end, company and
 * profession. myCopy builds a new object with the same five values. The strings are immutable, so
 * using setters on the copy leaves the original unchanged.
 */
package com.lx.xingcheng.entity;

import java.io.Serializable;

/**
 * Work experience entry whose start time, end time, company and profession are all plain strings.
 */
public class WorkExperience implements Serializable {

	private String timeStart;// 开始时间

	private String timeEnd;// 结束时间

	private String company;// 公司

	private String profession;// 职位

	/**
	 * Stays 0 when the object is built with the empty constructor.
	 */
	private int id;

	public WorkExperience() {

	}

	public WorkExperience(int id, String timeStart, String timeEnd, String company, String profession) {

		this.id = id;
		this.timeStart = timeStart;
		this.timeEnd = timeEnd;
		this.company = company;
		this.profession = profession;
	}

	public String getTimeStart() {
		return timeStart;
	}

	public void setTimeStart(String timeStart) {
		this.timeStart = timeStart;
	}

	public String getTimeEnd() {
		return timeEnd;
	}

	public void setTimeEnd(String timeEnd) {
		this.timeEnd = timeEnd;
	}

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public String getProfession() {
		return profession;
	}

	public void setProfession(String profession) {
		this.profession = profession;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	// 返回对象的一份拷贝
	public WorkExperience myCopy() {
		// Fields are set directly, so any field added later must also be copied here or copies
		// will lose it.
		WorkExperience copy = new WorkExperience();
		copy.id = this.id;
		copy.timeStart = this.timeStart;
		copy.timeEnd = this.timeEnd;
		copy.company = this.company;
		copy.profession = this.profession;
		return copy;
	}

}
