/*
 * Keeps the school of the education entry at the bound index in step with the row's third field as
 * the user types.
 */
package com.lx.xingcheng.adapter;

import android.text.Editable;
import android.text.TextWatcher;

class EducationSchoolWatcher implements TextWatcher {

    final ProviderPersonalDetailsAdapter adapter;
    private final int childPosition;

    EducationSchoolWatcher(ProviderPersonalDetailsAdapter adapter, int childPosition) {
        this.adapter = adapter;
        this.childPosition = childPosition;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Text set during binding does not reach here, because getChildView attaches this watcher
        // only after filling the field.
        adapter.educations.get(childPosition).setSchool(charSequence.toString().trim());
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
