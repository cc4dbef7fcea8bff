/*
 * Binds followed users to attention_user_list_item rows: avatar, nickname, a sex/age/native-place
 * line and the referees text. Once the app reports its city ready, each row also shows a rounded
 * distance from the app's position. Each row's delete view gets a RemoveUserListener, which
 * removes the user from users and then calls listener.onUserRemoved. Both fields are
 * package-private for that reason.
 */
package com.lx.xingcheng.adapter;

import com.lx.xingcheng.http.HttpUtil;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lx.xingcheng.R;
import com.lx.xingcheng.activity.user.UserAttentionCallback;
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

/**
 * @filename UserListAdapter.java
 * @description 此类用于关注好友条目的布局及内容
 */
public class UserListAdapter extends BaseAdapter {
	UserAttentionCallback listener;
	private Context context;
	private MyApplication app;
	/**
	 * The constructor replaces this empty list with the caller's own list, so removals made by
	 * RemoveUserListener change the caller's list as well.
	 */
	List<YUser> users = new ArrayList<YUser>();

	public UserListAdapter(List<YUser> users, Context context,
			UserAttentionCallback listener) {
		this.users = users;
		this.context = context;
		this.listener = listener;
		app = (MyApplication) context.getApplicationContext();
	}

	@Override
	public int getCount() {
		return users.size();
	}

	@Override
	public Object getItem(int index) {
		return users.get(index);
	}

	@Override
	public long getItemId(int index) {
		return index;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int index, View convertView, ViewGroup parent) {
		UserViewHolder holder = null;

		if (convertView == null) {
			convertView = LayoutInflater.from(this.context).inflate(
					R.layout.attention_user_list_item, null);
			holder = new UserViewHolder();

			holder.icon = (MyRoundImageView) convertView
					.findViewById(R.id.user_icon);
			holder.nick = (TextView) convertView.findViewById(R.id.user_nick);
			holder.info = (TextView) convertView.findViewById(R.id.user_info);
			holder.distance = (TextView) convertView
					.findViewById(R.id.user_distance);
			holder.referees = (TextView) convertView
					.findViewById(R.id.user_refrence);
			holder.deleteButton = (TextView) convertView
					.findViewById(R.id.user_delete);

			convertView.setTag(holder);
		} else {
			holder = (UserViewHolder) convertView.getTag();
		}

		YUser user = users.get(index);
		// A null entry leaves the recycled row's old content in place; only the delete listener is
		// updated.
		if (user != null) {
			holder.icon.setDefaultImageResId(R.drawable.user_icon_moren);
			holder.icon.setImageUrl(HttpUtil.SERVER + user.getImage(),
					app.getImageLoaderManager().imageLoader);
			holder.nick.setText(user.getNickname());

			YCity city = user.getYCityByNativePlace();
			String userSex = "";
			// Sex 0 shows 男 and any other value shows 女.
			if (user.getSex() == 0)
				userSex = "男";
			else
				userSex = "女";
			// A null birthday would throw here.
			Calendar cal = Calendar.getInstance();
			Calendar birth = Calendar.getInstance();
			birth.setTime(user.getBirthday());
			String userAge = DateUtils.age(birth, cal)
					+ "";
			// With a city the line reads like 男/30/ plus the city name; without one it ends at the
			// age.
			if (city != null) {
				String native_place = city.getName() + "";
				holder.info.setText(userSex + "/" + userAge + "/"
						+ native_place);
			} else {
				holder.info.setText(userSex + "/" + userAge);
			}

			holder.referees.setText(user.getReferees());

			// Distance is shown only when the application reports its city ready; otherwise the
			// view is INVISIBLE and keeps its space in the layout.
			if (app.isCityReady()) {
				holder.distance.setVisibility(View.VISIBLE);

				double distance = GeoUtils.haversineDistance(app.getLatitude(),
						app.getLongitude(), user.getLongitude(),
						user.getLatitude());

				// The distance is treated as metres. Above 10000 gives >10km and below 100 gives
				// <100m. Anything between, including exactly 100 or 10000, is shown in km with two
				// decimals; for example 2345.6 becomes 2.35km.
				if (distance > 10000) {
					holder.distance.setText(">10km");
				} else if (distance < 100) {
					holder.distance.setText("<100m");
				} else {
					DecimalFormat df = new DecimalFormat("######0.00");
					String disStr = df.format(distance / 1000);
					holder.distance.setText(disStr + "km");
				}
			} else {
				holder.distance.setVisibility(View.INVISIBLE);
			}
		}

		// A new listener per bind keeps the captured index in step with a recycled row's current
		// position.
		holder.deleteButton.setOnClickListener(new RemoveUserListener(this, index));

		return convertView;
	}

}
