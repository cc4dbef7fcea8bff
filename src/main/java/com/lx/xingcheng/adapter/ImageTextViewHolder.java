/*
 * Plain holder for the icon and title view of one list row.
 */
package com.lx.xingcheng.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ImageTextViewHolder {
    ImageView iconView;
    TextView titleView;
}
