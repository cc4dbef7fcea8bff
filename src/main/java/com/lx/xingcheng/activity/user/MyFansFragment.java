/*
 * Fragment inside MyHomePageActivity that lists the users following the shown user. Each onResume
 * empties the users list, shows a loading indicator and sends a request. Its callback,
 * MyFansRequestHandler, fills the list and posts a code. MyFansHandler then finds the live
 * fragment through the static weak reference and toggles between list and empty image, in the same
 * pattern as the followed-users fragment.
 */
package com.lx.xingcheng.activity.user;

import com.lx.xingcheng.http.HttpUtil;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.lx.xingcheng.R;
import com.lx.xingcheng.adapter.AttentionAdapter;
import com.lx.xingcheng.application.MyApplication;
import com.lx.xingcheng.base.BaseFragment;
import com.lx.xingcheng.entity.YUser;
import com.lx.xingcheng.view.MyListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MyFansFragment extends BaseFragment implements View.OnClickListener{
	
    private MyApplication app;
	private View rootView;
	
	/**
	 * Assigned in onCreateView so the static handler can reach the current fragment without
	 * holding it in memory.
	 */
	static WeakReference<MyFansFragment> instance;
	MyListView listView;
	TextView moreText;
	AttentionAdapter adapter;
	/**
	 * Shared with the adapter and with MyFansRequestHandler, which appends to it before posting
	 * code 1.
	 */
	List<YUser> users = new ArrayList<YUser>();
	/**
	 * Static, so every instance shares it and replies go to the instance held by the weak
	 * reference.
	 */
	static Handler handler=new MyFansHandler();
	
	ImageView emptyImage;
	View divider1;
	View divider2;
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		
		rootView = inflater.inflate(R.layout.myfans_fragment, container, false);
		instance = new WeakReference<MyFansFragment>(this);
		app = (MyApplication) getActivity().getApplication();
		listView = (MyListView) rootView.findViewById(R.id.myHome_fansList);
		emptyImage = (ImageView) rootView.findViewById(R.id.nofans);
		moreText = (TextView) rootView.findViewById(R.id.fansMore);
		divider1=rootView.findViewById(R.id.myattention_line1);
		divider2=rootView.findViewById(R.id.myattention_line2);
		moreText.setOnClickListener(this);
		adapter = new AttentionAdapter(users, getActivity());
		return rootView;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Cleared on each resume; without this, each return to the fragment would append the same
		// fans a second time.
		users.clear();
		showLoading("");
		loadFansList();
	}

	public void onClick(View v) {
        Toast.makeText(getActivity(), "没有更多关注", Toast.LENGTH_SHORT).show();
	}
	
	private void loadFansList(){
        RequestParams params = new RequestParams();
        // Casting requires MyHomePageActivity as host; its user's id and password are sent as
        // parameters.
        Integer userid = ((MyHomePageActivity) getActivity()).user.getId();
        String password = ((MyHomePageActivity) getActivity()).user.getPassword();
		params.put("userid", "" + userid);
        params.put("password", password);
        // Posts to the fans path. Its callback reads a different nested user key from the same
        // "YFocuson" array.
        sendRequest(new MyFansRequestHandler(this, params, HttpUtil.SERVER + "/focuson/myfans"), 0);
	}
}
