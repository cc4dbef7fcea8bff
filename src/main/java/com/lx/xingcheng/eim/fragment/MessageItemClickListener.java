package com.lx.xingcheng.eim.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lx.xingcheng.eim.activity.chat.ChatActivity;
import com.lx.xingcheng.eim.message.MessageBean;

/**
 * Opens the chat of the clicked conversation with the extras ChatActivity reads: type 0 and
 * "yUser" when the other side is a user, type 1 and "yProvider" when it is a provider.
 */
class MessageItemClickListener implements AdapterView.OnItemClickListener {
	final MessageFragment fragment;

	MessageItemClickListener(MessageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		MessageBean message = fragment.messages.get(position);
		Intent intent = new Intent(fragment.getActivity(), ChatActivity.class);
		intent.putExtra("toName", message.getOtherId());
		intent.putExtra("myName", fragment.ownerName());
		if (message.getOtherUser() != null) {
			intent.putExtra("type", 0);
			intent.putExtra("yUser", message.getOtherUser());
		} else {
			intent.putExtra("type", 1);
			intent.putExtra("yProvider", message.getOtherProvider());
		}
		fragment.startActivity(intent);
	}
}
