/*
 * Holds one service offered by a provider as a serializable bean. It links to its YProvider and
 * YServiceclass, and holds a name, current and original prices, up to six pictures, sales, shelf
 * state and time, average rating, comment count, a serial number, type, category, review state,
 * and sets of orders and comments. The constructors either set just the id or fill the main
 * fields, and the fuller one also takes the two sets. toString prints every field except ispass.
 */
package com.lx.xingcheng.entity;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.HashSet;
import java.util.Set;

/**
 * YServices entity.
 */

public class YServices implements Serializable {
	
	// Fields
	private int ispass=0; // 审核状态
	private Integer id;
	/**
	 * A primitive int that no constructor sets, so it is 0 until setCategory is called; toString
	 * prints it.
	 */
	private int category;
	private YProvider YProvider;// 服务人员id
	private YServiceclass YServiceclass;// 服务类别id
	private String name;// 服务名称
	/**
	 * Both prices are nullable Double values, and nothing here relates presentprice to
	 * originalprice or limits their range.
	 */
	private Double presentprice;// 现价
	private String introduce;// 服务简介
	private Double originalprice;// 原价
	/**
	 * Every picture slot starts as the empty string. The constructors overwrite only picture,
	 * possibly with null, so picturetwo to picturesix stay empty unless their setters are used.
	 */
	private String picture="";// 服务图片
	private String picturetwo="";// 服务图片2
	private String picturethree="";// 服务图片3
	private String picturefour="";// 服务图片4
	private String picturefive="";// 服务图片5
	private String picturesix="";// 服务图片6
	private Integer sales;// 销量
	private Integer isshelves;// 是否上下架
	private Timestamp shelftime;// 上架时间
	private Double average;//商品平均评价
	private Integer comments;//评论
	private String serialnumber;//服务序列号
	private Integer type;//服务内容分类
	
	/**
	 * Both sets start empty; the fuller constructor replaces them with the caller's sets by
	 * reference.
	 */
	private Set<YOrder> YOrders = new HashSet<YOrder>(0);
	private Set<YComments> YCommentses = new HashSet<YComments>(0);

	// Constructors

	

	public YServices(Integer id) {
		super();
		this.id = id;
	}

	/** default constructor */
	public YServices() {
	}

	
	/**
	 * Overloads the Integer constructor. A call such as new YServices(5) picks this one by exact
	 * primitive match, while passing an Integer object picks the other; both store the same id.
	 */
	public YServices(int id) {
		super();
		this.id = id;
	}



	/**
	 * Sets fourteen fields from its arguments. The id, category, ispass, picturetwo to picturesix
	 * and the two sets keep their defaults.
	 */
	public YServices(YProvider YProvider,
			YServiceclass YServiceclass, String name,
			Double presentprice, String introduce, Double originalprice,
			String picture, Integer sales, Integer isshelves,
			Timestamp shelftime,Double average,Integer comments,String serialnumber,Integer type) {
		super();
		this.YProvider = YProvider;
		this.YServiceclass = YServiceclass;
		this.name = name;
		this.presentprice = presentprice;
		this.introduce = introduce;
		this.originalprice = originalprice;
		this.picture = picture;
		this.sales = sales;
		this.isshelves = isshelves;
		this.shelftime = shelftime;
		this.average=average;
		this.comments=comments;
		this.serialnumber = serialnumber;
		this.type=type;
	}

	/** full constructor */
	public YServices(YProvider YProvider,
			YServiceclass YServiceclass, String name,
			Double presentprice, String introduce, Double originalprice,
			String picture, Integer sales, Integer isshelves,
			Timestamp shelftime, Double average, Integer comments,
			String serialnumber, Integer type, Set<YOrder> YOrders,
			Set<YComments> YCommentses) {
		super();
		this.YProvider = YProvider;
		this.YServiceclass = YServiceclass;
		this.name = name;
		this.presentprice = presentprice;
		this.introduce = introduce;
		this.originalprice = originalprice;
		this.picture = picture;
		this.sales = sales;
		this.isshelves = isshelves;
		this.shelftime = shelftime;
		this.average = average;
		this.comments = comments;
		this.serialnumber = serialnumber;
		this.type = type;
		// The sets are stored as given, so a null argument leaves the getter returning null
		// instead of an empty set.
		this.YOrders = YOrders;
		this.YCommentses = YCommentses;
	}

