/*
 * Holds one topic tied to a YLoop and a YUser as a serializable bean. It stores a title and
 * content, a time, reply, bright and view counts, a state, a location given as longitude, latitude
 * and place text, a type, a lastgood timestamp and a list of Replyimg objects. Only the
 * no-argument and id-only constructors exist, so everything else is filled through setters.
 */
package com.lx.xingcheng.entity;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class YTopic implements Serializable {

	private Integer id;
	private YLoop YLoop;
	private String title;
	private YUser YUser;
	private String content;
	/**
	 * Typed as java.util.Date, while lastgood is a java.sql.Timestamp, so the two times carry
	 * different types and precision.
	 */
	private Date time;
	private Integer replynum;
	private Integer brightnum;
	private Integer state;
	/**
	 * Both coordinates are nullable Double values; nothing here checks their range or that they
	 * are set together.
	 */
	private Double longitude;//经度
	private Double latitude;//纬度
	private String nowplace;//当前位置
	private Integer type;//帖子类型
	private Integer skimnumber;//浏览数量
	private Timestamp lastgood;
	/**
	 * Starts as an empty ArrayList, so getReplyimgs returns a usable list unless setReplyimgs is
	 * passed null. As a List it keeps order and allows duplicates, unlike the sets in the other
	 * entities.
	 */
	private List<Replyimg> replyimgs = new ArrayList<Replyimg>();



	/**
	 * Sets only the id: every other field is null and replyimgs is empty.
	 */
	public YTopic(Integer id) {
		super();
		this.id = id;
	}

	public YTopic() {
		super();
	}

	public Integer getId() {
		return this.id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public YLoop getYLoop() {
		return this.YLoop;
	}

	public void setYLoop(
			YLoop YLoop) {
		this.YLoop = YLoop;
	}

	public YUser getYUser() {
		return this.YUser;
	}

	public void setYUser(YUser YUser) {
		this.YUser = YUser;
	}
	
	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return this.content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Date getTime() {
		return this.time;
	}

	public void setTime(Date time) {
		this.time = time;
	}

	public Integer getReplynum() {
		return this.replynum;
	}

	public void setReplynum(Integer replynum) {
		this.replynum = replynum;
	}

	public Integer getBrightnum() {
		return this.brightnum;
	}

	public void setBrightnum(Integer brightnum) {
		this.brightnum = brightnum;
	}

	public Integer getState() {
		return this.state;
	}

	public void setState(Integer state) {
		this.state = state;
	}

	
	public Double getLongitude() {
		return longitude;
	}

	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}

	public Double getLatitude() {
		return latitude;
	}

	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}

	public String getNowplace() {
		return nowplace;
	}

	public void setNowplace(String nowplace) {
		this.nowplace = nowplace;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	
	public Integer getSkimnumber() {
		return skimnumber;
	}

	public void setSkimnumber(Integer skimnumber) {
		this.skimnumber = skimnumber;
	}

	
	public Timestamp getLastgood() {
		return lastgood;
	}

	public void setLastgood(Timestamp lastgood) {
		this.lastgood = lastgood;
	}

	
	/**
	 * Returns the stored list itself, so adding images through it changes this topic.
	 */
	public List<Replyimg> getReplyimgs() {
		return replyimgs;
	}

	public void setReplyimgs(List<Replyimg> replyimgs) {
		this.replyimgs = replyimgs;
	}

	/**
	 * Prints YLoop through YLoop.toString, which in turn prints its plate and user, and prints
	 * each Replyimg through its own toString.
	 */
	@Override
	public String toString() {
		return "YTopic [id=" + id + ", YLoop=" + YLoop
				+ ", title=" + title + ", YUser=" + YUser + ", content="
				+ content + ", time=" + time + ", replynum=" + replynum
				+ ", brightnum=" + brightnum + ", state=" + state
				+ ", longitude=" + longitude + ", latitude=" + latitude
				+ ", nowplace=" + nowplace + ", type=" + type + ", skimnumber="
				+ skimnumber + ", lastgood=" + lastgood + ", replyimgs="
				+ replyimgs + "]";
	}

}
