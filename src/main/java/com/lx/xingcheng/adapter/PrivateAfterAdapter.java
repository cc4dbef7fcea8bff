/*
 * Binds each row of the after-sale list from a PrivateCustom item and wires its cancel and phone
 * buttons. Both buttons share one PrivateAfterClickListener, which reads the row position from the
 * view tag. Cancelling goes dialog, then ConfirmCancelListener, then cancelAfterSale, which runs
 * CancelAfterSaleTask on a new thread; the task posts to handler, which refreshes the list and
 * shows a toast. The package-visible fields current, clickedPosition and orderId are written by
 * those helper classes as well as here.
 */
package com.lx.xingcheng.adapter;

import com.lx.xingcheng.http.HttpUtil;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.lx.xingcheng.R;
import com.lx.xingcheng.application.MyApplication;
import com.lx.xingcheng.entity.PrivateCustom;
import com.lx.xingcheng.utils.DateUtils;
import com.lx.xingcheng.utils.GeoUtils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 私人医生售后列表适配器
 * 
 */
public class PrivateAfterAdapter extends GenericListAdapter<PrivateCustom> {
	Context context;
	private int remainDays;
	private int dayDiff;
	private int weekCount;
	private AlertDialog.Builder dialogBuilder;
	private MyApplication app;
	/**
	 * Reassigned for every bound row and again by the phone click, so it refers only to the row
	 * touched last.
	 */
	PrivateCustom current;
	int clickedPosition;
	int orderId;
	private View.OnClickListener clickListener = new PrivateAfterClickListener(this);
	
	/**
	 * A Handler made without a looper argument attaches to the creating thread's looper, so the
	 * adapter must be built on the main thread for worker results to refresh the list and show
	 * toasts there.
	 */
	Handler handler = new PrivateAfterHandler(this);
	public PrivateAfterAdapter(final Context context) {
		super(context);
		this.context=context;  
		app = (MyApplication) context.getApplicationContext();
		dialogBuilder = new AlertDialog.Builder(context);
	}

