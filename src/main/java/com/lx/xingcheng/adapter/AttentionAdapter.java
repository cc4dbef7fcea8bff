/*
 * Binds a list of YUser objects to list rows, showing avatar, nickname, a "sex/age/city" line, the
 * referee value and the distance from the app's own position. getView inflates
 * attention_user_list_item only when no recycled view is passed in, keeps the child views in an
 * AttentionViewHolder set as the view's tag, then refills every field from users.get(position).
 * The current coordinates and the isCityReady flag come from the MyApplication reached through the
 * constructor's context.
 */
package com.lx.xingcheng.adapter;

import com.lx.xingcheng.http.HttpUtil;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lx.xingcheng.R;
import com.lx.xingcheng.application.MyApplication;
import com.lx.xingcheng.entity.YCity;
import com.lx.xingcheng.entity.YUser;
import com.lx.xingcheng.utils.DateUtils;
import com.lx.xingcheng.utils.GeoUtils;
import com.lx.xingcheng.view.MyRoundImageView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AttentionAdapter extends BaseAdapter {
	private Context context;
	/**
	 * The initial empty list is replaced by the caller's list in the constructor; the adapter
	 * holds that same reference, so changes to it need notifyDataSetChanged to reach the list.
	 */
	private List<YUser> users = new ArrayList<YUser>();
	private MyApplication application;

	public AttentionAdapter(List<YUser> users, Context context) {
		this.users = users;
		this.context = context;
		// The cast requires the app's Application class to be MyApplication; otherwise
		// construction throws ClassCastException.
		application = (MyApplication) this.context.getApplicationContext();
	}

	@Override
	public int getCount() {
		return users.size();
	}

	@Override
	public Object getItem(int position) {
		return users.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AttentionViewHolder holder = null;
		View view = convertView;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(
					R.layout.attention_user_list_item, null);
			holder = new AttentionViewHolder();
			holder.icon = (MyRoundImageView) view.findViewById(R.id.user_icon);
			holder.nick = (TextView) view.findViewById(R.id.user_nick);
			holder.info = (TextView) view.findViewById(R.id.user_info);
			holder.distance = (TextView) view.findViewById(R.id.user_distance);
			holder.referees = (TextView) view.findViewById(R.id.user_refrence);
			holder.delete = (TextView) view.findViewById(R.id.user_delete);
			view.setTag(holder);
		} else {
			holder = (AttentionViewHolder) view.getTag();
		}
		YUser attentionUser = users.get(position);
		if (attentionUser != null) {
			// 1.显示用户头像
			holder.icon.setDefaultImageResId(R.drawable.user_icon_moren);
			holder.icon.setImageUrl(HttpUtil.SERVER
					+ attentionUser.getImage(), application.getImageLoaderManager().imageLoader);
			// 2.显示用户昵称
			holder.nick.setText(attentionUser.getNickname());
			// 3.显示用户相关信息（性别、年龄、地址）
			YCity yCity = attentionUser.getYCityByNativePlace();
			String sex;
			String age;

			// Sex 0 is shown as male; every other value, unknown codes included, as female.
			if (attentionUser.getSex() == 0) {
				sex = "男";
			} else {
				sex = "女";
			}
			Calendar nowCalendar = Calendar.getInstance();
			Calendar birthdayCalendar = Calendar.getInstance();
			// The birthday must be set: Calendar.setTime throws NullPointerException on a null
			// Date.
			birthdayCalendar.setTime(attentionUser.getBirthday());
			age = DateUtils.age(birthdayCalendar, nowCalendar) + "";
			// 如果地址存在
			if (yCity != null) {
				String address;
				// Concatenating with "" turns a null city name into the text "null".
				address = yCity.getName() + "";
				holder.info.setText(sex + "/" + age + "/" + address);
			} else {
				holder.info.setText(sex + "/" + age);
			}
			// 4.显示用户推荐数量
			holder.referees.setText(attentionUser.getReferees());
			// 5.显示距离
			if (application.isCityReady()) {
				holder.distance.setVisibility(View.VISIBLE);

				// 自己的位置与该用户的距离
				double distance = GeoUtils.haversineDistance(
						application.getLongitude(), application.getLatitude(),
						attentionUser.getLongitude(),
						attentionUser.getLatitude());
				// Distance is in metres: above 10000 shows ">10km", below 100 shows "<100m", and
				// 100 to 10000 inclusive shows kilometres with two decimals, e.g. 2345.678 m
				// becomes "2.35km".
				if(distance>10000){
					holder.distance.setText(">10km");
				}else if(distance<100){
					holder.distance.setText("<100m");
				}else{
					DecimalFormat df2  = new DecimalFormat("######0.00");

					holder.distance.setText(df2.format(distance/1000)+"km");
				}
			} else {
				// INVISIBLE keeps the label's space in the row when the location is not ready.
				holder.distance.setVisibility(View.INVISIBLE);
			}
		}
		return view;
	}
}
