/*
 * Keeps the time value of one expertise entry in the adapter's list in step with a text field,
 * writing on each change.
 */
package com.lx.xingcheng.adapter;

import android.text.Editable;
import android.text.TextWatcher;

class BeGoodAtTimeWatcher implements TextWatcher {
    final ProviderPersonalDetailsAdapter adapter;
    private final int position;

    BeGoodAtTimeWatcher(ProviderPersonalDetailsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Stored trimmed, so surrounding spaces do not reach the entry; the position must still be
        // a valid index when the text changes.
        adapter.expertises.get(position).setTime(charSequence.toString().trim().trim());
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
