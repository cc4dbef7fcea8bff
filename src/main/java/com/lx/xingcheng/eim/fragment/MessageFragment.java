package com.lx.xingcheng.eim.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lx.xingcheng.R;
import com.lx.xingcheng.application.MyApplication;
import com.lx.xingcheng.base.BaseFragment;
import com.lx.xingcheng.eim.adapter.MessageListAdapter;
import com.lx.xingcheng.eim.database.MessageDao;
import com.lx.xingcheng.eim.message.MessageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息列表（主界面消息标签）
 * 
 * One row per conversation: its last message with the unread count of the same table, both
 * read from MessageDao in the same table order.
 */
public class MessageFragment extends BaseFragment {

	private View rootView;
	private ListView messageListView;
	List<MessageBean> messages = new ArrayList<MessageBean>();
	private List<Integer> unreadCounts = new ArrayList<Integer>();
	private MyApplication app;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		rootView = inflater.inflate(R.layout.fragment_message, null);
		app = (MyApplication) getActivity().getApplication();
		messageListView = (ListView) rootView.findViewById(R.id.message_listview);
		messageListView.setOnItemClickListener(new MessageItemClickListener(this));
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		loadMessages();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden)
			loadMessages();
	}

	/**
	 * 加载最近会话
	 */
	private void loadMessages() {
		messages = new ArrayList<MessageBean>();
		unreadCounts = new ArrayList<Integer>();
		// Conversations are stored per account, so nothing is listed while logged out.
		if (app.isLoggedIn()) {
			String owner = app.getYUser().getId() + "";
			MessageDao messageDao = new MessageDao(getActivity());
			messages = messageDao.getLastMessages(owner);
			unreadCounts = messageDao.countUnread(owner);
		}
		messageListView.setAdapter(new MessageListAdapter(messages,
				unreadCounts, getActivity(), app.getImageLoaderManager().imageLoader));
	}

	final String ownerName() {
		return app.getYUser().getId() + "";
	}
}
