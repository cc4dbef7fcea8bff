/*
 * Starts MyHomePageActivity from the adapter's context for the user a comment row was bound to,
 * passing that YUser under the "YUser" extra key.
 */
package com.lx.xingcheng.adapter;

import android.content.Intent;
import android.view.View;

import com.lx.xingcheng.activity.user.MyHomePageActivity;
import com.lx.xingcheng.entity.YUser;

class CommentUserClickListener implements View.OnClickListener {
	final CommentListAdapter adapter;
	private final YUser user;

	CommentUserClickListener(CommentListAdapter adapter, YUser user) {
		this.adapter= adapter;
		this.user = user;
	}
	@Override
	public void onClick(View v) {
		//我的个人主页,查看别人
		Intent intent=new Intent(adapter.context,MyHomePageActivity.class);
		intent.putExtra("YUser", user);
		adapter.context.startActivity(intent);
			
	}
}
