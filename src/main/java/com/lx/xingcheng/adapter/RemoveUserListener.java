/*
 * Handles the delete view of a followed-user row. It removes the user at the bound position from
 * the adapter's list, then reports the user's id and the position to the adapter's callback.
 */
package com.lx.xingcheng.adapter;

import android.view.View;

import com.lx.xingcheng.entity.YUser;

class RemoveUserListener implements android.view.View.OnClickListener {
	final UserListAdapter adapter;
	private final int position;

	RemoveUserListener(UserListAdapter userlistadapter, int i) {
		adapter = userlistadapter;
		position = i;
	}

	public void onClick(View view) {
		// The id is read before removal, because afterwards the position points at the next user.
		int id = adapter.users.get(position).getId();
		adapter.users.remove(position);
		adapter.listener.onUserRemoved(id, position);
	}
}
