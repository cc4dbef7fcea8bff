/*
 * Parses a page of comments for CommentListActivity and posts result codes to its static handler;
 * the type given at construction picks which JSON array is read.
 */
package com.lx.xingcheng.activity.comment;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.lx.xingcheng.base.RequestInfo;
import com.lx.xingcheng.entity.YComments;

import java.util.ArrayList;
import java.util.List;

class CommentListResponseHandler extends RequestInfo {
	final CommentListActivity activity;
	private final int type;

	CommentListResponseHandler(CommentListActivity activity, RequestParams params,
			String url, int type) {
		super(params, url);
		this.activity = activity;
		this.type = type;
	}

	@Override
	public void onSuccess(JSONObject json) {
		super.onSuccess(json);
		if (type == 1) {
			String msg = json.getJSONArray("Privatecomments").toJSONString();
			List<YComments> comments = JSON.parseArray(msg, YComments.class);
			// A null or empty parse result adds nothing to the list.
			if (comments != null 
					&& comments.size() > 0) {
					activity.comments.addAll(comments);
			}
		} else if (type == 2) {

		} else if (type == 3) {
			String msg = json.getJSONArray("lists").toString();
			List<YComments> comments;
			// If parsing fails, the page counts as empty instead of ending the callback, so the
			// page increment and message 1 still follow.
			try {
				comments = JSON.parseArray(msg, YComments.class);
			} catch (Exception e) {
				e.printStackTrace();
				comments = new ArrayList<YComments>();
			}
			activity.comments.addAll(comments);
		}
		// The page advances after every success, even one that added no comments.
		activity.page++;
		CommentListActivity.handler.sendEmptyMessage(1);
	}

	@Override
	public void onError(String errorInfo) {
		super.onError(errorInfo);
		// The error text travels in msg.obj so the handler can show it in a toast.
		Message msg = CommentListActivity.handler.obtainMessage(2);
		msg.obj = errorInfo;
		CommentListActivity.handler.sendMessage(msg);
	};

	@Override
	public void onFailure() {
		super.onFailure();
		CommentListActivity.handler.sendEmptyMessage(3);
	}
}
