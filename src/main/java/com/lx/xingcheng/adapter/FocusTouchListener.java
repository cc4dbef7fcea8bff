/*
 * Records in the adapter's focusedEditText the field the user last tapped and moves focus to it,
 * so getChildView can restore it after rebinding.
 */
package com.lx.xingcheng.adapter;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

class FocusTouchListener implements View.OnTouchListener {

    final ProviderPersonalDetailsAdapter adapter;

    FocusTouchListener(ProviderPersonalDetailsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Acts once per tap, on release, rather than on every move event.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            if (adapter.focusedEditText != null) {
                adapter.focusedEditText.clearFocus();
            }
            // The cast assumes this listener is attached only to EditText views, as getChildView
            // does.
            adapter.focusedEditText = (EditText) view;
            adapter.focusedEditText.requestFocus();
        }
        // Returning false lets the field still handle the touch itself, such as placing the
        // cursor.
        return false;
    }

}
