/*
 * Shows plates as a single-choice list: each row carries a name and a marker, and the row whose
 * position equals the stored selected position is highlighted. Callers set the selection by
 * position, mapping a plate id to a position first with findPositionByPlateId if needed. The
 * highlight appears when getView next binds the rows.
 */
package com.lx.xingcheng.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lx.xingcheng.R;
import com.lx.xingcheng.entity.YPlate;

import java.util.ArrayList;
import java.util.List;

public class PlateListAdapter extends BaseAdapter {
	private Activity activity;
	private List<YPlate> plates = new ArrayList<YPlate>();
	/**
	 * Starts at 0, so the first row is highlighted until setSelectedPosition is called.
	 */
	private int selectedPosition;

	public PlateListAdapter(Activity act, List<YPlate> plates) {
		this.activity = act;
		this.plates = plates;
	}

	/**
	 * Scans every plate and keeps the last match; an id that matches nothing yields 0, the same as
	 * a match on the first row. With ids [5, 7, 7], 7 gives 2 and 9 gives 0.
	 */
	public int findPositionByPlateId(int plateId) {
		int position = 0;
		for (int i = 0; i < plates.size(); i++) {
			if (plates.get(i).getPlateId() == plateId) {
				position = i;
			}
		}
		return position;
	}

	public int getCount() {
		return plates.size();
	}

	public Object getItem(int position) {
		return plates.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Only stores the position; rows show the change once the list rebinds them.
	 */
	public void setSelectedPosition(int pos) {
		selectedPosition = pos;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PlateItemViewHolder holder = null;
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.ring_categroy_list_item, null);
			holder = new PlateItemViewHolder();
			holder.nameView = (TextView) convertView.findViewById(R.id.ring_categroy_item_name);
			holder.chooseMarker = convertView.findViewById(R.id.ring_categroy_item_choose);
			convertView.setTag(holder);
		} else {
			holder = (PlateItemViewHolder) convertView.getTag();
		}
		holder.nameView.setText(String.valueOf(plates.get(position).getName()));

		// Both branches set the marker and the background, so a recycled row that was selected is
		// cleared; INVISIBLE keeps the marker's space in the layout.
		if (position == selectedPosition) {
			holder.chooseMarker.setVisibility(View.VISIBLE);
			holder.nameView.setBackgroundResource(R.color.cWhite);
		} else {
			holder.chooseMarker.setVisibility(View.INVISIBLE);
			holder.nameView.setBackgroundResource(android.R.color.transparent);
		}
		return convertView;
	}
}
