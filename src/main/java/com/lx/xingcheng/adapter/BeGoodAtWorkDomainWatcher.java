/*
 * Mirrors a text field into the work-domain value of one expertise entry held by the adapter,
 * updating on every keystroke.
 */
package com.lx.xingcheng.adapter;

import android.text.Editable;
import android.text.TextWatcher;

class BeGoodAtWorkDomainWatcher implements TextWatcher {
    final ProviderPersonalDetailsAdapter adapter;
    private final int position;

    BeGoodAtWorkDomainWatcher(ProviderPersonalDetailsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Trimmed before storing; the position was fixed at construction and must still index the
        // list.
        adapter.expertises.get(position).setWorkDomain(charSequence.toString().trim());
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
