/*
 * Keeps the profession of the work entry at the bound index in step with the row's fourth field as
 * the user types.
 */
package com.lx.xingcheng.adapter;

import android.text.Editable;
import android.text.TextWatcher;

class WorkProfessionWatcher implements TextWatcher {

    final ProviderPersonalDetailsAdapter adapter;
    private final int childPosition;

    WorkProfessionWatcher(ProviderPersonalDetailsAdapter adapter, int childPosition) {
        this.adapter = adapter;
        this.childPosition = childPosition;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Only onTextChanged acts. The before and after callbacks do nothing, and the stored value
        // is the trimmed full text.
        adapter.workExperiences.get(childPosition).setProfession(charSequence.toString().trim());
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
