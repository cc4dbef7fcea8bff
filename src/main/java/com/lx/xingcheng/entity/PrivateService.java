/*
 * Serializable bean for a service offered by a provider: image, name, price, unit, description, a
 * shelf flag, serial number and purchase count. Its toString lists every field.
 */
package com.lx.xingcheng.entity;

import java.io.Serializable;

/**
 * PrivateService entity.
 */

public class PrivateService implements Serializable {

	// Fields

	private Integer id;
	/**
	 * Held as an object reference, so serializing a service also writes its provider, which must
	 * be Serializable.
	 */
	private YProvider YProvider;
	private String image;
	private String name;
	private Double price;
	private Integer unit;
	private String introduce;
	private Integer isshelves;
	private String serialnumber;
	private Integer buynumber;

	// Constructors

	/** default constructor */
	public PrivateService() {
	}

	/** full constructor */
	public PrivateService(YProvider YProvider, String image, String name,
			Double price, Integer unit, String introduce, Integer isshelves,
			String serialnumber, Integer buynumber) {
		// id is not set here and stays null until setId runs.
		this.YProvider = YProvider;
		this.image = image;
		this.name = name;
		this.price = price;
		this.unit = unit;
		this.introduce = introduce;
		this.isshelves = isshelves;
		this.serialnumber = serialnumber;
		this.buynumber = buynumber;
	}

	// Property accessors

	public Integer getId() {
		return this.id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public YProvider getYProvider() {
		return this.YProvider;
	}

	public void setYProvider(YProvider YProvider) {
		this.YProvider = YProvider;
	}

	public String getImage() {
		return this.image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Double getPrice() {
		return this.price;
	}

	public void setPrice(Double price) {
		this.price = price;
	}

	public Integer getUnit() {
		return this.unit;
	}

	public void setUnit(Integer unit) {
		this.unit = unit;
	}

	public String getIntroduce() {
		return this.introduce;
	}

	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}

	public Integer getIsshelves() {
		return this.isshelves;
	}

	public void setIsshelves(Integer isshelves) {
		this.isshelves = isshelves;
	}
	
	public String getSerialnumber() {
		return this.serialnumber;
	}

	public void setSerialnumber(String serialnumber) {
		this.serialnumber = serialnumber;
	}

	public Integer getBuynumber() {
		return this.buynumber;
	}

	public void setBuynumber(Integer buynumber) {
		this.buynumber = buynumber;
	}

	@Override
	public String toString() {
		// Embeds the provider's own toString, so the detail shown depends on YProvider. Null
		// fields print as "null".
		return "PrivateService [id=" + id + ", YProvider=" + YProvider
				+ ", image=" + image + ", name=" + name + ", price=" + price
				+ ", unit=" + unit + ", introduce=" + introduce
				+ ", isshelves=" + isshelves + ", serialnumber=" + serialnumber
				+ ", buynumber=" + buynumber + "]";

	}
	
	
}
