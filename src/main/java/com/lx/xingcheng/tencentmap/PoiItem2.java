/*
 * Holds one POI parsed from the geocoder JSON. Every field starts as "", so the getters return ""
 * rather than null unless a setter was given null.
 */
package com.lx.xingcheng.tencentmap;

public class PoiItem2 {
	/**
	 * Only title, address and distance have getters; id, category and the two reserved fields are
	 * stored without one.
	 */
	String id = "";
	String title = "";
	String address = "";
	String category = "";
	String reserved1 = "";
	String reserved2 = "";
	String distance = "";

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

}
