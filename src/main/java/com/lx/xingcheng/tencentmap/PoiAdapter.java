/*
 * ListView adapter over the activity's POI list. It keeps the very list it was given, so when
 * PoiResponseListener refills that list and calls notifyDataSetChanged, the rows redraw. Each row
 * shows a title, an address and a distance. A recycled row gets its TextViews back from the
 * ViewHolder stored in its tag.
 */
package com.lx.xingcheng.tencentmap;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lx.xingcheng.R;

import java.util.List;

public class PoiAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List<PoiItem2> pois;

	@Override
	public Object getItem(int position) {
		return getPoi(position);
	}

	public PoiAdapter(Context context, List<PoiItem2> pois) {
		this.pois = pois;
		this.context = context;
		inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		return pois.size();
	}

	public PoiItem2 getPoi(int i) {
		return pois.get(i);
	}

	@Override
	public long getItemId(int position) {
		// PoiItem2 has no hashCode override, so ids come from object identity and change each time
		// the list is rebuilt with new objects.
		return pois.get(position).hashCode();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		ViewHolder holder;
		PoiItem2 poi = getPoi(position);
		String address = poi.getAddress();
		String title = poi.getTitle();
		String distance = poi.getDistance();
		// A new row is inflated and its three TextViews are looked up once. A recycled row gets
		// them back from its tag, which avoids repeating findViewById.
		if (convertView == null) {
			view = inflater.inflate(R.layout.item_details_address, null);
			holder = new ViewHolder(this);
			holder.titleView = (TextView) view.findViewById(R.id.text_title);
			holder.distanceView = (TextView) view.findViewById(R.id.text_juli);
			holder.addressView = (TextView) view.findViewById(R.id.text_address);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ViewHolder) view.getTag();
		}
		// Empty values clear the text, so a recycled row shows nothing left over from another
		// POI.
		if (!TextUtils.isEmpty(address)) {
			holder.addressView.setText(address);
		} else {
			holder.addressView.setText("");
		}
		if (!TextUtils.isEmpty(title))
			holder.titleView.setText(title);
		else
			holder.titleView.setText("");
		// An empty distance shows nothing; otherwise a metre suffix is added, so "120" shows as
		// "120m".
		if (!TextUtils.isEmpty(distance))
			holder.distanceView.setText(distance + "m");
		else
			holder.distanceView.setText("");
		return view;
	}

}