	/**
	 * ispass is a primitive int that starts at 0 and is set by no constructor, and toString does
	 * not print it.
	 */
	public int getIspass() {
		return ispass;
	}

	public void setIspass(int ispass) {
		this.ispass = ispass;
	}

	// Property accessors

	public Integer getId() {
		return this.id;
	}

	public int getCategory() {
		return category;
	}

	public void setCategory(int category) {
		this.category = category;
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

	public YServiceclass getYServiceclass() {
		return this.YServiceclass;
	}

	public void setYServiceclass(
			YServiceclass YServiceclass) {
		this.YServiceclass = YServiceclass;
	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Double getPresentprice() {
		return this.presentprice;
	}

	public void setPresentprice(Double presentprice) {
		this.presentprice = presentprice;
	}

	public String getIntroduce() {
		return this.introduce;
	}

	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}

	public Double getOriginalprice() {
		return this.originalprice;
	}

	public void setOriginalprice(Double originalprice) {
		this.originalprice = originalprice;
	}

	public String getPicture() {
		return this.picture;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}

	public Integer getSales() {
		return this.sales;
	}

	public void setSales(Integer sales) {
		this.sales = sales;
	}

	public Integer getIsshelves() {
		return this.isshelves;
	}

	public void setIsshelves(Integer isshelves) {
		this.isshelves = isshelves;
	}

	public Timestamp getShelftime() {
		return this.shelftime;
	}

	public void setShelftime(Timestamp shelftime) {
		this.shelftime = shelftime;
	}

	
	
	public Double getAverage() {
		return average;
	}

	public void setAverage(Double average) {
		this.average = average;
	}

	public Integer getComments() {
		return comments;
	}

	public void setComments(Integer comments) {
		this.comments = comments;
	}

	public String getSerialnumber() {
		return serialnumber;
	}

	public void setSerialnumber(String serialnumber) {
		this.serialnumber = serialnumber;
	}

	
	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	/**
	 * Returns the stored set itself, so changes made through it alter this service's orders.
	 */
	public Set<YOrder> getYOrders() {
		return this.YOrders;
	}

	public void setYOrders(Set<YOrder> YOrders) {
		this.YOrders = YOrders;
	}

	public Set<YComments> getYCommentses() {
		return this.YCommentses;
	}

	public void setYCommentses(Set<YComments> YCommentses) {
		this.YCommentses = YCommentses;
	}

	
	
	

	public String getPicturetwo() {
		return picturetwo;
	}

	public void setPicturetwo(String picturetwo) {
		this.picturetwo = picturetwo;
	}

	public String getPicturethree() {
		return picturethree;
	}

	public void setPicturethree(String picturethree) {
		this.picturethree = picturethree;
	}

	public String getPicturefour() {
		return picturefour;
	}

	public void setPicturefour(String picturefour) {
		this.picturefour = picturefour;
	}

	public String getPicturefive() {
		return picturefive;
	}

	public void setPicturefive(String picturefive) {
		this.picturefive = picturefive;
	}

	public String getPicturesix() {
		return picturesix;
	}

	public void setPicturesix(String picturesix) {
		this.picturesix = picturesix;
	}

	/**
	 * YProvider has no toString of its own, so it prints as class name and hash code. Each element
	 * of the two sets is printed through its own toString, so the output grows with the number of
	 * orders and comments.
	 */
	@Override
	public String toString() {
		return "YServices [id=" + id + ", YProvider=" + YProvider
				+ ", YServiceclass=" + YServiceclass + ", name=" + name
				+ ", presentprice=" + presentprice + ", introduce=" + introduce
				+ ", originalprice=" + originalprice + ", picture=" + picture
				+ ", picturetwo=" + picturetwo + ", picturethree="
				+ picturethree + ", picturefour=" + picturefour
				+ ", picturefive=" + picturefive + ", picturesix=" + picturesix
				+ ", sales=" + sales + ", isshelves=" + isshelves
				+ ", shelftime=" + shelftime + ", average=" + average
				+ ", comments=" + comments + ", serialnumber=" + serialnumber
				+ ", category=" + category + ", type=" + type + ", YOrders="
				+ YOrders + ", YCommentses=" + YCommentses + "]";
	}

	
}
