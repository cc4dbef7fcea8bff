/*
 * Holds one plate as a serializable bean: its id, its parent plate's id, a name, a level, and the
 * set of YLoop objects linked to it, while each YLoop points back to its plate through its own
 * field.
 */
package com.lx.xingcheng.entity;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

public class YPlate implements Serializable {

	// Fields
	private static final long serialVersionUID = 1L;
    private int plateId;
	private int parentId;
	private String name;
	private int level;
	/**
	 * Starts as an empty set, so getYLoops returns a non-null set unless setYLoops is passed null.
	 */
	private Set<YLoop> YLoops = new HashSet<YLoop>(0);

	// Constructors

	/** default constructor */
	public YPlate() {
	}

	public YPlate(int plateId, int parentId, String name, int level) {
		super();
		this.plateId = plateId;
		this.parentId = parentId;
		this.name = name;
		this.level = level;
	}

	public int getPlateId() {
		return plateId;
	}

	/**
	 * Takes an Integer but stores an int, so the value is unboxed and a null argument throws
	 * NullPointerException. The same holds for setParentId and setLevel.
	 */
	public void setPlateId(Integer plateId) {
		this.plateId = plateId;
	}

	public int getParentId() {
		return parentId;
	}

	public void setParentId(Integer parentId) {
		this.parentId = parentId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(Integer level) {
		this.level = level;
	}

	public Set<YLoop> getYLoops() {
		return YLoops;
	}

	public void setYLoops(Set<YLoop> YLoops) {
		this.YLoops = YLoops;
	}

}
