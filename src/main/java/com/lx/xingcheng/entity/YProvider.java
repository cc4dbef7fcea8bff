/*
 * Holds one service provider as a serializable bean: links to a YProfessional and a YUser, contact
 * and profile text, a row of Integer flags, a fan count, a picture, and five sets of related
 * records. The two long constructors take the same profile values and differ only in whether the
 * five sets are passed in. Neither sets the id or any field declared from inputAddress on, so
 * those keep their declared defaults. Getters and setters store and return values as given, with
 * no checks or copies.
 */
package com.lx.xingcheng.entity;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

public class YProvider implements Serializable {
	
	// Fields
	private Integer id;
	private YProfessional YProfessional;// 资格等级id
	private YUser YUser;// 签约人id

	private String realname; // 真实姓名

	private String professionalName;// 执业资格名称
	private String serviceTelephone;// 服务电话
	private String fromTheplace;// 所在地
	private String detailedAddress;// 详细地址
	private String introduce;// 个人简介

	/**
	 * Each of these six flags is an Integer, so it can be null as well as hold a value, and
	 * nothing in this class limits which values are stored.
	 */
	private Integer isqualification;// 是否合格
	private Integer isidcard;// 是否为真实身份证
	private Integer ismargin;// 是否缴纳保证金
	private Integer ispass;// 是否通过
	private Integer isfreeze;// 是否冻结
	private Integer isonline;// 是否在线

	private Integer fansnum;// 粉丝数
	private String picture;
	
	/**
	 * The five sets start empty, so after the default, id-only or shorter constructor each of
	 * their getters returns an empty set rather than null.
	 */
	private Set<YValidcard> YValidcards = new HashSet<YValidcard>(0);
	private Set<YFocuson> YFocusons = new HashSet<YFocuson>(0);
	private Set<YOrder> YOrders = new HashSet<YOrder>(0);
	private Set<YServices> YServiceses = new HashSet<YServices>(0);
	private Set<YVallicense> YVallicenses = new HashSet<YVallicense>(0);
	/**
	 * No constructor sets this field, and it is separate from detailedAddress, so it stays null
	 * until setInputAddress is called.
	 */
	private String inputAddress;
	/**
	 * These four options are 0 after every constructor, since none of them assigns them; a setter
	 * can still store null here.
	 */
	private Integer freeCall=0;  //免费电话咨询
	private Integer serviceSupport=0;//服务支持
	private Integer urgentHelp =0;//紧急救助
	private Integer jobSearch=0 ;//工作引荐
	/**
	 * The four profile texts from here on are filled only through their setters.
	 */
	private String  workExp;//工作经历
	private String educationBak;//教育背景
	private String honour;//荣誉
	private String expertDom;//擅长领域
	
	/**
	 * Creates a provider carrying only its id: all references are null, the sets are empty and the
	 * four options are 0.
	 */
	public YProvider(Integer id) {
		super();
		this.id = id;
	}

	public YProvider() {
		super();
	}

	/**
	 * Copies sixteen profile values into the matching fields. The id stays null and the five sets
	 * keep their empty defaults.
	 */
	public YProvider(
			com.lx.xingcheng.entity.YProfessional YProfessional,
			com.lx.xingcheng.entity.YUser YUser, String realname,
			String professionalName, String serviceTelephone,
			String fromTheplace, String detailedAddress, String introduce,
			Integer isqualification, Integer isidcard, Integer ismargin,
			Integer ispass, Integer isfreeze, Integer isonline,
			Integer fansnum, String picture) {
		super();
		this.YProfessional = YProfessional;
		this.YUser = YUser;
		this.realname = realname;
		this.professionalName = professionalName;
		this.serviceTelephone = serviceTelephone;
		this.fromTheplace = fromTheplace;
		this.detailedAddress = detailedAddress;
		this.introduce = introduce;
		this.isqualification = isqualification;
		this.isidcard = isidcard;
		this.ismargin = ismargin;
		this.ispass = ispass;
		this.isfreeze = isfreeze;
		this.isonline = isonline;
		this.fansnum = fansnum;
		this.picture = picture;
	}

	/** full constructor */
	public YProvider(
			com.lx.xingcheng.entity.YProfessional YProfessional,
			com.lx.xingcheng.entity.YUser YUser, String realname,
			String professionalName, String serviceTelephone,
			String fromTheplace, String detailedAddress, String introduce,
			Integer isqualification, Integer isidcard, Integer ismargin,
			Integer ispass, Integer isfreeze, Integer isonline,
			Integer fansnum, String picture, Set<YValidcard> YValidcards,
			Set<YFocuson> YFocusons, Set<YOrder> YOrders,
			Set<YServices> YServiceses, Set<YVallicense> YVallicenses) {
		super();
		this.YProfessional = YProfessional;
		this.YUser = YUser;
		this.realname = realname;
		this.professionalName = professionalName;
		this.serviceTelephone = serviceTelephone;
		this.fromTheplace = fromTheplace;
		this.detailedAddress = detailedAddress;
		this.introduce = introduce;
		this.isqualification = isqualification;
		this.isidcard = isidcard;
		this.ismargin = ismargin;
		this.ispass = ispass;
		this.isfreeze = isfreeze;
		this.isonline = isonline;
		this.fansnum = fansnum;
		this.picture = picture;
		// The sets passed in are kept by reference and replace the empty defaults, so later
		// changes through either reference show in both. A null argument makes the matching getter
		// return null.
		this.YValidcards = YValidcards;
		this.YFocusons = YFocusons;
		this.YOrders = YOrders;
		this.YServiceses = YServiceses;
		this.YVallicenses = YVallicenses;
	}

