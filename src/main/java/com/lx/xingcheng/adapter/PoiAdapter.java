/*
 * Shows Tencent map search results as item_location_address rows holding each PoiItem's name and
 * address. Rows reuse a PoiViewHolder kept in the view tag.
 */
package com.lx.xingcheng.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lx.xingcheng.R;
import com.tencent.tencentmap.mapsdk.search.PoiItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Poi搜索结果Adapter
 * 
 */
public class PoiAdapter extends BaseAdapter {
	private List<PoiItem> items = new ArrayList<PoiItem>();
	private LayoutInflater inflater;

	/**
	 * Leaves the inflater null and the list empty; such an instance reports no rows, so its
	 * getView is never asked for one.
	 */
	public PoiAdapter() {
	}

	/**
	 * The list is kept by reference and must not be null.
	 */
	public PoiAdapter(Context context,List<PoiItem> items) {
		this.items = items;
		inflater = (LayoutInflater) context
		   			.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		PoiViewHolder holder = null;
		View view = null;
		if(v == null) {
			view = inflater.inflate(R.layout.item_location_address, null);
			holder = new PoiViewHolder();
			holder.nameText = (TextView)view.findViewById(R.id.mapsoso_address_name);
			holder.addressText = (TextView)view.findViewById(R.id.mapsoso_address_text);
			view.setTag(holder);
		} else{
			view =  v;
			holder = (PoiViewHolder) view.getTag();
		}
		
		PoiItem item = items.get(position);
		// name and address are read as public fields of PoiItem.
		holder.nameText.setText(item.name);
		holder.addressText.setText(item.address);
		
		return view;
	}


	
}
