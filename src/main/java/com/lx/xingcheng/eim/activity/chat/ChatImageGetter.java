package com.lx.xingcheng.eim.activity.chat;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;

/**
 * Turns the src of an emoticon img tag, the drawable id written by MessageUtil.expandEmoji, back
 * into that drawable for Html.fromHtml.
 */
class ChatImageGetter implements Html.ImageGetter {
	private final Context context;

	ChatImageGetter(Context context) {
		this.context = context;
	}

	@Override
	public Drawable getDrawable(String source) {
		int id = Integer.parseInt(source);
		Drawable drawable = context.getResources().getDrawable(id);
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
				drawable.getIntrinsicHeight());
		return drawable;
	}
}
