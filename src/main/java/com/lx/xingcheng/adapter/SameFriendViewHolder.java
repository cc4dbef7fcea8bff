/*
 * Holds the round avatar and three text views of one nearby-user row, cached on the row's tag by
 * TopicUserListAdapter.
 */
package com.lx.xingcheng.adapter;

import android.widget.TextView;

import com.lx.xingcheng.view.MyRoundImageView;

class SameFriendViewHolder {
    MyRoundImageView iconView;
    TextView nickView, distanceView, referenceView;
}
