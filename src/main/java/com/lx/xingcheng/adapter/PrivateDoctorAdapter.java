/*
 * Binds each row of the private-doctor purchase list from a PrivateCustom item and wires its
 * after-sale and phone buttons. Both buttons share one PrivateDoctorClickListener, which reads the
 * row position from the view tag. Applying goes dialog, then ConfirmApplyListener, then
 * applyAfterSale, which runs ApplyAfterSaleTask on a new thread; the task posts to handler, which
 * refreshes the list and shows a toast. The package-visible fields current, clickedPosition and
 * orderId are written by those helper classes as well as here.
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
 * 私人医生列表适配器，可申请售后服务
 * 
 */
public class PrivateDoctorAdapter extends GenericListAdapter<PrivateCustom> {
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
	private View.OnClickListener clickListener = new PrivateDoctorClickListener(this);
	
	/**
	 * A Handler made without a looper argument attaches to the creating thread's looper, so the
	 * adapter must be built on the main thread for worker results to reach the list and toasts.
	 */
	Handler handler = new PrivateDoctorHandler(this);
	public PrivateDoctorAdapter(final Context context) {
		super(context);
		this.context=context;  
		app = (MyApplication) context.getApplicationContext();
		dialogBuilder = new AlertDialog.Builder(context);
	}

	@Override
	public View getItemView(int position, View convertView, ViewGroup parent) {
		
		PrivateDoctorViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.activity_privatedoctors_item,
					null);
			holder = new PrivateDoctorViewHolder(this, convertView);
			convertView.setTag(holder);
		} else {
			holder = (PrivateDoctorViewHolder) convertView.getTag();
		}
		current = items.get(position);
		holder.icon.setDefaultImageResId(R.drawable.ic_provider);
		holder.icon.setImageUrl(HttpUtil.SERVER+current.getYProvider().getPicture(),
                app.getImageLoaderManager().imageLoader);
		if(current.getYProvider().getIsonline()==1){
			holder.stateIcon.setImageResource(R.drawable.aservice_13);
			holder.state.setText("离开");
		}else{
			holder.stateIcon.setImageResource(R.drawable.aservice_14);
			holder.state.setText("在线");
		}
		if(current.getPrivateService().getName().endsWith("电话咨询")){
			holder.serverIcon.setImageResource(R.drawable.phone_service);
		}else if(current.getPrivateService().getName().endsWith("私人医师")){
			holder.serverIcon.setImageResource(R.drawable.privatedoctor_service);
		}
		holder.name.setText(current.getYProvider().getRealname());
		holder.server.setText(current.getPrivateService().getName());
		Calendar calNow = Calendar.getInstance();
		Calendar calBirth = Calendar.getInstance();
		calBirth.setTime(current.getYProvider().getYUser().getBirthday());
		// Sex 0 is 男, anything else 女.
		if(current.getYProvider().getYUser().getSex()==0){
			holder.info.setText("男"+"/"+DateUtils.age(calBirth, calNow)+"岁"+
									"/"+current.getYProvider().getYUser().getYCityByNativePlace().getName());
		}else{
			holder.info.setText("女"+"/"+DateUtils.age(calBirth, calNow)+"岁"+
									"/"+current.getYProvider().getYUser().getYCityByNativePlace().getName());
		}
		// The distance text is hidden but keeps its space until the application reports the city
		// ready.
		if (app.isCityReady())
		{
			holder.distance.setVisibility(View.VISIBLE);
			double distance = GeoUtils.haversineDistance(
					app.getLatitude(), app.getLongitude(),
					current.getYProvider().getYUser().getLongitude(), current.getYProvider().getYUser().getLatitude());
			// The distance is handled in metres: above 10000 shows >10km, below 100 shows <100m,
			// otherwise km with two decimals, e.g. 2345.6 becomes 2.35km.
			if (distance > 10000) {
				holder.distance.setText(">10km");
			} else if (distance < 100) {
				holder.distance.setText("<100m");
			} else {
				DecimalFormat df = new DecimalFormat("######0.00");
				String money = df.format(distance / 1000);
				// 保留两位小数
				holder.distance.setText(money + "km");
			}
		} else {
			holder.distance.setVisibility(View.INVISIBLE);
		}
		
		holder.hospital.setText(current.getYProvider().getFromTheplace());
		holder.content.setText(current.getYProvider().getYUser().getPersonalProfile());
		holder.price.setText(""+current.getPrivateService().getPrice());
		// Only the exact name 私人医师 picks the weekly layout; any other name hides the phone icon
		// and remaining count and shows the appointment time.
		if(current.getPrivateService().getName().equals("私人医师")){
			//医生
			holder.priceUnit.setText("元/周");
			holder.text1.setText("已购买");
			holder.text2.setText("周还剩");
			holder.text3.setVisibility(View.VISIBLE);
			holder.text4.setVisibility(View.GONE);
			holder.leaveNum.setVisibility(View.VISIBLE);
			holder.phoneIcon.setVisibility(View.VISIBLE);
			holder.orderTime.setVisibility(View.GONE);
			// 86400000 is milliseconds per day; integer division drops partial days and weeks,
			// e.g. 20 days gives weekCount 2, and remainDays goes below zero once expiry is a full
			// day past.
			dayDiff = (int) ((current.getRemainingDay().getTime()-current.getCreattime().getTime())/86400000);
			weekCount = dayDiff/7;
			remainDays = (int) ((current.getRemainingDay().getTime()-new Date().getTime())/86400000);
			// Both numbers are written for every row, so a recycled row keeps no stale text.
			holder.buyNum.setText(""+weekCount);
			holder.leaveNum.setText(""+remainDays);
		}else{
			//电话
			holder.priceUnit.setText("元/次");
			holder.text1.setText("已买");
			holder.text2.setText("次服务");
			holder.text3.setVisibility(View.GONE);
			holder.text4.setVisibility(View.VISIBLE);
			holder.phoneIcon.setVisibility(View.GONE);
			holder.leaveNum.setVisibility(View.GONE);
			holder.orderTime.setVisibility(View.VISIBLE);
			SimpleDateFormat dateformat1=new SimpleDateFormat("yyyy-MM-dd HH:mm");
			String time = dateformat1.format(current.getAppointmenttime());
			holder.orderTime.setText(time);
			holder.buyNum.setText("1");
		}
		holder.introduce.setText(current.getPrivateService().getIntroduce());
		// Position tags let the shared clickListener know which row was pressed.
		holder.afterSaleButton.setTag(Integer.valueOf(position));
		holder.afterSaleButton.setOnClickListener(clickListener);
		holder.phoneIcon.setOnClickListener(clickListener);
		holder.phoneIcon.setTag(Integer.valueOf(position));

		return convertView;
	}

	/**
	 * The builder is reused, so the message and both buttons are set again on each call; only 确定
	 * acts, passing the position to ConfirmApplyListener.
	 */
	void showApplyDialog(int position) {
		dialogBuilder.setMessage("是否要申请售后服务?");
		dialogBuilder.setNegativeButton("取消", null);
		dialogBuilder.setPositiveButton("确定", new ConfirmApplyListener(this, position));
		dialogBuilder.show();

	}

	/**
	 * Receives an order id, not a list index; the request runs on a new thread so the network call
	 * stays off the main thread.
	 */
	final void applyAfterSale(int position) {
		Thread thread = new Thread(new ApplyAfterSaleTask(this, position));
		thread.start();
	}
}
