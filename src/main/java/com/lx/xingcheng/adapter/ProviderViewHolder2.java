/*
 * Holds the widgets of one provider row so that ProviderAdapter.getView finds them once per
 * inflated view; the adapter reference is fixed when the holder is built.
 */
package com.lx.xingcheng.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.lx.xingcheng.view.MyRoundImageView;

class ProviderViewHolder2 {
	MyRoundImageView icon;
	ImageView onlineIcon;
	ImageView phoneIcon;
	TextView title;
	TextView subtitle;
	TextView titleP;
	TextView distance;
	TextView flag;
	TextView introduce;
	TextView status;
	final ProviderAdapter adapter;

	ProviderViewHolder2(ProviderAdapter adapter) {
		this.adapter = adapter;
	}
}
