/*
 * Acts on the 确定 button of the apply dialog: it reads the row's order id before removing the row,
 * starts the request, then drops the row from the list at once, before the server answers.
 */
package com.lx.xingcheng.adapter;

import android.content.DialogInterface;

class ConfirmApplyListener implements DialogInterface.OnClickListener {
	private final PrivateDoctorAdapter adapter;
	private final int position;

	ConfirmApplyListener(final PrivateDoctorAdapter adapter, final int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		this.adapter.orderId = this.adapter.items.get(position).getId();
		this.adapter.applyAfterSale(this.adapter.orderId);
		this.adapter.items.remove(this.position);
		this.adapter.notifyDataSetChanged();

	}

}
