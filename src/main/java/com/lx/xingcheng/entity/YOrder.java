/*
 * Serializable order record linking the ordering user, the provider and the service with the order
 * number, quantity, total price, message and creation time. Every field, numbers included, is a
 * wrapper or reference type, so any of them may be null. Callers that unbox getNum or
 * getTotalprice must check for null first.
 */
package com.lx.xingcheng.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * YOrder entity.
 */

public class YOrder implements Serializable {

	// Fields
	private Integer id;
	/**
	 * Each field is named exactly like its type. Inside this class, a bare YUser in an expression
	 * therefore means the field, while the getters and setters keep the getYUser and setYUser
	 * form.
	 */
	private YUser YUser;// 下单用户
	private YProvider YProvider;// 服务人员
	private YServices YServices;// 服务
	private String orderno;// 订单号
	private Integer num;// 数量
	/**
	 * This value is stored as set and is not derived here from num and the service price.
	 */
	private Double totalprice;// 总价
	private String msg;// 留言
	/**
	 * Date is mutable and the getter returns the stored object itself, so changing that object
	 * changes the order's time.
	 */
	private Date creationtime;// 下单时间

	// Constructors

	/** default constructor */
	public YOrder() {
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

	public YServices getYServices() {
		return this.YServices;
	}

	public void setYServices(YServices YServices) {
		this.YServices = YServices;
	}

	public String getOrderno() {
		return this.orderno;
	}

	public void setOrderno(String orderno) {
		this.orderno = orderno;
	}

	public Integer getNum() {
		return this.num;
	}

	public void setNum(Integer num) {
		this.num = num;
	}

	public Double getTotalprice() {
		return this.totalprice;
	}

	public void setTotalprice(Double totalprice) {
		this.totalprice = totalprice;
	}

	public String getMsg() {
		return this.msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public Date getCreationtime() {
		return this.creationtime;
	}

	public void setCreationtime(Date creationtime) {
		this.creationtime = creationtime;
	}

}
