/*
 * Copies the text of an award row's second field into the content of the award at the index
 * captured when the row was bound.
 */
package com.lx.xingcheng.adapter;

import android.text.Editable;
import android.text.TextWatcher;

class AwardNameWatcher implements TextWatcher {

    final ProviderPersonalDetailsAdapter adapter;
    private final int childPosition;

    AwardNameWatcher(ProviderPersonalDetailsAdapter adapter, int childPosition) {
        this.adapter = adapter;
        this.childPosition = childPosition;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Called on each change with the full current text, trimmed, so typing " Prize " stores
        // "Prize".
        adapter.awards.get(childPosition).setContent(charSequence.toString().trim());
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
