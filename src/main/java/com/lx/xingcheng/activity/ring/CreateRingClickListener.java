/*
 * Dispatches clicks on the create-ring screen by view id. Two ids open picker activities for a
 * result, and the commit id collects the text fields and submits them after validation.
 */
package com.lx.xingcheng.activity.ring;

import android.content.Intent;
import android.view.View;

import com.lx.xingcheng.R;
import com.lx.xingcheng.activity.ChooseRingTypeActivity;
import com.lx.xingcheng.activity.SelectServiceIconActivity;

class CreateRingClickListener implements View.OnClickListener {

    final CreateRingActivity activity;

    CreateRingClickListener(CreateRingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.createRing_type:
                // Request codes 1 and 2 let the type picker's result be told apart from the logo
                // picker's when they return.
                activity.resultIntent = new Intent(activity,
                        ChooseRingTypeActivity.class);
                activity.startActivityForResult(activity.resultIntent, 1);
                break;
            case R.id.createRing_logo:
                activity.resultIntent = new Intent(activity,
                        SelectServiceIconActivity.class);
                activity.startActivityForResult(activity.resultIntent, 2);
                break;
            case R.id.createRing_commit:
                // title and introduce are set on the activity before checkInput is called. submit
                // runs only when checkInput returns true.
                activity.title = activity.nameInput.getText().toString();
                activity.introduce = activity.introduceInput.getText().toString();
                if (activity.checkInput()) {
                    activity.submit();
                }
                break;
            default:
                break;
        }
    }

}
