/*
 * Click handler that opens the alarm edit screen for one alarm, using the adapter's context both
 * to build the intent and to start it.
 */
package com.lx.xingcheng.adapter;

import android.content.Intent;
import android.view.View;

import com.lx.xingcheng.activity.alarm.AlarmEditActivity;

class AlarmEditClickListener implements View.OnClickListener {
    final AlarmAdapter adapter;
    private final int id;

    AlarmEditClickListener(AlarmAdapter adapter, int id) {
        this.adapter = adapter;
        this.id = id;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, AlarmEditActivity.class);
        // The id bound at construction travels as the "id" extra.
        intent.putExtra("id", id);
        adapter.context.startActivity(intent);
    }
}
