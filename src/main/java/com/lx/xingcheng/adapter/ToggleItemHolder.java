/*
 * Holds the icon, name, info and distance texts and the toggle button of one list row.
 */
package com.lx.xingcheng.adapter;

import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

class ToggleItemHolder {
	ImageView icon;
	TextView nameText;
	TextView infoText;
	TextView distanceText;
	ToggleButton toggleButton;
}
