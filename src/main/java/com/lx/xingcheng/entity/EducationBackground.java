/*
 * Serializable education entry with an id and four plain strings: start, end, school and
 * specialty. myCopy builds a new object with the same five values. The strings are immutable, so
 * using setters on the copy leaves the original unchanged.
 */
package com.lx.xingcheng.entity;

import java.io.Serializable;

/**
 * Education entry whose start time, end time, school and specialty are all plain strings.
 */
public class EducationBackground implements Serializable {

	private String timeStart;// 开始时间

	private String timeEnd;// 结束时间

	private String school;// 学校

	private String specialty;// 专业

	/**
	 * Stays 0 when the object is built with the empty constructor.
	 */
	private int id;

	public EducationBackground() {

	}

	public EducationBackground(int id, String timeStart, String timeEnd, String school, String specialty) {

		this.id = id;
		this.timeStart = timeStart;
		this.timeEnd = timeEnd;
		this.school = school;
		this.specialty = specialty;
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

	public String getSchool() {
		return school;
	}

	public void setSchool(String school) {
		this.school = school;
	}

	public String getSpecialty() {
		return specialty;
	}

	public void setSpecialty(String specialty) {
		this.specialty = specialty;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	// 返回对象的一份拷贝
	public EducationBackground myCopy() {
		// Fields are set directly, so any field added later must also be copied here or copies
		// will lose it.
		EducationBackground copy = new EducationBackground();
		copy.id = this.id;
		copy.timeStart = this.timeStart;
		copy.timeEnd = this.timeEnd;
		copy.school = this.school;
		copy.specialty = this.specialty;
		return copy;
	}

}
