/*
 * Starts MainActivity, then finishes the praise list screen so that going back does not return to
 * it.
 */
package com.lx.xingcheng.activity.ring;

import android.content.Intent;
import android.view.View;

import com.lx.xingcheng.activity.main.MainActivity;

class PraiseHomeListener implements View.OnClickListener {

    final MyPraiseListActivity activity;
    PraiseHomeListener(MyPraiseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
