/*
 * Keeps the specialty of the education entry at the bound index in step with the row's fourth
 * field as the user types.
 */
package com.lx.xingcheng.adapter;

import android.text.Editable;
import android.text.TextWatcher;

class EducationSpecialtyWatcher implements TextWatcher {

    final ProviderPersonalDetailsAdapter adapter;
    private final int childPosition;

    EducationSpecialtyWatcher(ProviderPersonalDetailsAdapter adapter, int childPosition) {
        this.adapter = adapter;
        this.childPosition = childPosition;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Writes the trimmed text straight into the shared list, so a later save click passes
        // whatever was last typed.
        adapter.educations.get(childPosition).setSpecialty(charSequence.toString().trim());
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
