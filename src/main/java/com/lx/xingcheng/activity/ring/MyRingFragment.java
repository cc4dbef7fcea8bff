/*
 * Shows the signed-in user's four counts (followed loops, published topics, replies, likes) and
 * links to each list. onCreateView inflates the layout, stores this instance in fragmentRef and
 * wires one listener to all four rows. For a logged-in user it then requests the counts.
 * MyRingCountRequestCallback posts the reply to the static handler, and MyRingHandler writes the
 * numbers into the text views.
 */
package com.lx.xingcheng.activity.ring;

import com.lx.xingcheng.http.HttpUtil;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.lx.xingcheng.R;
import com.lx.xingcheng.application.MyApplication;
import com.lx.xingcheng.base.BaseFragment;
import com.lx.xingcheng.base.RequestInfo;
import com.lx.xingcheng.entity.YLoop;

import java.lang.ref.WeakReference;

/**
 * 我的圈子碎片
 */
public class MyRingFragment extends BaseFragment{
	private View rootView;
	//四个布局，分别是关注，发布，回复，点赞
	private LinearLayout followLayout, publishLayout, replyLayout,praiseLayout;
    /**
     * One instance serves all four rows and tells them apart by view id.
     */
    private View.OnClickListener clickListener=new MyRingClickListener(this);
    //四个数字
    TextView followNum, publishNum, replyNum, praiseNum;
    //app 用作于获取数据
    MyApplication app;
    /**
     * Weak static link that the handler reads; it holds the most recently created fragment without
     * keeping it alive.
     */
    static WeakReference<MyRingFragment> fragmentRef;
    static Handler handler=new MyRingHandler();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		rootView=inflater.inflate(R.layout.fragment_ring_my, container, false);
		app = (MyApplication) getActivity().getApplication();
		// Stored before loadCounts, so the reply can find this fragment.
		fragmentRef=new WeakReference<MyRingFragment>(this);
		initViews();
		//获取数字
		if (app.isLoggedIn()) {
			// The handler dismisses this indicator when message 104 arrives.
			showLoading("");
			loadCounts();
		}
		return rootView;
	}
	
	public void addLoop(YLoop loop){
		
	}
	public void removeLoop(YLoop loop){
		
	}
	


	/**
	 * 初始化控件
	 */
	private void initViews() {
		// These layout ids must match the ids MyRingClickListener switches on.
		followLayout = (LinearLayout) rootView.findViewById(R.id.fragment_ring_my_guanzhu);
		followNum = (TextView) rootView.findViewById(R.id.fragment_ring_my_guanzhu_num);
		publishLayout = (LinearLayout) rootView.findViewById(R.id.fragment_ring_my_fabu);
		publishNum = (TextView) rootView.findViewById(R.id.fragment_ring_my_fabu_num);
		replyLayout = (LinearLayout) rootView.findViewById(R.id.fragment_ring_my_topic_huifu);
		replyNum = (TextView) rootView.findViewById(R.id.fragment_ring_my_topic_huifu_num);
		praiseLayout = (LinearLayout) rootView.findViewById(R.id.fragment_ring_my_topic_dianzan);
		praiseNum = (TextView) rootView.findViewById(R.id.fragment_ring_my_topic_dianzan_num);
		followLayout.setOnClickListener(clickListener);
		publishLayout.setOnClickListener(clickListener);
		replyLayout.setOnClickListener(clickListener);
		praiseLayout.setOnClickListener(clickListener);
	}
	

	/**
	 * 获取数字
	 */
	private void loadCounts(){
		// Called only for a logged-in user, since it reads the stored user's id and password into
		// the request fields.
		RequestParams params = new RequestParams();
		params.put("userid", app.getYUser().getId() + "");
		params.put("password", app.getYUser().getPassword() + "");
		String url = HttpUtil.SERVER + "/user/findcountcomment";
		RequestInfo request=new MyRingCountRequestCallback(this, params, url);
		sendRequest(request, 0);
	}
}
