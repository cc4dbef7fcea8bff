/*
 * Opens MyHomePageActivity for a tapped user in LatestRingFragment's list, passing the YUser as a
 * Serializable extra.
 */
package com.lx.xingcheng.activity.ring;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lx.xingcheng.activity.user.MyHomePageActivity;

import java.io.Serializable;

class UserItemClickListener implements AdapterView.OnItemClickListener {

    final LatestRingFragment fragment;

    UserItemClickListener(LatestRingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // the first three rows are not user entries
        if (position > 2) {
            Intent intent = new Intent(fragment.getActivity(), MyHomePageActivity.class);
            // Subtracting 3 maps the first user row to index 0, so position 3 opens users.get(0)
            // and position 5 opens users.get(2).
            intent.putExtra("YUser", (Serializable) fragment.users.get(position - 3));
            fragment.getActivity().startActivity(intent);
        }
    }
}
