/*
 * Supplies the rows of an order list. Each row shows the buyer's avatar, nickname and a
 * sex/age/native-place line, then the ordered service with its count and total, then action
 * buttons chosen by the state passed to the constructor. All rows of one adapter share that state.
 * Views are recycled through an OrderItemHolder kept as the row tag. Each bind attaches fresh
 * listener objects that capture the order, its position and this adapter, whose package-private
 * context they use to start activities or tasks.
 */
package com.lx.xingcheng.adapter;

import com.lx.xingcheng.http.HttpUtil;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.lx.xingcheng.R;
import com.lx.xingcheng.application.MyApplication;
import com.lx.xingcheng.entity.YCity;
import com.lx.xingcheng.entity.YOrder;
import com.lx.xingcheng.entity.YServices;
import com.lx.xingcheng.entity.YUser;
import com.lx.xingcheng.utils.DateUtils;
import com.lx.xingcheng.view.MyRoundImageView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class OrderListAdapter extends BaseAdapter {
/**
 * Replaced by the constructor argument and held by reference, so the caller's later edits show up
 * after notifyDataSetChanged.
 */
private List<YOrder> orders = new ArrayList<YOrder>();
private MyApplication app;

/**
 * Package-private so the listener classes can start activities from it; confirm and delete also
 * cast it to ServerOrderActivity.
 */
Context context;
/**
 * 0 to 4 select the title and buttons in getView; any other value leaves them as the layout or a
 * recycled row had them.
 */
private int state = 0;

public OrderListAdapter(List<YOrder> orders, Context context, int state) {
	this.orders = orders;
	this.context = context;
	// The application object must be MyApplication or this cast throws; it supplies the shared
	// image loader.
	this.app=(MyApplication)context.getApplicationContext();
	this.state=state;
}

@Override
public int getCount() {
	return orders.size();
}

@Override
public Object getItem(int position) {
	return orders.get(position);
}

@Override
public long getItemId(int position) {
	// The position doubles as the id, so ids shift when orders are inserted or removed.
	return position;
}

@Override
@SuppressLint("InflateParams")
public View getView(int position, View convertView, ViewGroup parent) {
	OrderItemHolder holder;
	// Subviews are looked up only when a new row is inflated; a recycled row reuses the holder
	// stored in its tag.
	if (convertView == null) {
		// Inflated without a parent, hence the lint suppression; the root's layout_ attributes
		// from the XML are therefore not applied.
		convertView = LayoutInflater.from(context).inflate(
				R.layout.order_item, null);
		holder = new OrderItemHolder();
		holder.userIcon = (MyRoundImageView) convertView
				.findViewById(R.id.order_item_user_icon);
		holder.userNick = (TextView) convertView
				.findViewById(R.id.order_item_user_nick);
		holder.userInfo = (TextView) convertView
				.findViewById(R.id.order_item_user_info);
		holder.userPhone = (ImageView) convertView
				.findViewById(R.id.order_item_user_phone);
		holder.userProfession = (TextView) convertView
				.findViewById(R.id.order_item_user_profession);
		holder.userVip = (ImageView) convertView
				.findViewById(R.id.order_item_user_vip);
		holder.goodsAllPrice = (TextView) convertView
				.findViewById(R.id.order_item_goods_allprice);
		holder.goodsFreight = (TextView) convertView
				.findViewById(R.id.order_item_goods_freight);
		holder.goodsIcon = (NetworkImageView) convertView
				.findViewById(R.id.order_item_goods_icon);
		holder.goodsInfo = (TextView) convertView
				.findViewById(R.id.order_item_goods_info);
		holder.goodsName = (TextView) convertView
				.findViewById(R.id.order_item_goods_name);
		holder.goodsNum = (TextView) convertView
				.findViewById(R.id.order_item_goods_num);
		holder.goodsPrice = (TextView) convertView
				.findViewById(R.id.order_item_goods_price);
		holder.title = (TextView) convertView
				.findViewById(R.id.order_item_title);
		holder.button1 = (Button) convertView.findViewById(R.id.order_item_button1);
		holder.button2 = (Button) convertView.findViewById(R.id.order_item_button2);
		convertView.setTag(holder);
	} else {
		holder = (OrderItemHolder) convertView.getTag();
	}
	final YOrder goods = orders.get(position);
	// Filled in by the sex/age block below and handed to OrderDetailsListener for state-3 rows.
	String userInfo=null;
	YUser user=goods.getYUser();
	YServices services=goods.getYServices();
	
	// The default image is shown until the image at HttpUtil.SERVER plus the user's image path has
	// loaded.
	holder.userIcon.setDefaultImageResId(R.drawable.user_icon_moren);
	holder.userIcon.setImageUrl(HttpUtil.SERVER+user.getImage(), app.getImageLoaderManager().imageLoader);
	
	
	holder.userNick.setText(user.getNickname());
	holder.userInfo.setText(user.getReferees());
	// Cleared on every bind so a recycled row never keeps another order's text.
	holder.userProfession.setText("");
	holder.goodsAllPrice.setText("￥"+goods.getTotalprice());
	
	
	holder.goodsIcon.setDefaultImageResId(R.drawable.ic_service);
	holder.goodsIcon.setImageUrl(HttpUtil.SERVER+services.getPicture(), app.getImageLoaderManager().imageLoader);
	

	// 显示 性别/年龄/籍贯
	String sex = "";
	// Only 0 maps to 男; every other value, including unexpected ones, maps to 女.
	if (user.getSex() == 0) {
		sex = "男";
	} else {
		sex = "女";
	}
	Calendar now = Calendar.getInstance();
	Calendar birthday = Calendar.getInstance();
	// setTime needs a non-null birthday, otherwise this throws before the row is filled.
	birthday.setTime(user.getBirthday());
	String age = String.valueOf(DateUtils.age(birthday, now));
	String location=null;
	YCity provider = user.getYCityByNativePlace();
	
	// Example: sex 0, age 30 and a native city give "男/30/<city name>"; with no native city the
	// text is just "男/30".
	if (provider != null) {
		location=String.valueOf(provider.getName());
		holder.userInfo.setText(sex+"/"+age+"/"+location);
		userInfo=sex+"/"+age+"/"+location;
	} else{
		holder.userInfo.setText(sex+"/"+age);
		userInfo=sex+"/"+age;
	}
	
	holder.goodsName.setText(services.getName());
	holder.goodsInfo.setText(services.getIntroduce());
	// For a num of 3 this reads "共3件商品".
	holder.goodsNum.setText("共"+goods.getNum()+"件商品");
	holder.goodsPrice.setText("￥"+services.getPresentprice());
	
	// Each case sets the title, the first button's text and its listener. Cases 0 to 3 hide the
	// second button; case 4 uses both buttons for the agree and disagree handlers.
	switch (state) {
	case 0:// 待付款
		holder.title.setText("待付款");
		holder.button1.setText("删除订单");
		holder.button2.setVisibility(View.GONE);
		holder.button1.setOnClickListener(new DeleteOrderListener(this, goods, position));
		holder.button2.setVisibility(View.GONE);
		break;
	case 1:// 待确认
		holder.title.setText("待确认");
		holder.button1.setText("确认订单");
		holder.button2.setVisibility(View.GONE);
		holder.button1.setOnClickListener(new ConfirmOrderListener(this, goods, position));
		holder.button2.setVisibility(View.GONE);
		break;
	case 2:// 待评价
		holder.title.setText("待评价");
		holder.button1.setText("查看评价");
		holder.button2.setVisibility(View.GONE);
		// Passes the service rather than the order, so the comment list opened belongs to that
		// service.
		holder.button1.setOnClickListener(new ViewCommentListener(this, services));
		holder.button2.setVisibility(View.GONE);
		break;
	case 3:// 已完成
		holder.title.setText("已完成");
		holder.button1.setText("订单详情");
		holder.button2.setVisibility(View.GONE);
		holder.button1.setOnClickListener(new OrderDetailsListener(this, goods, user, userInfo, services));
		break;
	case 4:// 待售后
		holder.title.setText("待售后");
		holder.button1.setText("同意");
		holder.button2.setText("不同意");
		holder.button1.setOnClickListener(new AgreeRefundListener());
		holder.button2.setOnClickListener(new DisagreeRefundListener());
		break;
	}
	return convertView;
}

}
