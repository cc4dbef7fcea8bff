/*
 * Serializable record of one driving-licence check: the linked YProvider, the real name and
 * licence number, two page images, and the review result and review time. The full constructor
 * sets everything but id, which remains null until setId is called. The no-argument constructor
 * leaves every field null.
 */
package com.lx.xingcheng.entity;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * 用户驾照实体类
 */
public class YVallicense implements Serializable {

	private Integer id;
	/**
	 * Named like its type, so the bare YProvider on the left of an assignment in the constructor
	 * and in the setter resolves to this field, not to the class.
	 */
	private YProvider YProvider;
	private String realname;// 姓名
	private String licensenumber;// 驾照号码
	private String licenseimgone;// 驾照正页照
	private String licenseimgtwo;// 驾照副页照
	/**
	 * A nullable Integer, so a record can exist with no review result yet; passtime is also null
	 * until it is set.
	 */
	private Integer ispass;// 审核结果
	private Timestamp passtime;// 审核时间
	
	public YVallicense(YProvider yProvider, String realname,
			String licensenumber, String licenseimgone, String licenseimgtwo,
			Integer ispass, Timestamp passtime) {
		super();
		YProvider = yProvider;
		this.realname = realname;
		this.licensenumber = licensenumber;
		this.licenseimgone = licenseimgone;
		this.licenseimgtwo = licenseimgtwo;
		this.ispass = ispass;
		this.passtime = passtime;
	}

	public YVallicense() {
		
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public YProvider getYProvider() {
		return YProvider;
	}

	public void setYProvider(YProvider yProvider) {
		YProvider = yProvider;
	}

	public String getRealname() {
		return realname;
	}

	public void setRealname(String realname) {
		this.realname = realname;
	}

	public String getLicensenumber() {
		return licensenumber;
	}

	public void setLicensenumber(String licensenumber) {
		this.licensenumber = licensenumber;
	}

	public String getLicenseimgone() {
		return licenseimgone;
	}

	public void setLicenseimgone(String licenseimgone) {
		this.licenseimgone = licenseimgone;
	}

	public String getLicenseimgtwo() {
		return licenseimgtwo;
	}

	public void setLicenseimgtwo(String licenseimgtwo) {
		this.licenseimgtwo = licenseimgtwo;
	}

	public Integer getIspass() {
		return ispass;
	}

	public void setIspass(Integer ispass) {
		this.ispass = ispass;
	}

	public Timestamp getPasstime() {
		return passtime;
	}

	public void setPasstime(Timestamp passtime) {
		this.passtime = passtime;
	}
}
