/*
 * Searches services by a typed keyword. It reuses the provider search layout and ids, changing
 * only the input hint to service/description. onCreate stores a weak reference to the activity in
 * a static field and wires the views to listener objects, each of which is handed this activity.
 * loadServices sends the trimmed text and the current page to the service search endpoint through
 * a callback object. One static handler is shared by all instances.
 */
package com.lx.xingcheng.activity.main;

import com.lx.xingcheng.http.HttpUtil;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.loopj.android.http.RequestParams;
import com.lx.xingcheng.R;
import com.lx.xingcheng.adapter.ServiceListAdapter;
import com.lx.xingcheng.base.MyFragmentActivity;
import com.lx.xingcheng.entity.YServices;
import com.lx.xingcheng.view.pullListView.PullListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 服务搜索界面
 * 
 */
public class ServiceSearchActivity extends MyFragmentActivity {

	PullListView listView;
	ServiceListAdapter adapter;
	/**
	 * Passed to the adapter in initViews, so the adapter is built over this list.
	 */
	List<YServices> services = new ArrayList<YServices>();
	/**
	 * Static but weak, so it does not keep a finished activity alive. Each onCreate sets it again.
	 */
	static WeakReference<ServiceSearchActivity> instance;
	private EditText searchEdit;
	private ImageView searchButton;
	private ImageView backButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_provider_search);
		instance = new WeakReference<ServiceSearchActivity>(this);
		initViews();
	}

	/**
	 * Created when the activity is constructed, before onCreate runs; this one listener serves
	 * both the back and the search buttons.
	 */
	private View.OnClickListener clickListener = new ServiceSearchClickListener(this);
	/**
	 * Page number sent with each request. It starts at 1.
	 */
	int page = 1;

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.provider_search_return);
		backButton.setOnClickListener(clickListener);
		searchEdit = (EditText) findViewById(R.id.provider_search_edit);
		// The hint is changed here because the layout is shared with the provider search.
		searchEdit.setHint("搜索：服务/描述");
		searchEdit.addTextChangedListener(new SearchTextWatcher2(this));
		searchButton = (ImageView) findViewById(R.id.provider_search_button);
		searchButton.setOnClickListener(clickListener);

		listView = (PullListView) findViewById(R.id.provider_search_listview);
		listView.setPullDownEnabled(false);
		// Both pull gestures start disabled, even though a refresh listener is set below.
		listView.setPullUpEnabled(false);
		listView.setRefreshListener(new SearchPullListener2(this));
		listView.setOnItemClickListener(new SearchItemClickListener(this));
		listView.getHeader().setProgressDrawable(
				getResources().getDrawable(R.drawable.progress_circular));
		listView.getFooter().setProgressDrawable(
				getResources().getDrawable(R.drawable.progress_circular));
		adapter = new ServiceListAdapter(services, this);
		listView.setAdapter(adapter);
	}

	private String getSearchText() {
		return searchEdit.getText().toString().trim();
	}

	/**
	 * Shows the loading indicator, then sends volume, page and a fixed pageSize of 10. For
	 * example, page 1 with the input "clean " gives volume=clean, page=1 and pageSize=10.
	 */
	final void loadServices() {
		showLoading("");
		RequestParams params = new RequestParams();
		params.put("volume", getSearchText());
		params.put("page", page + "");
		params.put("pageSize", "10");
		sendRequest(
				new ServiceSearchCallback(this, params,
						HttpUtil.SERVER + "/provider/fontsearchser"), 0);
	}
	/**
	 * One handler for the class, created when the class loads and shared by all instances.
	 */
	static Handler handler = new ServiceSearchHandler();
}
