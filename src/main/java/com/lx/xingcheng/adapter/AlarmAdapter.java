/*
 * Binds a list of Reminder objects to alarm_listview_item rows, each showing the time, the creator
 * in 【】 brackets and the message, with a clock image and a toggle set from the repeat value.
 * Inflated rows keep a ToggleItemHolder in their tag, so recycled rows skip the view lookups.
 * Every bind gives the toggle a new AlarmCheckListener and the row a new AlarmEditClickListener,
 * both built from this adapter and the reminder's id.
 */
package com.lx.xingcheng.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.lx.xingcheng.R;
import com.lx.xingcheng.entity.Reminder;

import java.util.ArrayList;

public class AlarmAdapter extends BaseAdapter {
	
	private ArrayList<Reminder> items;
	Context context;
	
	/**
	 * A null list becomes an empty one, so getCount returns 0 rather than failing; any other list
	 * is kept by reference, not copied.
	 */
	public AlarmAdapter(Context context,ArrayList<Reminder> items) {
		this.items = items;
		if(items == null){
			this.items = new ArrayList<Reminder>();
		}
		this.context = context;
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
		// Ids are just positions, so they shift when reminders are added or removed; the listeners
		// get the reminder's own id from getId.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ToggleItemHolder holder = null;
		View view = null;
		if(convertView == null) {
			view = LayoutInflater.from(context).inflate(R.layout.alarm_listview_item, null);
			holder = new ToggleItemHolder();
			holder.icon = (ImageView)view.findViewById(R.id.alarm_item_icon);
			holder.nameText = (TextView)view.findViewById(R.id.alarm_time);
			// nameText holds the alarm_time view and distanceText the alarm_name view; the binding
			// below fills them with the time and the creator.
			holder.distanceText = (TextView)view.findViewById(R.id.alarm_name);
			holder.infoText = (TextView)view.findViewById(R.id.alarm_msg);
			holder.toggleButton = (ToggleButton)view.findViewById(R.id.alarm_toggle);
			view.setTag(holder);
		} else{
			view =  convertView;
			holder = (ToggleItemHolder) view.getTag();
		}
		
		Reminder reminder = items.get(position);
		holder.nameText.setText(reminder.getTime());
		holder.distanceText.setText("【"+reminder.getCreator()+"】");
		holder.infoText.setText(reminder.getMessage());
		
		// Repeat "1" shows the on clock and checks the toggle, "2" the off clock and unchecks it.
		// Any other value leaves a recycled row's earlier state. getRepeat must not return null.
		// A recycled row's listener still holds the previous row's id, so it is dropped first.
		holder.toggleButton.setOnCheckedChangeListener(null);
		if(reminder.getRepeat().equals("1")){
			holder.icon.setImageResource(R.drawable.clock_on);
			holder.toggleButton.setChecked(true);
		}else if(reminder.getRepeat().equals("2")){
			holder.toggleButton.setChecked(false);
			holder.icon.setImageResource(R.drawable.clock_off);
		}
		final int id = reminder.getId();
		final ImageView icon1 = holder.icon;
		// The icon captured here is this row's own, so each listener works on the image beside its
		// toggle even after the view is recycled.
		holder.toggleButton.setOnCheckedChangeListener(new AlarmCheckListener(this, id, icon1));
		
		view.setOnClickListener(new AlarmEditClickListener(this, id));
		return view;
	}
}
