/*
 * Acts on the 确定 button of the cancel dialog: it reads the row's order id before removing the row,
 * starts the request, then drops the row from the list at once, before the server answers.
 */
package com.lx.xingcheng.adapter;

import android.content.DialogInterface;

class ConfirmCancelListener implements DialogInterface.OnClickListener {
	private final PrivateAfterAdapter adapter;
	private final int position;

	ConfirmCancelListener(final PrivateAfterAdapter adapter, final int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		this.adapter.orderId = this.adapter.items.get(position).getId();
		this.adapter.cancelAfterSale(this.adapter.orderId);
		this.adapter.items.remove(this.position);
		this.adapter.notifyDataSetChanged();

	}

}
