/*
 * Keeps the repeat-cycle check boxes and the activity's cycleFlags in step. Boxes 0 and 8 are
 * group choices, handled through applyCycleSelection and clearCycleSelection with 1 or 2. Boxes 1
 * to 7 set or clear cycleFlags[0] to [6]. setChecked notifies listeners only when a box's state
 * actually changes, so the calls made here can re-enter this method for the boxes they change.
 */
package com.lx.xingcheng.activity.alarm;

import android.widget.CompoundButton;

import com.lx.xingcheng.R;

final class CycleCheckListener implements CompoundButton.OnCheckedChangeListener {
	final AlarmEditActivity activity;
	CycleCheckListener(AlarmEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if(isChecked){
			switch (buttonView.getId()) {
			case R.id.alarm_cycle_checkbox0:
				activity.applyCycleSelection(1);
				activity.holidayBox.setChecked(true);
				break;
			case R.id.alarm_cycle_checkbox1:
				// Each single-day case unchecks holidayBox and onceBox before setting its flag, so
				// picking a day by hand turns both off.
				activity.holidayBox.setChecked(false);
				activity.onceBox.setChecked(false);
				activity.mondayBox.setChecked(true);
				activity.cycleFlags[0] = true;
				break;
			case R.id.alarm_cycle_checkbox2:
				activity.holidayBox.setChecked(false);
				activity.onceBox.setChecked(false);
				activity.tuesdayBox.setChecked(true);
				activity.cycleFlags[1] = true;
				break;
			case R.id.alarm_cycle_checkbox3:
				activity.holidayBox.setChecked(false);
				activity.onceBox.setChecked(false);
				activity.wednesdayBox.setChecked(true);
				activity.cycleFlags[2] = true;
				break;
			case R.id.alarm_cycle_checkbox4:
				activity.holidayBox.setChecked(false);
				activity.onceBox.setChecked(false);
				activity.thursdayBox.setChecked(true);
				activity.cycleFlags[3] = true;
				break;
			case R.id.alarm_cycle_checkbox5:
				activity.holidayBox.setChecked(false);
				activity.onceBox.setChecked(false);
				activity.fridayBox.setChecked(true);
				activity.cycleFlags[4] = true;
				break;
			case R.id.alarm_cycle_checkbox6:
				activity.holidayBox.setChecked(false);
				activity.onceBox.setChecked(false);
				activity.saturdayBox.setChecked(true);
				activity.cycleFlags[5] = true;
				break;
			case R.id.alarm_cycle_checkbox7:
				activity.holidayBox.setChecked(false);
				activity.onceBox.setChecked(false);
				activity.sundayBox.setChecked(true);
				activity.cycleFlags[6] = true;
				break;
			case R.id.alarm_cycle_checkbox8:
				activity.applyCycleSelection(2);
				activity.onceBox.setChecked(true);
				break;
			default:
				break;
			}
		}else{
			switch (buttonView.getId()) {
			case R.id.alarm_cycle_checkbox0:
				// Unchecking a group box clears its group through clearCycleSelection, using the
				// same number that applyCycleSelection received when the box was checked.
				activity.clearCycleSelection(1);
				activity.holidayBox.setChecked(false);
				break;
			case R.id.alarm_cycle_checkbox1:
				activity.mondayBox.setChecked(false);
				// While holidaySelected or weekdaySelected is true, the day's flag stays set even
				// though its box is unchecked; for example, unchecking Monday under a group choice
				// leaves cycleFlags[0] true.
				if(activity.holidaySelected == false && activity.weekdaySelected == false){
					activity.cycleFlags[0] = false;
				}
				// When isCycleEmpty reports that no day is left, onceBox is checked so the cycle
				// never ends up with no choice at all.
				if(activity.isCycleEmpty()){
					activity.onceBox.setChecked(true);
				}
				break;
			case R.id.alarm_cycle_checkbox2:
				activity.tuesdayBox.setChecked(false);
				if(activity.holidaySelected == false && activity.weekdaySelected == false){
					activity.cycleFlags[1] = false;
				}
				if(activity.isCycleEmpty()){
					activity.onceBox.setChecked(true);
				}
				break;
			case R.id.alarm_cycle_checkbox3:
				activity.wednesdayBox.setChecked(false);
				if(activity.holidaySelected == false && activity.weekdaySelected == false){
					activity.cycleFlags[2] = false;
				}
				if(activity.isCycleEmpty()){
					activity.onceBox.setChecked(true);
				}
				break;
			case R.id.alarm_cycle_checkbox4:
				activity.thursdayBox.setChecked(false);
				if(activity.holidaySelected == false && activity.weekdaySelected == false){
					activity.cycleFlags[3] = false;
				}
				if(activity.isCycleEmpty()){
					activity.onceBox.setChecked(true);
				}
				break;
			case R.id.alarm_cycle_checkbox5:
				activity.fridayBox.setChecked(false);
				if(activity.holidaySelected == false && activity.weekdaySelected == false){
					activity.cycleFlags[4] = false;
				}
				if(activity.isCycleEmpty()){
					activity.onceBox.setChecked(true);
				}
				break;
			case R.id.alarm_cycle_checkbox6:
				activity.saturdayBox.setChecked(false);
				if(activity.holidaySelected == false && activity.weekdaySelected == false){
					activity.cycleFlags[5] = false;
				}
				if(activity.isCycleEmpty()){
					activity.onceBox.setChecked(true);
				}
				break;
			case R.id.alarm_cycle_checkbox7:
				activity.sundayBox.setChecked(false);
				if(activity.holidaySelected == false && activity.weekdaySelected == false){
					activity.cycleFlags[6] = false;
				}
				if(activity.isCycleEmpty()){
					activity.onceBox.setChecked(true);
				}
				break;
			case R.id.alarm_cycle_checkbox8:
				activity.clearCycleSelection(2);
				activity.onceBox.setChecked(false);
				break;
			default:
				break;
			}
		}
	}
}
