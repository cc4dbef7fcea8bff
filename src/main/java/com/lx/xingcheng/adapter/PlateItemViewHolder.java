/*
 * Holds the name view and selection marker of one plate row, cached on the row's tag by
 * PlateListAdapter.
 */
package com.lx.xingcheng.adapter;

import android.view.View;
import android.widget.TextView;

class PlateItemViewHolder {
    TextView nameView;
    View chooseMarker;
}
