/*
 * Builds each row of a list of purchased private-service orders (PrivateCustom items), filling the
 * provider's photo, status, profile line, distance from the app's stored location, price, and an
 * order summary. A row's views are looked up once into a PrivateOverViewHolder kept in the view's
 * tag and reused when Android recycles the row. The summary branches on the service name: a weekly
 * "私人医师" plan shows weeks bought and days left, and any other service shows its appointment time.
 * Each row's after-sale button carries its position as a tag, and one shared click listener reads
 * it back to open the comment screen.
 */
package com.lx.xingcheng.adapter;

import com.lx.xingcheng.http.HttpUtil;

import android.annotation.SuppressLint;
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

public class PrivateOverAdapter extends GenericListAdapter<PrivateCustom> {
	Context context;
	/**
	 * Written by the click listener and read back through items to find the tapped order.
	 */
	int position;
	/**
	 * Scratch values for the weekly branch, recomputed on every call, so they hold only the last
	 * row drawn.
	 */
	private int days;
	private int leftDays;
	private int weeks;// days  转换成weeks
	/**
	 * Shared with the click listener, which overwrites it with the tapped item; here it is the row
	 * currently being filled.
	 */
	PrivateCustom custom;
	private android.app.AlertDialog.Builder dialogBuilder;
	/**
	 * One listener instance serves every row; it tells rows apart by the position tag.
	 */
	private View.OnClickListener clickListener = new PrivateOverClickListener(this);
	/**
	 * A Handler built with no Looper argument binds to the thread that constructs the adapter.
	 */
	private Handler handler = new PrivateOverHandler(this);

	private MyApplication app;

	public PrivateOverAdapter(Context context) {
		super(context);
		this.context = context;
		// The image loader and the user's location both come from this application object.
		app = (MyApplication) context.getApplicationContext();
		dialogBuilder = new android.app.AlertDialog.Builder(context);
	}

