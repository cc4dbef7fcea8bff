/*
 * Holds the subviews of one activity_servicebiz_item row. They are looked up once by id in the
 * constructor, so ServiceBizAdapter.getView can rebind a recycled row without searching again. The
 * adapter keeps the holder as the row's tag. The four layout areas are the views
 * ServiceBizClickListener switches on by id, so those ids must stay in step with its cases.
 */
package com.lx.xingcheng.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.lx.xingcheng.R;

class ServiceBizViewHolder {
	public ServiceBizViewHolder(ServiceBizAdapter adapter, View v) {
		this.adapter=adapter;
		icon=(NetworkImageView) v.findViewById(R.id.imageView_servicebiz_item_icon);
		stateIcon=(ImageView) v.findViewById(R.id.imageView_servicebiz_state);
		name=(TextView) v.findViewById(R.id.textView_servicebiz_name);
		content=(TextView) v.findViewById(R.id.textView_servicebiz_content);
		price=(TextView) v.findViewById(R.id.textView_servicebiz_price);
		coupon=(TextView) v.findViewById(R.id.textView_servicebiz_coupon);
		// stateText and stateIcon show the shelf state, while statue shows the review (ispass)
		// state.
		stateText=(TextView) v.findViewById(R.id.textView_servicebiz_state);
		count=(TextView) v.findViewById(R.id.textView_servicebiz_count);
		statue=(TextView) v.findViewById(R.id.textView_servicebiz_statue);
		editLayout=(LinearLayout) v.findViewById(R.id.linearlayout_servicebiz_edit);
		stateLayout=(LinearLayout) v.findViewById(R.id.linearlayout_servicebiz_state);
		shareLayout=(LinearLayout) v.findViewById(R.id.linearlayout_servicebiz_share);
		itemLayout = (RelativeLayout) v.findViewById(R.id.relativelayout);
	}

	final ServiceBizAdapter adapter;
	NetworkImageView icon;
	ImageView stateIcon;
	TextView name;
	TextView content;
	TextView price;
	TextView coupon;
	TextView stateText;
	TextView count;
	TextView statue;
	LinearLayout editLayout;
	LinearLayout stateLayout;
	LinearLayout shareLayout;
	RelativeLayout itemLayout;
}
