/*
 * Serializable bean for a follow record. It may reference a provider, a service and two users,
 * held as YUserByFollwuserid and YUserByUserid.
 */
package com.lx.xingcheng.entity;

import java.io.Serializable;

public class YFocuson implements Serializable {

	// Fields

	private Integer id;
	private YProvider YProvider;
	private YServices YServices;
	private YUser YUserByFollwuserid;
	private YUser YUserByUserid;

	// Constructors

	/** default constructor */
	public YFocuson() {
	}
	
	/**
	 * Sets only YUserByUserid; the provider, the service and the other user stay null.
	 */
	public YFocuson(YUser YUserByUserid) {
		super();
		this.YUserByUserid = YUserByUserid;
	}

	/** full constructor */
	public YFocuson(YProvider YProvider, YServices YServices,
			YUser YUserByFollwuserid, YUser YUserByUserid) {
		// Any of the four references may be null, and nothing here requires a particular one to be
		// set.
		this.YProvider = YProvider;
		this.YServices = YServices;
		this.YUserByFollwuserid = YUserByFollwuserid;
		this.YUserByUserid = YUserByUserid;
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

	public YServices getYServices() {
		return this.YServices;
	}

	public void setYServices(YServices YServices) {
		this.YServices = YServices;
	}

	public YUser getYUserByFollwuserid() {
		return this.YUserByFollwuserid;
	}

	public void setYUserByFollwuserid(YUser YUserByFollwuserid) {
		this.YUserByFollwuserid = YUserByFollwuserid;
	}

	public YUser getYUserByUserid() {
		return this.YUserByUserid;
	}

	public void setYUserByUserid(YUser YUserByUserid) {
		this.YUserByUserid = YUserByUserid;
	}

}
