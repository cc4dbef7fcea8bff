/*
 * Handles taps on order rows: the view id picks the action, and the Integer position tag (set by
 * the adapter) selects the order in the adapter's items, which is stored into the adapter's shared
 * position and custom fields before use.
 */
package com.lx.xingcheng.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.lx.xingcheng.R;
import com.lx.xingcheng.activity.comment.CommentPrivateServiceActivity;

class PrivateOverClickListener implements View.OnClickListener {
	final PrivateOverAdapter adapter;

	PrivateOverClickListener(PrivateOverAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageView_privateover_item_phone:
			adapter.position = (Integer) v.getTag();
			adapter.custom = adapter.items.get(adapter.position);
			// ACTION_CALL dials at once and needs the CALL_PHONE permission.
			Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
					+ adapter.custom.getMyphone()));
			adapter.context.startActivity(intent);
			break;

		// 售后评论
		case R.id.button_privateover_item_afterSale:
			adapter.position = (Integer) v.getTag();
			adapter.custom = adapter.items.get(adapter.position);
			Intent commentIntent = new Intent(adapter.context,
					CommentPrivateServiceActivity.class);
			// The whole order goes to the comment screen as an extra, so PrivateCustom must be
			// Serializable or Parcelable.
			commentIntent.putExtra("PrivateCustom", adapter.custom);
			adapter.context.startActivity(commentIntent);
			break;

		default:
			break;
		}
	}

}
