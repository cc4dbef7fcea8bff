/*
 * Dials the customer of one list row. It reads userDetail from the row's CustomInfo and starts a
 * tel: intent with ACTION_CALL, which places the call directly and needs the CALL_PHONE
 * permission.
 */
package com.lx.xingcheng.activity.privatedoctor;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class CallDoctorClickListener implements View.OnClickListener {
    final ServiceListAdapter adapter;

    private final int position;
    CallDoctorClickListener(ServiceListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
    	String phone = adapter.items.get(position).getUserInfo().getUserDetail();
        Intent intent = new Intent("android.intent.action.CALL", Uri.parse("tel:"+phone));
        adapter.context.startActivity(intent);
    }
}
