package com.lx.xingcheng.adapter;

import android.view.View;
import android.widget.TextView;

import com.lx.xingcheng.view.RoundImageView;

/**
 * Cached views of one loop row, kept in the convertView tag.
 */
class LoopItemViewHolder {
    RoundImageView imageView;
    TextView titleView, attentionView, topicView;
    View dividerView;
}
