package com.lx.xingcheng.entity;

import java.io.Serializable;

/**
 * YCity entity: one row of the city table. level is 1 for a province, 2 for a city and 3 for a
 * district; parentId is the id of the row one level up.
 */

public class YCity implements Serializable {

	// Fields
	private Integer id;
	private Integer parentId;// 上级id
	private Integer level;// 级别
	private String name;// 名称

	// Constructors

	/** default constructor */
	public YCity() {
	}

	/** full constructor */
	public YCity(Integer id, Integer parentId, Integer level, String name) {
		this.id = id;
		this.parentId = parentId;
		this.level = level;
		this.name = name;
	}

	// Property accessors

	public Integer getId() {
		return this.id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getParentId() {
		return this.parentId;
	}

	public void setParentId(Integer parentId) {
		this.parentId = parentId;
	}

	public Integer getLevel() {
		return this.level;
	}

	public void setLevel(Integer level) {
		this.level = level;
	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
