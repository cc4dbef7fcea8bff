/*
 * Shows a paged list of comments for a service or provider passed in the intent. onCreate maps the
 * "type" extra to a numeric type and target id, then loadComments sends a request. Its
 * CommentListResponseHandler appends to the shared comments list, advances page and posts to the
 * static handler, which refreshes the adapter. The handler reaches this screen only through
 * activityRef, so posts made after the activity is collected are ignored.
 */
package com.lx.xingcheng.activity.comment;

import com.lx.xingcheng.http.HttpUtil;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.lx.xingcheng.R;
import com.lx.xingcheng.adapter.CommentListAdapter2;
import com.lx.xingcheng.base.MyFragmentActivity;
import com.lx.xingcheng.entity.PrivateService;
import com.lx.xingcheng.entity.YComments;
import com.lx.xingcheng.entity.YProvider;
import com.lx.xingcheng.entity.YServices;
import com.lx.xingcheng.view.pullListView.PullListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class CommentListActivity extends MyFragmentActivity {

	/**
	 * Held weakly so that the static handler does not keep a finished activity alive.
	 */
	static WeakReference<CommentListActivity> activityRef;
	static Handler handler = new CommentListHandler();

	private ImageView backButton;
	private PullListView listView;
	private RatingBar ratingBar;
	private TextView scoreText;
	private TextView commentNumText;
	CommentListAdapter2 adapter;

	private YServices service;
	private PrivateService privateService;
	private YProvider provider;
	private int targetId;

	int type;

	/**
	 * The adapter is given this same list, so items appended by the response handler appear once
	 * notifyDataSetChanged runs.
	 */
	ArrayList<YComments> comments = new ArrayList<YComments>();
	/**
	 * The page to request next; it starts at 1 and goes up by one after each successful response.
	 */
	int page = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comment_list);
		activityRef = new WeakReference<CommentListActivity>(this);

		// "service" maps to type 1, "privateService" to 2 and "provider" to 3. The same number
		// later selects both the request built here and the parsing branch in
		// CommentListResponseHandler.
		String type = getIntent().getStringExtra("type");
		if (type.equals("service")) {
			service = (YServices) getIntent().getSerializableExtra("YService");
			targetId = service.getId();
			this.type = 1;
		} else if (type.equals("privateService")) {
			privateService = (PrivateService) getIntent().getSerializableExtra(
					"PrivateService");
			targetId = privateService.getId();
			this.type = 2;
		} else if (type.equals("provider")) {
			provider = (YProvider) getIntent().getSerializableExtra("YProvider");
			targetId = provider.getId();
			this.type = 3;
		}

		initViews();
		showLoading("");
		loadComments(this.type);
	}

	void loadComments(int type) {
		String url = "";
		RequestParams params = null;
		// Each request asks for ten comments. The page field is read when the request is built, so
		// a later load uses the value left by the last success.
		if (type == 1) {
			url = HttpUtil.SERVER + "/provider/privatemysercomm";
			params = new RequestParams();
			params.put("", targetId + "");
			params.put("statu", 0 + "");
			params.put("page", page + "");
			params.put("pageSize", 10 + "");
		} else if (type == 2) {

		} else if (type == 3) {
			url = HttpUtil.SERVER + "/provider/findcommentbyproid";
			params = new RequestParams();
			params.put("proid", provider.getId() + "");
			params.put("page", page + "");
			params.put("pageSize", 10 + "");
		}
		sendRequest(new CommentListResponseHandler(this, params, url, type), 0);
	}

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.imageView_comment_return);
		listView = (PullListView) findViewById(R.id.comment_listview);
		ratingBar = (RatingBar) findViewById(R.id.ratingBar);
		scoreText = (TextView) findViewById(R.id.score);
		commentNumText = (TextView) findViewById(R.id.commentNum);
		adapter = new CommentListAdapter2(this);
		adapter.setComments(comments);
		listView.setPullUpEnabled(true);
		listView.setPullDownEnabled(true);
		listView.setAdapter(adapter);
		listView.getHeader().setProgressDrawable(this.getResources().getDrawable(R.drawable.progress_circular));
		listView.getFooter().setProgressDrawable(this.getResources().getDrawable(R.drawable.progress_circular));
		listView.setRefreshListener(new CommentListRefreshListener(this));
		backButton.setOnClickListener(new CommentListBackListener(this));
		// The summary rating is filled only for services. The average is converted through its
		// string form, so 4.5 becomes "4.5" and then 4.5f.
		if (service != null) {
			ratingBar.setRating(Float.parseFloat(service.getAverage() + ""));
			scoreText.setText(service.getAverage() + "");
			commentNumText.setText(service.getComments() + "");
		}
	}
}
