/*
 * Click handler for the view-comments button of state-2 order rows. It starts CommentListActivity
 * from the adapter's context with the row's service attached as an extra. Only the service is
 * passed, not the order.
 */
package com.lx.xingcheng.adapter;

import android.content.Intent;
import android.view.View;

import com.lx.xingcheng.activity.comment.CommentListActivity;
import com.lx.xingcheng.entity.YServices;

class ViewCommentListener implements View.OnClickListener{
	
	final OrderListAdapter adapter;
	private final YServices services;

	ViewCommentListener(OrderListAdapter adapter, YServices services) {
		this.adapter = adapter;
		this.services = services;
	}

	@Override
	public void onClick(View v) {
		Intent intent=new Intent(adapter.context, CommentListActivity.class);
		// CommentListActivity reads the list type and the service under these keys.
		intent.putExtra("type", "service");
		intent.putExtra("YService", services);
		adapter.context.startActivity(intent);
	}
}