	@SuppressLint({ "SimpleDateFormat", "InflateParams" })
	@Override
	public View getItemView(int position, View convertView, ViewGroup parent) {
		PrivateOverViewHolder holder;
		// A null convertView means no recycled row is available, so the layout is inflated and its
		// views looked up once.
		if (convertView == null) {
			// 第一次获取item布局文件
			convertView = inflater.inflate(R.layout.activity_privateover_item,
					null);
			holder = new PrivateOverViewHolder(this, convertView);
			convertView.setTag(holder);
		} else {
			holder = (PrivateOverViewHolder) convertView.getTag();
		}

		custom = items.get(position);

		// The default image shows until the network image loads, and in place of a stale picture
		// on a recycled row.
		holder.icon.setDefaultImageResId(R.drawable.ic_provider);
		holder.icon.setImageUrl(HttpUtil.SERVER + custom.getYProvider().getPicture(),
				app.getImageLoaderManager().imageLoader);

		if (custom.getYProvider().getIsonline() == 1) {
			holder.stateIcon.setImageResource(R.drawable.aservice_13);
			holder.state.setText("离开");
		} else {
			holder.stateIcon.setImageResource(R.drawable.aservice_14);
			holder.state.setText("在线");
		}

		// This test uses endsWith while the layout branch below uses equals, so a name that only
		// ends with "私人医师" gets the doctor icon but the one-time layout; a name matching neither
		// keeps the recycled row's icon.
		if (custom.getPrivateService().getName().endsWith("电话咨询")) {
			holder.serverIcon.setImageResource(R.drawable.phone_service);
		} else if (custom.getPrivateService().getName().endsWith("私人医师")) {
			holder.serverIcon.setImageResource(R.drawable.privatedoctor_service);
		}

		holder.name.setText(custom.getYProvider().getRealname());
		holder.server.setText(custom.getPrivateService().getName());

		Calendar cal = Calendar.getInstance();
		Calendar birthDay = Calendar.getInstance();
		birthDay.setTime(custom.getYProvider().getYUser().getBirthday());
		// Sex 0 gives the "男" prefix and any other value gives "女"; the rest of the line is the
		// age from birthday to now, then the native city.
		if (custom.getYProvider().getYUser().getSex() == 0) {
			holder.info.setText("男/"
					+ DateUtils.age(birthDay, cal)
					+ "岁/"
					+ custom.getYProvider().getYUser().getYCityByNativePlace()
							.getName());
		} else {
			holder.info.setText("女/"
					+ DateUtils.age(birthDay, cal)
					+ "岁/"
					+ custom.getYProvider().getYUser().getYCityByNativePlace()
							.getName());
		}

		// Without a ready location the distance view is hidden but keeps its space.
		if (app.isCityReady()) {
			holder.distance.setVisibility(View.VISIBLE);
			double distanceD = GeoUtils.haversineDistance(
					app.getLatitude(), app.getLongitude(), custom.getYProvider()
							.getYUser().getLongitude(), custom.getYProvider()
							.getYUser().getLatitude());
			// The result is treated as metres: over 10000 shows ">10km", under 100 shows "<100m",
			// else kilometres with two decimals, so 2345.6 gives "2.35km" and 150 gives "0.15km".
			if (distanceD > 10000) {
				holder.distance.setText(">10km");
			} else if (distanceD < 100) {
				holder.distance.setText("<100m");
			} else {
				DecimalFormat decimalFormat = new DecimalFormat("######0.00");
				String distanceKm = decimalFormat.format(distanceD / 1000);
				holder.distance.setText(distanceKm + "km");
			}
		} else {
			holder.distance.setVisibility(View.INVISIBLE);
		}

		holder.hospital.setText(custom.getYProvider().getFromTheplace());
		holder.content.setText(custom.getYProvider().getYUser()
				.getPersonalProfile());
		holder.price.setText(custom.getPrivateService().getPrice() + "");
		if (custom.getPrivateService().getName().equals("私人医师")) {
			holder.priceUnit.setText("元/周");
			holder.text1.setText("已购买");
			holder.text2.setText("周还剩");
			holder.text3.setVisibility(View.VISIBLE);
			holder.text4.setVisibility(View.GONE);
			holder.leaveNum.setVisibility(View.VISIBLE);
			holder.phoneIcon.setVisibility(View.VISIBLE);
			holder.orderTime.setVisibility(View.GONE);

			// Integer division by 86400000 ms per day drops partial days, so 20.9 days of plan
			// length give 20 days and 2 weeks.
			days = (int) ((custom.getRemainingDay().getTime()
					- custom.getCreattime().getTime()) / 86400000);// 间隔天数
			weeks = days / 7;// 间隔周数
			// Counts down from now, so it turns negative once the remaining-day date has passed.
			leftDays = (int) ((custom.getRemainingDay().getTime()
					- (new Date()).getTime()) / 86400000);// 距离过期的间隔天数
			// Both numbers are written for every row, so a recycled row keeps no stale text.
			holder.buyNum.setText(weeks + "");
			holder.leaveNum.setText(leftDays + "");
		} else {
			holder.priceUnit.setText("元/次");
			holder.text1.setText("已买");
			holder.text2.setText("次服务");
			holder.text3.setVisibility(View.GONE);
			holder.text4.setVisibility(View.VISIBLE);
			holder.phoneIcon.setVisibility(View.GONE);
			holder.leaveNum.setVisibility(View.GONE);
			holder.orderTime.setVisibility(View.VISIBLE);

			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			String startString = df.format(custom.getAppointmenttime());
			holder.orderTime.setText(startString);
			// A one-time service always counts as one purchase.
			holder.buyNum.setText("1");
		}
		holder.introduce.setText(custom.getPrivateService().getIntroduce());
		// The position tag is how the shared listener finds this row's order; it is reset each
		// time the view is reused.
		holder.afterSaleButton.setTag(position);
		holder.afterSaleButton.setOnClickListener(clickListener);
		return convertView;
	}

}