	@Override
	public View getItemView(int position, View convertView, ViewGroup parent) {
		
		PrivateAfterViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.activity_privateafter_item,
					null);
			holder = new PrivateAfterViewHolder(this, convertView);
			//将holder这个类塞入（绑定）到convertView中
			convertView.setTag(holder);
		} else {
			holder = (PrivateAfterViewHolder) convertView.getTag();
		}
		current = items.get(position);
		holder.iconImage.setDefaultImageResId(R.drawable.ic_provider);
		holder.iconImage.setImageUrl(HttpUtil.SERVER+current.getYProvider().getPicture(),
                app.getImageLoaderManager().imageLoader);
		if(current.getYProvider().getIsonline()==1){
			holder.stateIcon.setImageResource(R.drawable.aservice_13);
			holder.stateText.setText("离开");
		}else{
			holder.stateIcon.setImageResource(R.drawable.aservice_14);
			holder.stateText.setText("在线");
		}
		holder.nameText.setText(current.getYProvider().getRealname());
		holder.serviceText.setText(current.getPrivateService().getName());
		if(current.getPrivateService().getName().endsWith("电话咨询")){
			holder.serviceIcon.setImageResource(R.drawable.phone_service);
		}else if(current.getPrivateService().getName().endsWith("私人医师")){
			holder.serviceIcon.setImageResource(R.drawable.privatedoctor_service);
		}
		Calendar calNow = Calendar.getInstance();
		Calendar calBirth = Calendar.getInstance();
		calBirth.setTime(current.getYProvider().getYUser().getBirthday());
		// Sex 0 shows 男 and any other value shows 女.
		if(current.getYProvider().getYUser().getSex()==0){
			holder.infoText.setText("男"+"/"+DateUtils.age(calBirth, calNow)+"岁"+
									"/"+current.getYProvider().getYUser().getYCityByNativePlace().getName());
		}else{
			holder.infoText.setText("女"+"/"+DateUtils.age(calBirth, calNow)+"岁"+
									"/"+current.getYProvider().getYUser().getYCityByNativePlace().getName());
		}
		// The distance text is hidden but keeps its space until the application reports the city
		// ready.
		if (app.isCityReady())
		{
			holder.distanceText.setVisibility(View.VISIBLE);
			double distance = GeoUtils.haversineDistance(
					app.getLatitude(), app.getLongitude(),
					current.getYProvider().getYUser().getLongitude(), current.getYProvider().getYUser().getLatitude());
			// The distance is handled in metres: above 10000 shows >10km, below 100 shows <100m,
			// otherwise km with two decimals, e.g. 2345.6 becomes 2.35km.
			if (distance > 10000) {
				holder.distanceText.setText(">10km");
			} else if (distance < 100) {
				holder.distanceText.setText("<100m");
			} else {
				DecimalFormat df = new DecimalFormat("######0.00");
				String money = df.format(distance / 1000);
				// 保留两位小数
				holder.distanceText.setText(money + "km");
			}
		} else {
			holder.distanceText.setVisibility(View.INVISIBLE);
		}
		
		holder.hospitalText.setText(current.getYProvider().getFromTheplace());
		holder.contentText.setText(current.getYProvider().getYUser().getPersonalProfile());
		holder.priceText.setText(""+current.getPrivateService().getPrice());
		// Only the exact name 私人医师 picks the weekly layout; any other name gets the per-call
		// layout, which hides the phone button and remaining count and shows the appointment time.
		if(current.getPrivateService().getName().equals("私人医师")){
			//医生
			holder.priceUnitText.setText("元/周");
			holder.purchaseStateText.setText("已购买");
			holder.remainLabelText.setText("周还剩");
			holder.weekLabelText.setVisibility(View.VISIBLE);
			holder.timesLabelText.setVisibility(View.GONE);
			holder.leaveNumText.setVisibility(View.VISIBLE);
			holder.phoneButton.setVisibility(View.VISIBLE);
			holder.orderTimeText.setVisibility(View.GONE);
			// 86400000 is milliseconds per day and integer division drops partial days and weeks,
			// e.g. 20 days from creation to expiry gives weekCount 2; remainDays counts from now
			// and goes below zero once expiry is a full day past.
			dayDiff = (int) ((current.getRemainingDay().getTime()-current.getCreattime().getTime())/86400000);
			weekCount = dayDiff/7;
			remainDays = (int) ((current.getRemainingDay().getTime()-new Date().getTime())/86400000);
			// Both numbers are written for every row, so a recycled row keeps no stale text.
			holder.buyNumText.setText(""+weekCount);
			holder.leaveNumText.setText(""+remainDays);
		}else{
			//电话
			holder.priceUnitText.setText("元/次");
			holder.purchaseStateText.setText("已买");
			holder.remainLabelText.setText("次服务");
			holder.weekLabelText.setVisibility(View.GONE);
			holder.timesLabelText.setVisibility(View.VISIBLE);
			holder.phoneButton.setVisibility(View.GONE);
			holder.leaveNumText.setVisibility(View.GONE);
			holder.orderTimeText.setVisibility(View.VISIBLE);
			SimpleDateFormat dateformat1=new SimpleDateFormat("yyyy-MM-dd HH:mm");
			String time = dateformat1.format(current.getAppointmenttime());
			holder.orderTimeText.setText(time);
			holder.buyNumText.setText("1");
		}
		holder.introduceText.setText(current.getPrivateService().getIntroduce());
		// Position tags let the one shared clickListener tell which row's button was pressed.
		holder.afterSaleButton.setTag(Integer.valueOf(position));
		holder.afterSaleButton.setOnClickListener(clickListener);
		
		
		holder.phoneButton.setOnClickListener(clickListener);
		holder.phoneButton.setTag(Integer.valueOf(position));
		return convertView;
	}

	/**
	 * The builder is reused, so the message and both buttons are set again on each call; only 确定
	 * acts, passing the row position to ConfirmCancelListener.
	 */
	void showCancelDialog(int position) {
		dialogBuilder.setMessage("是否要取消售后服务?");
		dialogBuilder.setNegativeButton("取消", null);
		dialogBuilder.setPositiveButton("确定", new ConfirmCancelListener(this, position));
		dialogBuilder.show();
	}

	/**
	 * Receives an order id, not a list index; the request runs on a new thread so the network call
	 * stays off the main thread.
	 */
	final void cancelAfterSale(int position) {
		Thread thread = new Thread(new CancelAfterSaleTask(this, position));
		thread.start();
	}
}
