/*
 * Holds one loop as a serializable bean: an id, links to a YPlate and a YUser, text fields such as
 * title, introduction, logo and signature, a creation time, a state, and attention and topic
 * counters. Its constructors fill nothing, only the id, or every field except the id and todaynum.
 * Setters fill the rest, and getters return exactly what was last stored, null included.
 */
package com.lx.xingcheng.entity;

import java.io.Serializable;
import java.sql.Timestamp;

public class YLoop implements Serializable {
	
	/**
	 * Kept apart from the other fields. No constructor sets it and toString leaves it out, so it
	 * stays null until setTodaynum is called.
	 */
	private Integer todaynum;
	
	public YLoop(Integer loopId) {
		super();
		this.loopId = loopId;
	}
	public YLoop() {
		super();
	}
	// Fields    
    private Integer loopId;
    /**
     * These field names equal their type names. Java tells them apart by context: YPlate in a
     * declaration is the type, and YPlate alone in an expression is this field.
     */
    private YPlate YPlate;
    private YUser YUser;
    
    private String titlename;
    private String introduce;
    private String logo;
    private Timestamp creattime;
    private Integer state;//状态
    private String underwrite;
    private Integer isextend;
    private Integer attentions;//关注数
    private Integer attentopicnum;//贴子数
    private String showimg;
    
	/**
	 * Leaves loopId and todaynum null, so an object built this way has no id until setLoopId is
	 * called.
	 */
	public YLoop(YPlate yPlate, com.lx.xingcheng.entity.YUser yUser,
			String titlename, String introduce, String logo,
			Timestamp creattime, Integer state, String underwrite,
			Integer isextend, Integer attentions, Integer attentopicnum,
			String showimg) {
		super();
		// The parameter is spelled yPlate in lower case, so the bare YPlate on the left is the
		// field and needs no this prefix.
		YPlate = yPlate;
		YUser = yUser;
		this.titlename = titlename;
		this.introduce = introduce;
		this.logo = logo;
		this.creattime = creattime;
		this.state = state;
		this.underwrite = underwrite;
		this.isextend = isextend;
		this.attentions = attentions;
		this.attentopicnum = attentopicnum;
		this.showimg = showimg;
	}
	public Integer getLoopId() {
		return loopId;
	}
	public void setLoopId(Integer loopId) {
		this.loopId = loopId;
	}
	public YPlate getYPlate() {
		return YPlate;
	}
	public void setYPlate(YPlate yPlate) {
		YPlate = yPlate;
	}
	public YUser getYUser() {
		return YUser;
	}
	public void setYUser(YUser yUser) {
		YUser = yUser;
	}
	public String getTitlename() {
		return titlename;
	}
	public void setTitlename(String titlename) {
		this.titlename = titlename;
	}
	public String getIntroduce() {
		return introduce;
	}
	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}
	public String getLogo() {
		return logo;
	}
	public void setLogo(String logo) {
		this.logo = logo;
	}
	public Timestamp getCreattime() {
		return creattime;
	}
	public void setCreattime(Timestamp creattime) {
		this.creattime = creattime;
	}
	public Integer getState() {
		return state;
	}
	public void setState(Integer state) {
		this.state = state;
	}
	public String getUnderwrite() {
		return underwrite;
	}
	public void setUnderwrite(String underwrite) {
		this.underwrite = underwrite;
	}
	public Integer getIsextend() {
		return isextend;
	}
	public void setIsextend(Integer isextend) {
		this.isextend = isextend;
	}
	public Integer getAttentions() {
		return attentions;
	}
	public void setAttentions(Integer attentions) {
		this.attentions = attentions;
	}
	public Integer getAttentopicnum() {
		return attentopicnum;
	}
	public void setAttentopicnum(Integer attentopicnum) {
		this.attentopicnum = attentopicnum;
	}
	public String getShowimg() {
		return showimg;
	}
	public void setShowimg(String showimg) {
		this.showimg = showimg;
	}
	/**
	 * Prints the plate and the user through their own toString. YPlate shows no override, so it
	 * appears as class name and hash code; todaynum is not printed.
	 */
	@Override
	public String toString() {
		return "YLoop [loopId=" + loopId + ", YPlate=" + YPlate + ", YUser=" + YUser
				+ ", titlename=" + titlename + ", introduce=" + introduce
				+ ", logo=" + logo + ", creattime=" + creattime + ", state="
				+ state + ", underwrite=" + underwrite + ", isextend="
				+ isextend + ", attentions=" + attentions + ", attentopicnum="
				+ attentopicnum + ", showimg=" + showimg + "]";
	}
	public Integer getTodaynum() {
		return todaynum;
	}
	public void setTodaynum(Integer todaynum) {
		this.todaynum = todaynum;
	}
	
}
