package com.lx.xingcheng.entity;

import java.io.Serializable;

/**
 * City list row built from a city table entry. Only the id and the name are read back; the
 * level, parent id, the empty string passed fifth and the pinyin forms are taken by the
 * constructor but read by no caller, so they are not kept.
 */
public class CityModel implements Serializable {

	private int area_id;// 城市id

	private String area_name;// 城市名称

	public CityModel() {

	}

	public CityModel(int area_id, String area_name, int level, int parent_id,
			String other, String pinyin, String initials) {

		this.area_id = area_id;
		this.area_name = area_name;
	}

	public int getArea_id() {
		return area_id;
	}

	public void setArea_id(int area_id) {
		this.area_id = area_id;
	}

	public String getArea_name() {
		return area_name;
	}

	public void setArea_name(String area_name) {
		this.area_name = area_name;
	}

}
