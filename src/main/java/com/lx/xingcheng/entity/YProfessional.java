/*
 * Serializable bean for one professional qualification: an Integer id and its name. Both are read
 * and written only through plain getters and setters, with no checks.
 */
package com.lx.xingcheng.entity;

import java.io.Serializable;

/**
 * YProfessional entity.
 */

public class YProfessional implements Serializable {

	// Fields
	private Integer id;
	private String name;// 执业资格名称

	// Constructors

	/** default constructor */
	public YProfessional() {
	}

	// Property accessors

	public Integer getId() {
		return this.id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
