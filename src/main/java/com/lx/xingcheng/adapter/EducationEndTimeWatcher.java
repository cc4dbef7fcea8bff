/*
 * Writes each change of a text field into the end time of one education entry in the adapter's
 * list.
 */
package com.lx.xingcheng.adapter;

import android.text.Editable;
import android.text.TextWatcher;

class EducationEndTimeWatcher implements TextWatcher {
    final ProviderPersonalDetailsAdapter adapter;
    private final int position;

    EducationEndTimeWatcher(ProviderPersonalDetailsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Stored trimmed; a position past the list end makes get throw IndexOutOfBoundsException.
        adapter.educations.get(position).setTimeEnd(charSequence.toString().trim());
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
