/*
 * Feeds a list with three kinds of rows: position 0 is a block of pinned topics, position 1 a
 * section caption, and each later position one nearby user. The count is the user count plus these
 * two fixed rows, so a user's index is its position minus 2. The two fixed rows are inflated fresh
 * on every getView call, while user rows are recycled through a SameFriendViewHolder on the view
 * tag. Each user row shows avatar, nickname and profile text, plus a distance bucketed into text
 * when the application reports a city as ready.
 */
package com.lx.xingcheng.adapter;

import com.lx.xingcheng.http.HttpUtil;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lx.xingcheng.R;
import com.lx.xingcheng.application.MyApplication;
import com.lx.xingcheng.entity.YTopic;
import com.lx.xingcheng.entity.YUser;
import com.lx.xingcheng.utils.GeoUtils;
import com.lx.xingcheng.view.MyRoundImageView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class TopicUserListAdapter extends BaseAdapter {
	/**
	 * Left package-private so TopicClickListener can build and start intents with it.
	 */
	Context context;
	private List<YUser> users;
	private List<YTopic> topics = new ArrayList<YTopic>();
	private MyApplication app;

	public TopicUserListAdapter(Context context, List<YUser> users, List<YTopic> topics) {
		this.context = context;
		this.users = users;
		this.topics = topics;
		app = (MyApplication) context.getApplicationContext();
	}

	public int getCount() {
		// Two fixed rows come before the users; 3 users give 5 rows, and an empty user list still
		// gives 2.
		return users.size() + 2;
	}

	public Object getItem(int position) {
		// The fixed rows have no backing item, so they return null.
		if (position > 1) {
			return users.get(position - 2);
		} else {
			return null;
		}
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// Matches the three types from getItemViewType, so the list passes a recycled view only to
		// a row of the same type.
		return 3;
	}

	@Override
	public int getItemViewType(int position) {
		// 0 for the pinned block, 1 for the caption, 2 for users; because of this, a convertView
		// reaching the user branch always came from a user row.
		int type = 0;
		if (position == 0) {
			type = 0;
		} else if (position == 1) {
			type = 1;
		} else {
			type = 2;
		}
		return type;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		/**
		 * 手动组装每个条目，由getItemViewType方法判断该显示那种类型的条目
		 * 
		 */
		int type = getItemViewType(position);

		if (position == 0 && type == 0) {// 如果是集合的第一个元素，并且是置顶信息，那么就返回置顶模块
			LinearLayout top_item_layout = (LinearLayout) LayoutInflater.from(context)
					.inflate(R.layout.linearlayout_top_item, null);

			LinearLayout top_content = (LinearLayout) top_item_layout.findViewById(R.id.top_content);
			// Visibility is only ever set to visible here; with no pinned topics, the layout keeps
			// the visibility from its XML.
			if (topics.size() > 0) {
				top_item_layout.setVisibility(View.VISIBLE);
			}
			// One child row per pinned topic, added full width, each with a click listener bound
			// to that topic.
			for (final YTopic topic : topics) {
				LinearLayout topic_top_child_item_view = (LinearLayout) LayoutInflater.from(context)
						.inflate(R.layout.item_topic_top, null);
				TextView top_item_title = (TextView) topic_top_child_item_view.findViewById(R.id.top_item_title);
				top_item_title.setText(topic.getTitle());
				top_content.addView(topic_top_child_item_view, new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
				topic_top_child_item_view.setOnClickListener(new TopicClickListener(this, topic));
			}
			return top_item_layout;
		} else if (position == 1 && type == 1) {// 如果是集合的第二个元素，并且是分隔条信息，那么就返回分隔条模块
			LinearLayout linearlayout_bottom_item = (LinearLayout) LayoutInflater.from(context)
					.inflate(R.layout.linearlayout_bottom_item, null);
			TextView bottom_list_title_tip = (TextView) linearlayout_bottom_item
					.findViewById(R.id.bottom_list_title_tip);
			// Sets the caption text of the section row above the users.
			bottom_list_title_tip.setText("附近的趣友");
			return linearlayout_bottom_item;
		} else {// 剩余的集合的元素都是以用户信息的形式显示的
			// Only user rows reuse convertView; a recycled one already carries a
			// SameFriendViewHolder, so only new views need the lookups.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.item_samefriend, null);

				SameFriendViewHolder holder = new SameFriendViewHolder();
				holder.iconView = (MyRoundImageView) convertView.findViewById(R.id.samefriend_icon);
				holder.nickView = (TextView) convertView.findViewById(R.id.samefriend_nick);
				holder.distanceView = (TextView) convertView.findViewById(R.id.samefriend_dis);
				holder.referenceView = (TextView) convertView.findViewById(R.id.samefriend_refrence);
				convertView.setTag(holder);
			}
			SameFriendViewHolder holder = (SameFriendViewHolder) convertView.getTag();

			// Shifts past the two fixed rows: position 2 maps to users[0].
			YUser updateItem = users.get(position - 2);
			holder.iconView.setDefaultImageResId(R.drawable.user_icon_moren);
			holder.iconView.setImageUrl(
					HttpUtil.SERVER + updateItem.getImage(),
					app.getImageLoaderManager().imageLoader);
			holder.nickView.setText(updateItem.getNickname());
			holder.referenceView.setText(updateItem.getPersonalProfile());

			// Both branches set visibility, so a recycled row never keeps the state from its
			// earlier user.
			if (app.isCityReady()) {
				holder.distanceView.setVisibility(View.VISIBLE);
				// The thresholds below treat the result as metres.
				double distance = GeoUtils.haversineDistance(app.getLatitude(), app.getLongitude(),
						updateItem.getLongitude(), updateItem.getLatitude());
				// Above 10000 shows ">10km" and below 100 shows "<100m"; exactly 100 or 10000 fall
				// into the formatted branch.
				if (distance > 10000) {
					holder.distanceView.setText(">10km");
				} else if (distance < 100) {
					holder.distanceView.setText("<100m");
				} else {
					// At least one integer digit and exactly two decimals: 2345.678 m becomes
					// 2.345678, shown as "2.35km", and 150 m shows as "0.15km".
					DecimalFormat df = new DecimalFormat("######0.00");
					String disString = df.format(distance / 1000);
					holder.distanceView.setText(disString + "km");
				}
			} else {
				holder.distanceView.setVisibility(View.INVISIBLE);
			}
			return convertView;
		}
	}
}
