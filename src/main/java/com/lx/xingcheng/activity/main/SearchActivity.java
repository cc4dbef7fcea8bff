/*
 * Runs a combined fuzzy search for either services or providers, chosen from a small popup.
 * selectedType holds the choice made in the popup, while searchMode and keyword hold what the last
 * sent search used. The search button compares them so that an identical query is not sent again.
 * search posts the mode, keyword and paging values to the fuzzy search endpoint through a callback
 * object. Two adapters are created over separate lists, one per mode, and one static handler is
 * shared by all instances.
 */
package com.lx.xingcheng.activity.main;

import com.lx.xingcheng.http.HttpUtil;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.lx.xingcheng.R;
import com.lx.xingcheng.adapter.ProviderAdapter;
import com.lx.xingcheng.adapter.ServiceListAdapter;
import com.lx.xingcheng.base.MyFragmentActivity;
import com.lx.xingcheng.entity.YProvider;
import com.lx.xingcheng.entity.YServices;
import com.lx.xingcheng.utils.DateUtils;
import com.lx.xingcheng.utils.ScreenUtils;
import com.lx.xingcheng.view.pullListView.PullListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 二级搜索界面 <br>
 * 分别用于搜索服务和服务者
 * 
 */
public class SearchActivity extends MyFragmentActivity implements View.OnClickListener {

	static WeakReference<SearchActivity> instance;
	private RelativeLayout backLayout;
	private LinearLayout typeLayout;
	private TextView typeText;
	private EditText inputEdit;
	private TextView searchButton;
	PullListView listView;

	ServiceListAdapter servicesAdapter;
	ProviderAdapter providersAdapter;

	private PopupWindow typePopup;
	private View popupView;
	private LinearLayout chooseProviderLayout;
	private LinearLayout chooseServiceLayout;
	List<YServices> servicesList = new ArrayList<YServices>();
	List<YProvider> providersList = new ArrayList<YProvider>();

	/** 0 services, 1 providers */
	int searchMode = 0;
	/**
	 * Keyword of the last search attempt. It starts empty, so any non-empty input counts as new.
	 */
	private String keyword = "";
	int page = 1;
	private int pageSize = 10;
	/**
	 * Type picked in the popup (0 services, 1 providers). It becomes searchMode only when a search
	 * is actually sent.
	 */
	private int selectedType = 0;
	/**
	 * Raw input captured at the moment the search button is pressed.
	 */
	private String pendingKeyword = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_activity);
		instance = new WeakReference<SearchActivity>(this);
		initViews();
	}

	private void initViews() {
		backLayout = (RelativeLayout) findViewById(R.id.searchActivityBackBtn);
		typeLayout = (LinearLayout) findViewById(R.id.searchActivityTypeBtn);
		typeText = (TextView) findViewById(R.id.searchActivityTypeText);
		inputEdit = (EditText) findViewById(R.id.searchActivityInput);
		searchButton = (TextView) findViewById(R.id.searchActivitySearchBtn);
		listView = (PullListView) findViewById(R.id.searchActivityListView);
		listView.setPullDownEnabled(false);
		// Pull-up is enabled and pull-down is not, so only the footer gets a progress drawable.
		listView.setPullUpEnabled(true);
		listView.getFooter().setProgressDrawable(
				getResources().getDrawable(R.drawable.progress_circular));

		backLayout.setOnClickListener(this);
		typeLayout.setOnClickListener(this);
		searchButton.setOnClickListener(this);

		// The popup is built here so its two rows exist and can be clicked; onClick handles their
		// ids alongside the buttons.
		initPopup();

		// Each mode has its own list and its own adapter; neither adapter is attached to the list
		// view here.
		servicesAdapter = new ServiceListAdapter(servicesList, this);
		providersAdapter = new ProviderAdapter(providersList, this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.searchActivityBackBtn:
				finish();
				break;
			case R.id.searchActivityTypeBtn:
				showTypePopup(v);
				break;
			case R.id.searchActivitySearchBtn:
				pendingKeyword = inputEdit.getText().toString();
				// Same text and same type as the last search means nothing happens, so repeated
				// taps do not resend the query.
				if (keyword.equals(pendingKeyword) && searchMode == selectedType) {
				} else {
					// Any new text or type restarts paging at 1.
					page = 1;
					keyword = inputEdit.getText().toString();
					// Input of one visible character or less sends nothing, but keyword has
					// already taken that input. For example, typing "a" and tapping stores "a",
					// and tapping again then matches it and also sends nothing. With "ab" the
					// check passes, searchMode takes selectedType and the request goes out.
					if (keyword == null
							|| keyword.trim().length() <= 1) {

					} else {
						keyword = pendingKeyword;
						searchMode = selectedType;
						showLoading("");
						search();
					}
				}
				break;
			case R.id.choose_provider:
				selectedType = 1;
				typeText.setText("服务者");
				dismissPopup();
				break;
			case R.id.choose_service:
				selectedType = 0;
				typeText.setText("服务");
				dismissPopup();
				break;
		}
	}
	private void dismissPopup() {
		if (typePopup != null)
			typePopup.dismiss();
	}

	@SuppressLint("NewApi")
	private void showTypePopup(View view) {
		if (typePopup != null) {
			if (typePopup.isShowing())
				typePopup.dismiss();
			else {
				int[] location = new int[2];
				view.getLocationInWindow(location);
				int left = location[0];
				int top = location[1] + view.getHeight();
				// The popup is placed below the clicked view: top is the view's bottom edge in
				// window coordinates. For example, a screen 1080 wide with left=40 gives offset
				// 500 and an x of -500.
				int offset = ScreenUtils.getScreenWidth(this) / 2 - left;
				typePopup.showAtLocation(view, Gravity.TOP, 0 - offset, top);
			}
		}
	}

	private void initPopup() {
		// Inflated with a null parent because a PopupWindow, not a view group, hosts this view.
		popupView = getLayoutInflater().inflate(R.layout.search_pop, null);
		chooseProviderLayout = (LinearLayout) popupView.findViewById(R.id.choose_provider);
		chooseServiceLayout = (LinearLayout) popupView.findViewById(R.id.choose_service);
		typePopup = new PopupWindow(popupView, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		// Lets a touch outside the popup reach the popup window instead of being ignored.
		typePopup.setOutsideTouchable(true);
		// The fixed size of 120 by 100 dp replaces the WRAP_CONTENT given to the constructor.
		int width = DateUtils.dp2px(this, 120.0F);
		int height = DateUtils.dp2px(this, 100.0F);
		typePopup.setWidth(width);
		typePopup.setHeight(height);
		chooseProviderLayout.setOnClickListener(this);
		chooseServiceLayout.setOnClickListener(this);
	}

	/**
	 * searchMode is sent as ispro (0 for services, 1 for providers, per the field comment). Paging
	 * values are sent as strings, with pageSize fixed at 10.
	 */
	private void search() {
		RequestParams params = new RequestParams();
		params.put("ispro", "" + searchMode);
		params.put("name", "" + keyword);
		params.put("page", "" + page);
		params.put("pageSize", "" + pageSize);
		sendRequest(
				new SearchCallback(this, params,
						HttpUtil.SERVER + "/combination/fuzzysearch"), 0);
	}
	static Handler handler = new SearchHandler2();

}
