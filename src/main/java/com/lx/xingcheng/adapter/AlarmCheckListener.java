/*
 * Handles the on/off switch of one alarm row: it passes the row's new state to the hosting
 * AlarmListActivity through setAlarmEnabled, then shows the matching clock icon.
 */
package com.lx.xingcheng.adapter;

import android.widget.CompoundButton;
import android.widget.ImageView;

import com.lx.xingcheng.R;
import com.lx.xingcheng.activity.alarm.AlarmListActivity;

class AlarmCheckListener implements CompoundButton.OnCheckedChangeListener {
	private final int position;
	private final AlarmAdapter adapter;
	private final ImageView iconView;

	AlarmCheckListener(final AlarmAdapter adapter, final int position,
			ImageView iconView) {
		this.adapter = adapter;
		this.position = position;
		this.iconView = iconView;
	}

	/**
	 * The adapter's context is cast to AlarmListActivity, so any other host throws
	 * ClassCastException before the icon changes.
	 */
	@Override
	public void onCheckedChanged(final CompoundButton view,
			final boolean isChecked) {
		((AlarmListActivity) this.adapter.context).setAlarmEnabled(position,
				isChecked);
		if (isChecked)
			this.iconView.setImageResource(R.drawable.clock_on);
		else
			this.iconView.setImageResource(R.drawable.clock_off);
	}
}
