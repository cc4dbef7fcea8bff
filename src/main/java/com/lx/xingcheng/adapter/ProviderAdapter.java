/*
 * Binds a list of YProvider records to rows built from R.layout.item. Each row shows the
 * provider's name, address, online state, call icon, avatar, a sex/age/native-place line,
 * profession and distance from the app's stored position. Row widgets are looked up once per
 * inflated view and kept in a ProviderViewHolder2 stored as the view's tag, so recycled rows skip
 * the lookups. The MyApplication taken from the context supplies the image loader, the current
 * coordinates and whether the city is ready. With the no-argument constructor, setContext must run
 * before getView, or context and app stay null.
 */
package com.lx.xingcheng.adapter;

import com.lx.xingcheng.http.HttpUtil;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lx.xingcheng.R;
import com.lx.xingcheng.application.MyApplication;
import com.lx.xingcheng.entity.PrivateCustom;
import com.lx.xingcheng.entity.YCity;
import com.lx.xingcheng.entity.YProvider;
import com.lx.xingcheng.utils.DateUtils;
import com.lx.xingcheng.utils.GeoUtils;
import com.lx.xingcheng.view.MyRoundImageView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ProviderAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Starts empty, so getCount returns 0 until a list is given; the constructor keeps the
	 * caller's list reference, not a copy.
	 */
	private List<YProvider> providers = new ArrayList<YProvider>();
	private List<PrivateCustom> customs = new ArrayList<PrivateCustom>();
	private MyApplication app;
	
	public ProviderAdapter() {
		
	}
	public ProviderAdapter(List<YProvider> providers, Context context) {
		super();
		this.providers = providers;
		this.context = context;
		// The application context must be a MyApplication, or this cast throws ClassCastException.
		app = (MyApplication)context.getApplicationContext();
	}
	
	public void setCustoms(List<PrivateCustom> customs) {
		this.customs = customs;
	}

	public void setContext(Context context) {
		this.context = context;
		app = (MyApplication)context.getApplicationContext();
	}

	@Override
	public int getCount() {
		return providers.size();
	}

	@Override
	public Object getItem(int position) {
		return providers.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		final YProvider temp = providers.get(position);
		ProviderViewHolder2 holder = null;
		// Only a fresh view is inflated and searched; a recycled view brings back its holder
		// through the tag set below.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item, null);
			holder = new ProviderViewHolder2(this);
			holder.icon = (MyRoundImageView) convertView
					.findViewById(R.id.icon);
			holder.onlineIcon = (ImageView) convertView
					.findViewById(R.id.icon_isOnline);
			holder.phoneIcon = (ImageView) convertView
					.findViewById(R.id.icon_isphone);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.subtitle = (TextView) convertView
					.findViewById(R.id.title_2);
			holder.distance = (TextView) convertView
					.findViewById(R.id.t_distance);
			holder.introduce = (TextView) convertView
					.findViewById(R.id.introduce);
			holder.status = (TextView) convertView.findViewById(R.id.status);
			holder.flag = (TextView) convertView.findViewById(R.id.flag);
			holder.titleP = (TextView) convertView.findViewById(R.id.title_p);
			convertView.setTag(holder);
		} else {
			holder = (ProviderViewHolder2) convertView.getTag();
		}

		// For a null entry nothing is rebound, so a recycled row keeps whatever the previous
		// provider put in it.
		if (temp != null) {

			holder.title.setText(temp.getRealname() + "");
			holder.introduce.setText(temp.getIntroduce() + "");
			holder.subtitle.setText(temp.getInputAddress());
			// 0 means online ("在线"); any other value is shown as away ("离开").
			if (temp.getIsonline() == 0) {
				holder.status.setText("在线");
				holder.onlineIcon
						.setImageResource(R.drawable.online_17);
			} else {
				holder.status.setText("离开");
				holder.onlineIcon
						.setImageResource(R.drawable.clock_iocn);
			}

			// When the value is 0 the call icon is GONE, so it takes no space in the row.
			if (temp.getFreeCall() == 0) {
				holder.phoneIcon
						.setImageResource(R.drawable.provider_phone0);
				holder.phoneIcon.setVisibility(View.GONE);
			} else {
				holder.phoneIcon
						.setImageResource(R.drawable.provider_phone1);
				holder.phoneIcon.setVisibility(View.VISIBLE);
			}

			holder.icon.setDefaultImageResId(R.drawable.ic_provider);
			holder.icon.setImageUrl(HttpUtil.SERVER
					+ temp.getPicture(), app.getImageLoaderManager().imageLoader);

			// Sex 0 gives "男", and every other value gives "女".
			String sex = "";
			if (temp.getYUser().getSex() == 0) {
				sex = "男";
			} else {
				sex = "女";
			}

			Calendar now = Calendar.getInstance();
			// 获取生日日期
			Calendar namedDate = Calendar.getInstance();
			// The user's birthday must be non-null here, and the age is counted up to the current
			// time.
			namedDate.setTime(temp.getYUser().getBirthday());
			String age = DateUtils.age(namedDate, now)
					+ "";

			YCity city = temp.getYUser().getYCityByNativePlace();
			if (city != null) {
				String loc = city.getName() + "";
				holder.flag.setText(sex + "/" + age + "岁/" + loc);
			} else {
				holder.flag.setText(sex + "/" + age + "岁");
			}

			holder.titleP.setText(temp.getProfessionalName() + "");

			// Until the app reports the city ready, the distance is INVISIBLE and still keeps its
			// space in the layout.
			if (app.isCityReady()) {
				holder.distance.setVisibility(View.VISIBLE);
				double distance = GeoUtils.haversineDistance(
						app.getLatitude(), app.getLongitude(), temp
								.getYUser().getLongitude(), temp.getYUser()
								.getLatitude());

				// The distance is treated as metres: above 50000 shows ">50km", below 100 shows
				// "<100m", and anything else shows km to two decimals, for example 2500 gives
				// "2.50km".
				if (distance > 50 * 1000) {
					holder.distance.setText(">50km");
				} else if (distance < 100) {
					holder.distance.setText("<100m");
				} else {
					DecimalFormat myformat = new DecimalFormat("######0.00");
					String s = myformat.format(distance / 1000);

					holder.distance.setText(s + "km");
				}
			}else{
				holder.distance.setVisibility(View.INVISIBLE);
			}
			// This drawable replaces the one set earlier in getView, so an away provider ends up
			// showing clock_gray.
			if (temp.getIsonline() == 0) {
				holder.onlineIcon.setImageDrawable(context
						.getResources().getDrawable(R.drawable.online_17));
			} else {
				holder.onlineIcon
						.setImageDrawable(context.getResources().getDrawable(
								R.drawable.clock_gray));
			}
		}
		return convertView;
	}	
}