	// Property accessors

	public Integer getId() {
		return this.id;
	}

	public void setId(Integer id) {
		// Besides the id-only constructor, this is the only way to give a provider its id, since
		// both long constructors leave it null.
		this.id = id;
	}

	public YProfessional getYProfessional() {
		return this.YProfessional;
	}

	public void setYProfessional(
			YProfessional YProfessional) {
		this.YProfessional = YProfessional;
	}

	public YUser getYUser() {
		return this.YUser;
	}

	/**
	 * Replaces only this side of the link; nothing on the YUser object is touched here.
	 */
	public void setYUser(YUser YUser) {
		this.YUser = YUser;
	}

	public String getRealname() {
		return this.realname;
	}

	public void setRealname(String realname) {
		this.realname = realname;
	}

	public String getProfessionalName() {
		return this.professionalName;
	}

	public void setProfessionalName(String professionalName) {
		this.professionalName = professionalName;
	}

	public String getServiceTelephone() {
		return this.serviceTelephone;
	}

	public void setServiceTelephone(String serviceTelephone) {
		this.serviceTelephone = serviceTelephone;
	}

	public String getFromTheplace() {
		return this.fromTheplace;
	}

	public void setFromTheplace(String fromTheplace) {
		this.fromTheplace = fromTheplace;
	}

	public String getDetailedAddress() {
		return this.detailedAddress;
	}

	public void setDetailedAddress(String detailedAddress) {
		this.detailedAddress = detailedAddress;
	}

	public String getIntroduce() {
		return this.introduce;
	}

	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}

	public Integer getIsqualification() {
		return this.isqualification;
	}

	public void setIsqualification(Integer isqualification) {
		this.isqualification = isqualification;
	}

	public Integer getIsidcard() {
		return this.isidcard;
	}

	public void setIsidcard(Integer isidcard) {
		this.isidcard = isidcard;
	}

	public Integer getIsmargin() {
		return this.ismargin;
	}

	public void setIsmargin(Integer ismargin) {
		this.ismargin = ismargin;
	}

	public Integer getIspass() {
		return this.ispass;
	}

	public void setIspass(Integer ispass) {
		this.ispass = ispass;
	}

	public Integer getIsfreeze() {
		return this.isfreeze;
	}

	public void setIsfreeze(Integer isfreeze) {
		this.isfreeze = isfreeze;
	}

	public Integer getIsonline() {
		return this.isonline;
	}

	public void setIsonline(Integer isonline) {
		this.isonline = isonline;
	}

	public Integer getFansnum() {
		return this.fansnum;
	}

	public void setFansnum(Integer fansnum) {
		this.fansnum = fansnum;
	}

	public String getPicture() {
		return this.picture;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}

	/**
	 * Returns the stored set itself, not a copy, so adding to it changes this provider's set
	 * directly.
	 */
	public Set<YValidcard> getYValidcards() {
		return this.YValidcards;
	}

	public void setYValidcards(Set<YValidcard> YValidcards) {
		this.YValidcards = YValidcards;
	}

	public Set<YFocuson> getYFocusons() {
		return this.YFocusons;
	}

	public void setYFocusons(Set<YFocuson> YFocusons) {
		this.YFocusons = YFocusons;
	}

	public Set<YOrder> getYOrders() {
		return this.YOrders;
	}

	public void setYOrders(Set<YOrder> YOrders) {
		this.YOrders = YOrders;
	}

	public Set<YServices> getYServiceses() {
		return this.YServiceses;
	}

	public void setYServiceses(Set<YServices> YServiceses) {
		this.YServiceses = YServiceses;
	}

	public Set<YVallicense> getYVallicenses() {
		return this.YVallicenses;
	}

	public void setYVallicenses(Set<YVallicense> YVallicenses) {
		this.YVallicenses = YVallicenses;
	}

	
	
	public String getInputAddress() {
		return inputAddress;
	}

	public void setInputAddress(String inputAddress) {
		this.inputAddress = inputAddress;
	}

	/**
	 * Returns 0 for a new provider, or whatever setFreeCall last stored, null included.
	 */
	public Integer getFreeCall() {
		return freeCall;
	}

	public void setFreeCall(Integer freeCall) {
		this.freeCall = freeCall;
	}

	public Integer getServiceSupport() {
		return serviceSupport;
	}

	public void setServiceSupport(Integer serviceSupport) {
		this.serviceSupport = serviceSupport;
	}

	public Integer getUrgentHelp() {
		return urgentHelp;
	}

	public void setUrgentHelp(Integer urgentHelp) {
		this.urgentHelp = urgentHelp;
	}

	public Integer getJobSearch() {
		return jobSearch;
	}

	public void setJobSearch(Integer jobSearch) {
		this.jobSearch = jobSearch;
	}

	public String getWorkExp() {
		return workExp;
	}

	public void setWorkExp(String workExp) {
		this.workExp = workExp;
	}

	public String getEducationBak() {
		return educationBak;
	}

	public void setEducationBak(String educationBak) {
		this.educationBak = educationBak;
	}

	public String getHonour() {
		return honour;
	}

	public void setHonour(String honour) {
		this.honour = honour;
	}

	public String getExpertDom() {
		return expertDom;
	}

	public void setExpertDom(String expertDom) {
		this.expertDom = expertDom;
	}

}
