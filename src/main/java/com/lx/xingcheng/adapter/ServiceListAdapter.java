/*
 * Renders services with a picture, name, distance from the user, introduction, current price and
 * struck-through original price. Rows are recycled through a ServiceItemHolder stored as the view
 * tag. Distance appears only once the application reports the city ready. It is computed with
 * GeoUtils.haversineDistance from the app's coordinates to those of the provider's user, then
 * bucketed into a text label.
 */
package com.lx.xingcheng.adapter;

import com.lx.xingcheng.http.HttpUtil;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.lx.xingcheng.R;
import com.lx.xingcheng.application.MyApplication;
import com.lx.xingcheng.entity.YServices;
import com.lx.xingcheng.entity.YUser;
import com.lx.xingcheng.utils.GeoUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ServiceListAdapter extends BaseAdapter {
	/**
	 * Replaced by the constructor argument and held by reference, so the caller's later changes
	 * appear after notifyDataSetChanged.
	 */
	private List<YServices> services = new ArrayList<YServices>();
	private Context context;
	private MyApplication app;

	public ServiceListAdapter(List<YServices> services, Context context) {
		this.services = services;
		this.context = context;
		this.app = (MyApplication) context.getApplicationContext();
	}

	@Override
	public int getCount() {
		return services.size();
	}

	@Override
	public Object getItem(int position) {
		return services.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ServiceItemHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(this.context).inflate(
					R.layout.service_list_item, null);
			holder = new ServiceItemHolder();
			holder.picture = (NetworkImageView) convertView
					.findViewById(R.id.ser_img);
			holder.title = (TextView) convertView
					.findViewById(R.id.ser_title);
			holder.distance = (TextView) convertView
					.findViewById(R.id.ser_dis);
			holder.info = (TextView) convertView
					.findViewById(R.id.ser_info);
			holder.price = (TextView) convertView
					.findViewById(R.id.ser_price);
			holder.originalPrice = (TextView) convertView
					.findViewById(R.id.ser_price_original);
			convertView.setTag(holder);
		} else {
			holder = (ServiceItemHolder) convertView.getTag();
		}

		final YServices service = services.get(position);
		
		holder.picture.setDefaultImageResId(R.drawable.ic_service);
		holder.picture.setImageUrl(HttpUtil.SERVER + service.getPicture(), app.getImageLoaderManager().imageLoader);
		
		holder.title.setText(service.getName()+"");
		// 计算经纬度并显示距离
		if (app.isCityReady()) {
			holder.distance.setVisibility(View.VISIBLE);
			// Every service must carry a provider with a user here, or reading the coordinates
			// fails.
			YUser provider = service.getYProvider().getYUser();

			double distance = GeoUtils.haversineDistance(app.getLatitude(),
					app.getLongitude(), provider.getLongitude(),
					provider.getLatitude());
			// The value is treated as metres. Above 10000 shows ">10km" and below 100 shows
			// "<100m". Otherwise it is divided by 1000 and formatted with exactly two decimals, so
			// 250 gives "0.25km", 1500 gives "1.50km" and exactly 10000 gives "10.00km".
			if (distance > 10000) {
				holder.distance.setText(">10km");
			} else if (distance < 100) {
				holder.distance.setText("<100m");
			} else {
				DecimalFormat df = new DecimalFormat("######0.00");
				String d = df.format(distance / 1000);
				holder.distance.setText(d + "km");
			}
		} else {
			// INVISIBLE rather than GONE keeps the row layout the same size whether or not a
			// distance is shown.
			holder.distance.setVisibility(View.INVISIBLE);
		}
		
		holder.info.setText(service.getIntroduce()+"");
		holder.price.setText("￥"+service.getPresentprice());
		holder.originalPrice.setText("￥"+service.getOriginalprice());
		// 给原价添加删除线
		holder.originalPrice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG
				| Paint.STRIKE_THRU_TEXT_FLAG);
		
		return convertView;
	}
}
