/*
 * Positive-button handler of the shelf dialog. It sends the flipped shelf state to the server
 * through updateShelfState, then removes the row from the list at once without waiting for the
 * reply.
 */
package com.lx.xingcheng.adapter;

import android.content.DialogInterface;

class ShelfConfirmListener implements DialogInterface.OnClickListener{

	final ServiceBizAdapter adapter;
	private final int position;

	ShelfConfirmListener(ServiceBizAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The id is read before removal, because removing shifts every later item down one
		// position.
		int id = adapter.items.get(position).getId();
		// isshelves 1 sends 2; any other value sends 1.
		if (adapter.items.get(position).getIsshelves()==1) {
			adapter.updateShelfState(id, 2);
		} else {
			adapter.updateShelfState(id, 1);
		}
		adapter.items.remove(position);
		adapter.notifyDataSetChanged();
	}
}
