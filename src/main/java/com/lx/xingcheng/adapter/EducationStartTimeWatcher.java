/*
 * Writes each change of a text field into the start time of one education entry in the adapter's
 * list.
 */
package com.lx.xingcheng.adapter;

import android.text.Editable;
import android.text.TextWatcher;

class EducationStartTimeWatcher implements TextWatcher {
    final ProviderPersonalDetailsAdapter adapter;
    private final int position;

    EducationStartTimeWatcher(ProviderPersonalDetailsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Stored trimmed; a position past the list end makes get throw IndexOutOfBoundsException.
        adapter.educations.get(position).setTimeStart(charSequence.toString().trim());
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
