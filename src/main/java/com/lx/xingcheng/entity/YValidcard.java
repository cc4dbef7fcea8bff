/*
 * Serializable record of one identity-card check: the linked YProvider, the real name and card
 * number, the review result and review time, and three image strings for the card's front, its
 * back and a hand-held photo. The full constructor fills everything except id, which stays null
 * until setId is called. The empty constructor leaves every field null.
 */
package com.lx.xingcheng.entity;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * 用户身份证实体类
 */
public class YValidcard implements Serializable {

	private Integer id;
	/**
	 * This field shares its type's name, so in the constructor and in setYProvider the bare name
	 * YProvider on the left of the assignment refers to this field and those lines assign it.
	 */
	private YProvider YProvider;
	private String realname;// 姓名
	private String idcardnumber;// 证件号码
	/**
	 * Integer rather than int, so it can stay null while no review result has been set; passtime
	 * is likewise null until it is set.
	 */
	private Integer ispass;// 审核结果
	private Timestamp passtime;// 审核时间
	private String frontimg;// 身份证正面照
	private String behindimg;// 身份证反面照
	private String compreimg;// 手持身份证照

	public YValidcard(YProvider yProvider, String realname,
			String idcardnumber, Integer ispass, Timestamp passtime,
			String frontimg, String behindimg, String compreimg) {
		super();
		YProvider = yProvider;
		this.realname = realname;
		this.idcardnumber = idcardnumber;
		this.ispass = ispass;
		this.passtime = passtime;
		this.frontimg = frontimg;
		this.behindimg = behindimg;
		this.compreimg = compreimg;
	}

	public YValidcard() {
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

	public String getIdcardnumber() {
		return idcardnumber;
	}

	public void setIdcardnumber(String idcardnumber) {
		this.idcardnumber = idcardnumber;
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

	public String getFrontimg() {
		return frontimg;
	}

	public void setFrontimg(String frontimg) {
		this.frontimg = frontimg;
	}

	public String getBehindimg() {
		return behindimg;
	}

	public void setBehindimg(String behindimg) {
		this.behindimg = behindimg;
	}

	public String getCompreimg() {
		return compreimg;
	}

	public void setCompreimg(String compreimg) {
		this.compreimg = compreimg;
	}
}
