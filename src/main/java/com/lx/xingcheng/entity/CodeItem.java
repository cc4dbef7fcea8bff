/*
 * Plain data holder pairing an integer code with a name and a text label, plus a separate integer
 * value, read and written only through getters and setters with no checks.
 */
package com.lx.xingcheng.entity;

public class CodeItem {
	private int code;
	private String name;
	private String label;
	private int value;

	public int getCode() {
		return this.code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getValue() {
		return this.value;
	}

	public void setValue(int value) {
		this.value = value;
	}

	public String getLabel() {
		return this.label;
	}

	public void setLabel(String label) {
		this.label = label;
	}
}
