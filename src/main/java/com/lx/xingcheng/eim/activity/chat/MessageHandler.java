/*
 * Appends each MessageBean passed in msg.obj to the activity's list, refreshes the adapter and
 * scrolls to the end, all on the looper the handler was created on.
 */
package com.lx.xingcheng.eim.activity.chat;

import android.os.Handler;
import android.os.Message;

import com.lx.xingcheng.eim.message.MessageBean;

class MessageHandler extends Handler {
	final ChatActivity chatActivity;

	MessageHandler(ChatActivity activity) {
		chatActivity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		MessageBean message = (MessageBean) msg.obj;
		chatActivity.messages.add(message);
		chatActivity.messageAdapter.notifyDataSetChanged();
		chatActivity.messageList.setSelection(chatActivity.messages.size() - 1);
	}
}
