/*
 * Serializable bean for one service category: an Integer id and its name. Both are read and
 * written only through plain getters and setters, with no checks.
 */
package com.lx.xingcheng.entity;

import java.io.Serializable;

/**
 * YServiceclass entity.
 */

public class YServiceclass implements Serializable {

	// Fields
	private Integer id;
	private String name;// 服务类别名称

	// Constructors

	/** default constructor */
	public YServiceclass() {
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
