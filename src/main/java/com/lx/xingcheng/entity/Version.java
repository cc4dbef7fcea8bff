package com.lx.xingcheng.entity;

import java.io.Serializable;

/**
 * Version entry: type 1 is the app, 2 the provider types, 3 the service classes and 4 the rings;
 * code is that item's current version number.
 */
public class Version implements Serializable {

	private int type;// 类型

	private int code;// 版本号

	public Version() {

	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

}
