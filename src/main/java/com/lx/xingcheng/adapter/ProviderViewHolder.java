/*
 * Holds the child views of one provider row; ProviderListAdapter fills it once when the row is
 * inflated and gets it back from the row tag when the row is recycled.
 */
package com.lx.xingcheng.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.lx.xingcheng.view.MyRoundImageView;

class ProviderViewHolder {
    MyRoundImageView icon;
    ImageView onlineIcon;
    ImageView phoneIcon;
    TextView titleText;
    TextView title2Text;
    TextView titlePText;
    TextView distanceText;
    TextView flagText;
    TextView introduceText;
    TextView statusText;
    final ProviderListAdapter adapter;

    ProviderViewHolder(ProviderListAdapter adapter) {
        this.adapter = adapter;
    }
}
