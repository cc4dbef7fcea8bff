/*
 * Serializable bean for one user account: login number, password, profile details, two city
 * references for native place and home, coordinates and registration time. It has only a
 * no-argument constructor and one getter and setter per field, with no validation. So every field
 * starts null until it is set, and the bean holds whatever values callers give it.
 */
package com.lx.xingcheng.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * YUser entity.
 */

public class YUser implements Serializable {

	// Fields
	private Integer id;
	/**
	 * Both city fields are separate YCity references, each set and read on its own; they may hold
	 * the same object or different ones.
	 */
	private YCity YCityByNativePlace;// 籍贯
	private YCity YCityByHome;// 居住地
	private String cloudno;// 账号
	private String password;// 密码
	private String nickname;// 昵称
	private String image;// 头像
	/**
	 * This is a boxed Integer, so an unset sex is null rather than 0, which by the field's comment
	 * would mean male.
	 */
	private Integer sex;// 性别 0男 1女
	private Date birthday;// 生日
	private String mobile;// 手机号
	private String personalProfile;// 个人简介
	private String referees;// 推荐人
	/**
	 * Latitude and longitude are boxed Doubles, so a user with no position has null here rather
	 * than 0.0, which is a real coordinate.
	 */
	private Double latitude;// 纬度
	private Double longitude;// 经度
	/**
	 * The Date is held by reference and the getter returns that same object, so changing the
	 * returned Date changes this bean.
	 */
	private Date creattime;// 注册时间

	// Constructors

	/** default constructor */
	public YUser() {
	}

	// Property accessors

	public Integer getId() {
		return this.id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public YCity getYCityByNativePlace() {
		return this.YCityByNativePlace;
	}

	public void setYCityByNativePlace(YCity YCityByNativePlace) {
		this.YCityByNativePlace = YCityByNativePlace;
	}

	public YCity getYCityByHome() {
		return this.YCityByHome;
	}

	public void setYCityByHome(YCity YCityByHome) {
		this.YCityByHome = YCityByHome;
	}

	public String getCloudno() {
		return this.cloudno;
	}

	public void setCloudno(String cloudno) {
		this.cloudno = cloudno;
	}

	public String getPassword() {
		return this.password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getNickname() {
		return this.nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getImage() {
		return this.image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public Integer getSex() {
		return this.sex;
	}

	public void setSex(Integer sex) {
		this.sex = sex;
	}

	public Date getBirthday() {
		return this.birthday;
	}

	public void setBirthday(Date birthday) {
		this.birthday = birthday;
	}

	public String getMobile() {
		return this.mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getPersonalProfile() {
		return this.personalProfile;
	}

	public void setPersonalProfile(String personalProfile) {
		this.personalProfile = personalProfile;
	}

	public String getReferees() {
		return this.referees;
	}

	public void setReferees(String referees) {
		this.referees = referees;
	}

	public Double getLatitude() {
		return this.latitude;
	}

	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}

	public Double getLongitude() {
		return this.longitude;
	}

	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}

	public Date getCreattime() {
		return this.creattime;
	}

	public void setCreattime(Date creattime) {
		this.creattime = creattime;
	}

}
