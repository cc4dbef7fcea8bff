/*
 * Serializable bean for an order placed on a provider's private service. It links the buying user,
 * the provider and the service, and adds price, timing, state, contact, message and number fields.
 * Only plain getters and setters act on it, and no field is computed here.
 */
package com.lx.xingcheng.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * PrivateCustom entity.
 */

public class PrivateCustom implements Serializable {

	// Fields
	

	private Integer id;
	/**
	 * These are object references rather than ids, so serializing an order also writes the linked
	 * user, provider and service. Each of those must itself be Serializable.
	 */
	private YUser YUser;
	private YProvider YProvider;
	private PrivateService privateService;
	private Double totalprice;
	private Date creattime;
	private Integer dueto;
	private Integer state;
	private Date remainingDay;
	private String myphone;
	private String leavemessage;
	private Date appointmenttime;
	private Integer iconId;
	private String no;

	// Constructors

	/** default constructor */
	public PrivateCustom() {
	}

	/** full constructor */
	public PrivateCustom(YUser YUser, YProvider YProvider,
			PrivateService privateService, Double totalprice, Date creattime,
			Integer dueto, Integer state, Date remainingDay, String myphone,
			String leavemessage, Date appointmenttime, String no) {
		// The full constructor sets neither id nor iconId, so both stay null until their setters
		// run.
		this.YUser = YUser;
		this.YProvider = YProvider;
		this.privateService = privateService;
		this.totalprice = totalprice;
		this.creattime = creattime;
		this.dueto = dueto;
		this.state = state;
		this.remainingDay = remainingDay;
		this.myphone = myphone;
		this.leavemessage = leavemessage;
		this.appointmenttime = appointmenttime;
		this.no = no;
	}

	// Property accessors

	public Integer getId() {
		return this.id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public YUser getYUser() {
		return this.YUser;
	}

	public void setYUser(YUser YUser) {
		this.YUser = YUser;
	}

	public YProvider getYProvider() {
		return this.YProvider;
	}

	public void setYProvider(YProvider YProvider) {
		this.YProvider = YProvider;
	}

	public PrivateService getPrivateService() {
		return this.privateService;
	}

	public void setPrivateService(PrivateService privateService) {
		this.privateService = privateService;
	}

	public Double getTotalprice() {
		return this.totalprice;
	}

	public void setTotalprice(Double totalprice) {
		this.totalprice = totalprice;
	}

	public Date getCreattime() {
		return this.creattime;
	}

	public void setCreattime(Date creattime) {
		this.creattime = creattime;
	}

	public Integer getDueto() {
		return this.dueto;
	}

	public void setDueto(Integer dueto) {
		this.dueto = dueto;
	}

	public Integer getState() {
		return this.state;
	}

	public void setState(Integer state) {
		this.state = state;
	}

	public Date getRemainingDay() {
		return this.remainingDay;
	}

	public void setRemainingDay(Date remainingDay) {
		this.remainingDay = remainingDay;
	}

	public String getMyphone() {
		return this.myphone;
	}

	public void setMyphone(String myphone) {
		this.myphone = myphone;
	}

	public String getLeavemessage() {
		return this.leavemessage;
	}

	public void setLeavemessage(String leavemessage) {
		this.leavemessage = leavemessage;
	}

	public Date getAppointmenttime() {
		return this.appointmenttime;
	}

	public void setAppointmenttime(Date appointmenttime) {
		this.appointmenttime = appointmenttime;
	}

	/**
	 * This int overload and the Integer one below write the same field; the int value is boxed.
	 */
	public void setIconId(int i) {
		iconId=i;
	}

	public Integer getIconId() {
		return this.iconId;
	}

	public void setIconId(Integer iconId) {
		this.iconId = iconId;
	}

	public String getNo() {
		return this.no;
	}

	public void setNo(String no) {
		this.no = no;
	}

}
