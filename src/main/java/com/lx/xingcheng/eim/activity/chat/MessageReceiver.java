/*
 * Keeps only packets with a non-empty body whose sender, after stripAtSuffix, equals the open
 * chat's targetName. Each match becomes an incoming (type 1), read (flag "1") MessageBean. The
 * bean is saved and then passed to messageHandler for display. A sound and a vibration follow when
 * the settings enable them.
 */
package com.lx.xingcheng.eim.activity.chat;

import com.lx.xingcheng.eim.message.MessageBean;
import com.lx.xingcheng.eim.message2.MessageUtil;
import com.lx.xingcheng.utils.SettingsUtils;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;

final class MessageReceiver implements PacketListener {
	final ChatActivity chatActivity;

	MessageReceiver(ChatActivity activity) {
		chatActivity = activity;
	}

	@Override
	public void processPacket(Packet packet) {
		Message msg = (Message) packet;
		if (msg != null
				&& chatActivity.targetName.equals(MessageUtil
						.stripAtSuffix(msg.getFrom()))
				&& msg.getBody() != null && msg.getBody().length() > 0) {
			MessageBean message = new MessageBean();
			message.setMyId(MessageUtil.stripAtSuffix(msg.getTo()));// 我的ID
			message.setOtherId(MessageUtil.stripAtSuffix(msg.getFrom()));// 对方的ID
			MessageUtil.parseChatMessage(message, msg.getBody(),
					chatActivity.emojiManager);
			message.setType(1);
			message.setFlag("1");
			message.setTime(MessageUtil.currentTime());
			chatActivity.saveMessage(message);
			// The list is changed through the handler rather than here, so the UI update runs on
			// the handler's looper instead of the thread that delivered the packet.
			android.os.Message msg2 = chatActivity.messageHandler.obtainMessage();
			msg2.obj = message;
			chatActivity.messageHandler.sendMessage(msg2);
			if (SettingsUtils.getVoice(chatActivity.getApplicationContext()))
				chatActivity.soundHelper.play();
			if (SettingsUtils.getVibrate(chatActivity.getApplicationContext()))
				chatActivity.vibrator.vibrate();
		}
	}
}
