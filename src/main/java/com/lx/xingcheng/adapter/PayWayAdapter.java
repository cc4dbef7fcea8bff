/*
 * Shows CodeItem entries as payment-method rows. The item's code is used as the icon's drawable
 * id, name and label fill the title and description, and value is the check mark's drawable id. A
 * tap on the check mark goes to a PayWayClickListener, which draws it checked and reports the
 * position to the listener set through setOnItemCheckListener.
 */
package com.lx.xingcheng.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lx.xingcheng.R;
import com.lx.xingcheng.entity.CodeItem;

import java.util.ArrayList;
import java.util.List;

public class PayWayAdapter extends BaseAdapter {
	Context context;
	private List<CodeItem> items = new ArrayList<CodeItem>();
	/**
	 * Must be set before any check mark is tapped, since PayWayClickListener calls it
	 * unconditionally.
	 */
	OnItemCheckListener listener;

	public PayWayAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Keeps the caller's list by reference and does not redraw; refresh the view after calling.
	 */
	public void setItems(List<CodeItem> items) {
		this.items = items;
	}

	public void setOnItemCheckListener(OnItemCheckListener listener) {
		this.listener = listener;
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
	public View getView(final int position, View v, ViewGroup parent) {
		PayWayViewHolder holder = null;
		View view = null;
		if(v == null) {
			view = LayoutInflater.from(context).inflate(R.layout.pay_way_item, null);
			holder = new PayWayViewHolder(this);
			holder.icon = (ImageView)view.findViewById(R.id.bank);
			holder.titleText = (TextView)view.findViewById(R.id.bankTitle);
			holder.introduceText = (TextView)view.findViewById(R.id.bankIntroduce);
			holder.checkIcon = (ImageView)view.findViewById(R.id.iconCheck);
 			view.setTag(holder);
		} else{
			view =  v;
			holder = (PayWayViewHolder) view.getTag();
		}
		
		holder.icon.setImageDrawable(context.getResources().getDrawable(items.get(position).getCode()));
		holder.titleText.setText(items.get(position).getName());
		holder.introduceText.setText(items.get(position).getLabel());
		holder.checkIcon.setImageDrawable(context.getResources().getDrawable(items.get(position).getValue()));
		// Each rebind resets the tag to "0" and the image to the item's value, dropping any
		// checked state a tap left on a recycled row.
		holder.checkIcon.setTag("0");
		holder.checkIcon.setOnClickListener(new PayWayClickListener(this,position));
		
		return view;
	}

}
