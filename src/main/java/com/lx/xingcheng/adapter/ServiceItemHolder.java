/*
 * Caches the subviews of one service_list_item row for ServiceListAdapter's view recycling.
 */
package com.lx.xingcheng.adapter;

import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

class ServiceItemHolder {
	NetworkImageView picture;
	TextView title;
	TextView distance;
	TextView info;
	TextView price;
	TextView originalPrice;
}
