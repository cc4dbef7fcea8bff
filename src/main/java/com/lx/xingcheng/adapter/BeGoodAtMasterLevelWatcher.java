/*
 * Copies every change of a text field into the master-level value of one expertise entry in the
 * adapter's list, so the list tracks what the user has typed.
 */
package com.lx.xingcheng.adapter;

import android.text.Editable;
import android.text.TextWatcher;

class BeGoodAtMasterLevelWatcher implements TextWatcher {
    final ProviderPersonalDetailsAdapter adapter;
    private final int position;

    BeGoodAtMasterLevelWatcher(ProviderPersonalDetailsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Stored as typed, without trimming; the position fixed at construction must still index
        // the list, or get throws.
        adapter.expertises.get(position).setMasterLevel(charSequence.toString());
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
