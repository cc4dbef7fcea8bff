/*
 * Opens the detail screen for a tapped loop in ReferrerFragment's list, starting it for a result
 * through the host activity.
 */
package com.lx.xingcheng.activity.ring;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class ExtendLoopClickListener implements AdapterView.OnItemClickListener {

    final ReferrerFragment fragment;

    ExtendLoopClickListener(ReferrerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        Intent intent = new Intent(fragment.getActivity(),
                RingDetailActivity.class);
        // Unlike the attention list, position is used directly as the loops index.
        intent.putExtra("YLoop", (Serializable) fragment.loops.get(position));
        // Request code 10001 lets the host activity recognise this screen's result.
        fragment.getActivity().startActivityForResult(intent, 10001);
    }
}
