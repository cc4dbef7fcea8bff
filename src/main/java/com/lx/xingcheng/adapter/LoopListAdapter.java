/*
 * Backs a list with one row per loop, showing a logo fetched from the server, the title, the
 * attention count and today's count. Rows are inflated once and then recycled: view lookups are
 * cached in a LoopItemViewHolder on the row's tag, and each getView call rebinds every field so
 * nothing from a row's earlier use survives. The constructor's list is kept as the backing list,
 * so its size drives getCount.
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
import com.lx.xingcheng.entity.YLoop;
import com.lx.xingcheng.view.MyRoundImageView;

import java.util.ArrayList;
import java.util.List;

public class LoopListAdapter extends BaseAdapter {

	private Context context;
	/**
	 * The initial empty list is replaced by the constructor argument.
	 */
	private List<YLoop> loops = new ArrayList<YLoop>();
	private MyApplication app;

	public LoopListAdapter(List<YLoop> loops, Context context) {
		this.loops = loops;
		this.context = context;
		// The application object must be MyApplication, or this cast throws; its image loader
		// fetches the logos.
		app = (MyApplication) context.getApplicationContext();
	}

	public int getCount() {
		return loops.size();
	}

	public Object getItem(int position) {
		return loops.get(position);
	}

	public long getItemId(int position) {
		// Ids are simply row positions, not anything taken from the loop.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LoopItemViewHolder holder = null;

		if (convertView == null) {
			// Inflated with a null parent, so the row root's layout params from XML are not
			// applied.
			convertView = LayoutInflater.from(context).inflate(R.layout.ring_list_item, null);
			holder = new LoopItemViewHolder();
			holder.imageView = (MyRoundImageView) convertView.findViewById(R.id.ringItem_img);
			holder.titleView = (TextView) convertView.findViewById(R.id.ringItem_title);
			holder.attentionView = (TextView) convertView.findViewById(R.id.ringItem_atentionNum);
			holder.topicView = (TextView) convertView.findViewById(R.id.ringItem_topicNum);
			holder.dividerView = convertView.findViewById(R.id.ringItem_diveder);
			convertView.setTag(holder);
		} else {
			holder = (LoopItemViewHolder) convertView.getTag();
		}
		// The last row hides its divider and every other row shows it again; both branches are
		// needed because a recycled row may have been the last one before. With 3 loops, only
		// position 2 hides it.
		if (position == loops.size() - 1) {
			holder.dividerView.setVisibility(View.GONE);
		} else {
			holder.dividerView.setVisibility(View.VISIBLE);
		}
		YLoop ringItem = loops.get(position);
		// The placeholder is set before the image URL, which is the server prefix joined with the
		// loop's logo path.
		holder.imageView.setDefaultImageResId(R.drawable.quanzi_moren);
		holder.imageView.setImageUrl(
				HttpUtil.SERVER + ringItem.getLogo(),
				app.getImageLoaderManager().imageLoader);

		holder.titleView.setText(ringItem.getTitlename());
		// Counts go through String.valueOf to become text, because an int passed straight to
		// setText would be read as a resource id.
		holder.attentionView.setText(String.valueOf(ringItem.getAttentions()));
		holder.topicView.setText(String.valueOf(ringItem.getTodaynum()));
		return convertView;
	}
}
