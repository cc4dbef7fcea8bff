/*
 * Copies the qualification toggle into qualificationFlag, 1 when checked and -1 when not, for the
 * next requestServices call.
 */
package com.lx.xingcheng.activity.main;

import android.widget.CompoundButton;

class QualificationCheckListener2 implements CompoundButton.OnCheckedChangeListener {
    final ProviderFragment2 fragment;

    QualificationCheckListener2(ProviderFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if(isChecked) {
            this.fragment.qualificationFlag = 1;
        } else {
            this.fragment.qualificationFlag = -1;
        }

    }
}
