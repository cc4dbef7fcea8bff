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
		// Only the service id travels, and this key must match the one the receiving activity
		// reads.
		intent.putExtra("service_id", services.getId());
		adapter.context.startActivity(intent);
	}
}
