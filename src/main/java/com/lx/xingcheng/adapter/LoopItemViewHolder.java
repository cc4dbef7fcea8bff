/*
 * Holds the round image, three text views and divider of one loop row, cached on the row's tag by
 * LoopListAdapter.
 */
package com.lx.xingcheng.adapter;

import android.view.View;
import android.widget.TextView;

import com.lx.xingcheng.view.MyRoundImageView;

class LoopItemViewHolder {
    MyRoundImageView imageView;
    TextView titleView, attentionView, topicView;
    View dividerView;
}
