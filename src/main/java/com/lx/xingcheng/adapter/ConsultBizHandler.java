/*
 * Receives result messages for the adapter's list and, for code 1 (a shelf state change that
 * succeeded), drops the selected row from items and redraws the list.
 */
package com.lx.xingcheng.adapter;

import android.os.Handler;
import android.os.Message;

class ConsultBizHandler extends Handler {
    final PrivateServiceAdapter adapter;

    ConsultBizHandler(PrivateServiceAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // 上架/下架成功
            case 1:
                // Relies on selectedUnit still pointing at the row that was acted on, as set by
                // the click listener; any other message code leaves the list untouched.
                adapter.items.remove(adapter.selectedUnit);
                adapter.notifyDataSetChanged();
                break;

            default:
                break;
        }
    }
}
