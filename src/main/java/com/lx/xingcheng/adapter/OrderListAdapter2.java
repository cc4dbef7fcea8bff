/*
 * Binds orders to order_item rows for a single order status given at construction. Each row shows
 * the provider's avatar, nickname, profession and a sex/age/native-place line. It also shows the
 * service's image, name, introduction and price, plus the order's item count and total. The status
 * picks the row title and the two buttons. Every bind attaches new listener objects that hold this
 * adapter, the order and the row position. Those listeners read the package-private context to
 * start activities or to call OrderActivity.updateOrderStatus, so the status-changing buttons need
 * an OrderActivity context.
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
import com.lx.xingcheng.entity.YProvider;
import com.lx.xingcheng.entity.YServices;
import com.lx.xingcheng.utils.DateUtils;
import com.lx.xingcheng.view.MyRoundImageView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class OrderListAdapter2 extends BaseAdapter {
	private List<YOrder> orders=new ArrayList<YOrder>();
	private MyApplication app;
	/**
	 * Package-private because the click listeners read it; the order-status listeners cast it to
	 * OrderActivity.
	 */
	Context context;
	/**
	 * Never changes after construction, so every row of this adapter takes the same switch branch;
	 * values outside 0 to 4 set no title or buttons.
	 */
	private  int status=0;
	public OrderListAdapter2(List<YOrder> orders,
			Context context,int status) {
		this.orders = orders;
		this.context = context;
		// Application object that supplies the shared image loader for the avatar and service
		// images.
		this.app = (MyApplication) context.getApplicationContext();
		this.status=status;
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
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OrderViewHolder viewHolder=null;
		// New rows look up their views once and store the holder as the tag; recycled rows reuse
		// it.
		if(convertView==null){
			convertView=LayoutInflater.from(context).inflate(R.layout.order_item, null);
			viewHolder=new OrderViewHolder();
			viewHolder.userIcon=(MyRoundImageView) convertView.findViewById(R.id.order_item_user_icon);
			viewHolder.userNick=(TextView) convertView.findViewById(R.id.order_item_user_nick);
			viewHolder.userInfo=(TextView) convertView.findViewById(R.id.order_item_user_info);
			viewHolder.userPhone=(ImageView) convertView.findViewById(R.id.order_item_user_phone);
			viewHolder.userProfession=(TextView) convertView.findViewById(R.id.order_item_user_profession);
			viewHolder.userVip=(ImageView) convertView.findViewById(R.id.order_item_user_vip);
			viewHolder.goodsAllPrice=(TextView) convertView.findViewById(R.id.order_item_goods_allprice);
			viewHolder.goodsFreight=(TextView) convertView.findViewById(R.id.order_item_goods_freight);
			viewHolder.goodsIcon=(NetworkImageView) convertView.findViewById(R.id.order_item_goods_icon);
			viewHolder.goodsInfo=(TextView) convertView.findViewById(R.id.order_item_goods_info);
			viewHolder.goodsName=(TextView) convertView.findViewById(R.id.order_item_goods_name);
			viewHolder.goodsNum=(TextView) convertView.findViewById(R.id.order_item_goods_num);
			viewHolder.goodsPrice=(TextView) convertView.findViewById(R.id.order_item_goods_price);
			viewHolder.title=(TextView) convertView.findViewById(R.id.order_item_title);
			viewHolder.button1=(Button) convertView.findViewById(R.id.order_item_button1);
			viewHolder.button2=(Button) convertView.findViewById(R.id.order_item_button2);
			convertView.setTag(viewHolder);
		}else 
		{
             viewHolder = (OrderViewHolder) convertView.getTag();
		}
		
		YOrder order =this.orders.get(position);
		YProvider provider=order.getYProvider();
		YServices services=order.getYServices();
		// The default image is set before the URL so it shows while loading; the URL is
		// HttpUtil.SERVER followed by the provider's picture path.
		viewHolder.userIcon.setDefaultImageResId(R.drawable.ic_provider);
		viewHolder.userIcon.setImageUrl(HttpUtil.SERVER + provider.getPicture(),
				app.getImageLoaderManager().imageLoader);
		viewHolder.userNick.setText(provider.getYUser().getNickname());
		viewHolder.userProfession.setText(provider.getProfessionalName());
		viewHolder.goodsAllPrice.setText("￥"+order.getTotalprice());
		
		viewHolder.goodsIcon.setDefaultImageResId(R.drawable.ic_service);
		viewHolder.goodsIcon.setImageUrl(HttpUtil.SERVER + services.getPicture(),
				app.getImageLoaderManager().imageLoader);
		
		String userSex="";
		// Sex 0 shows 男 and any other value shows 女.
		if (provider.getYUser().getSex() == 0)
			userSex = "男";
		else
			userSex = "女";
		// DateUtils.age works out the age from the provider's birthday and the current moment.
		Calendar cal = Calendar.getInstance();
		Calendar birth = Calendar.getInstance();
		birth.setTime(provider.getYUser().getBirthday());
		String userAge = DateUtils.age(birth, cal)
				+ "";
		YCity city = provider.getYUser().getYCityByNativePlace();
		// With a city the line reads like 女/28/ plus the city name; without one it stops at the
		// age, as 女/28.
		if (city != null) {
			String native_place = city.getName() + "";
			viewHolder.userInfo.setText(userSex + "/" + userAge + "/"
					+ native_place);
		} else {
			viewHolder.userInfo.setText(userSex + "/" + userAge);
		}
		viewHolder.goodsInfo.setText(services.getIntroduce());
		viewHolder.goodsName.setText(services.getName());
		// An order with num 3 shows 共3件商品.
		viewHolder.goodsNum.setText("共"+order.getNum()+"件商品");
		viewHolder.goodsPrice.setText("￥"+services.getPresentprice());
		// the list's order status decides the title and the two buttons
		switch (status) {
		// Status 0, 待付款: delete the order or go to payment.
		case 0:
			viewHolder.title.setText("待付款");
			
			viewHolder.button1.setText("删除订单");
			
			viewHolder.button2.setText("付款");
			// Listeners are created on every bind, so a recycled row acts on its current order and
			// position, not the one it showed before.
			viewHolder.button1.setOnClickListener(new DeleteOrderListener2(this,position,order));
				
			
			viewHolder.button2.setOnClickListener(new PayOrderListener(this,services, order));
			
			break;
		// Status 1, 待确认: request after-sales or confirm receipt; both buttons change the order
		// status.
		case 1:
			viewHolder.title.setText("待确认");
			viewHolder.button1.setText("售后处理");
			viewHolder.button2.setText("确定验收");
			viewHolder.button1.setOnClickListener(new AfterSalesListener(this,order,position));
				
				
			
			viewHolder.button2.setOnClickListener(new ConfirmReceiptListener(this,order,position));
				
			
			break;
		// Status 2, 待评价: request after-sales or open the comment screen.
		case 2:
			viewHolder.title.setText("待评价");
			viewHolder.button1.setText("售后处理");
			viewHolder.button2.setText("评价服务");
			viewHolder.button1.setOnClickListener(new ReviewAfterSalesListener(this,order,position));
				
				
			
			viewHolder.button2.setOnClickListener(new CommentServiceListener(this,services, order));
				
			break;
		// Status 3, 已完成: request after-sales or reopen the service page to buy again.
		case 3:
			viewHolder.title.setText("已完成");
			viewHolder.button1.setText("售后处理");
			viewHolder.button2.setText("再次购买");
			viewHolder.button1.setOnClickListener(new CompletedAfterSalesListener(this,order,position));
				
			
			viewHolder.button2.setOnClickListener(new ServiceHomeListener(this,services));
			break;
		case 4:
			viewHolder.title.setText("待售后");
			viewHolder.button1.setText("申请介入");
			// Only button2 stays usable here; button1 gets a label but is hidden.
			viewHolder.button1.setVisibility(View.GONE);
			
			viewHolder.button2.setText("关闭售后");
			viewHolder.button2.setOnClickListener(new CloseAfterSalesListener(this,order,position));
			break;

		default:
			break;
		}
		return convertView;
	}

}
