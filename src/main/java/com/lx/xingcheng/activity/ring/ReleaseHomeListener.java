/*
 * Starts MainActivity, then finishes the release list screen so that going back does not return to
 * it.
 */
package com.lx.xingcheng.activity.ring;

import android.content.Intent;
import android.view.View;

import com.lx.xingcheng.activity.main.MainActivity;

class ReleaseHomeListener implements View.OnClickListener {

    final MyReleaseListActivity activity;
    ReleaseHomeListener(MyReleaseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
