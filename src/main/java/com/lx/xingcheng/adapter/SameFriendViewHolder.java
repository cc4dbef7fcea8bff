package com.lx.xingcheng.adapter;

import android.widget.TextView;

import com.lx.xingcheng.view.RoundImageView;

/**
 * Cached views of one user row, stored as the convertView tag.
 */
class SameFriendViewHolder {
    RoundImageView iconView;
    TextView nickView, distanceView, referenceView;
}
