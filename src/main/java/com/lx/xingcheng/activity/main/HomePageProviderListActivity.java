/*
 * Lists service providers from the server, filtered by category, area, sort order and several
 * on/off flags. These are held as int fields in which -1 means not applied. onCreate wires the
 * views, applies the filters carried by the launching intent, builds the filter popup that
 * reflects them, then shows loading and requests page one. Each request sends every filter field,
 * the page and a fixed page size. The popups, list and their listener classes receive this
 * activity, and the package-private fields let those classes reach the state.
 */
package com.lx.xingcheng.activity.main;

import com.lx.xingcheng.http.HttpUtil;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.loopj.android.http.RequestParams;
import com.lx.xingcheng.R;
import com.lx.xingcheng.adapter.ClassAdapter;
import com.lx.xingcheng.adapter.ProviderAdapter;
import com.lx.xingcheng.adapter.ProvinceAdapter;
import com.lx.xingcheng.adapter.SortPopupAdapter;
import com.lx.xingcheng.application.MyApplication;
import com.lx.xingcheng.base.MyFragmentActivity;
import com.lx.xingcheng.db.CityDao;
import com.lx.xingcheng.db.CityDatabase;
import com.lx.xingcheng.db.ProviderTypeDao;
import com.lx.xingcheng.db.ProviderTypeDbHelper;
import com.lx.xingcheng.entity.YCity;
import com.lx.xingcheng.entity.YProvider;
import com.lx.xingcheng.view.AddressPopupWindow;
import com.lx.xingcheng.view.pullListView.PullListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class HomePageProviderListActivity extends MyFragmentActivity {
	/**
	 * Points at the most recently created screen. It is set in onCreate, so a newer instance
	 * replaces an older one.
	 */
	static WeakReference<HomePageProviderListActivity> instance;
	/**
	 * The no-argument Handler binds to the looper of the thread that first loads this class, and
	 * one handler is shared by every instance.
	 */
	static Handler handler = new ProviderListHandler();
	
	private View rootView;
	/**
	 * Filter options popup, built once in initFilterPopup and shown or hidden by
	 * toggleFilterPopup.
	 */
	PopupWindow filterPopup;
	MyApplication app;
	
	/** 返回 **/
	private ImageView backButton;
	
	/** 标题 **/
	private TextView titleText;

	/** 主界面内容 **/

	/**
	 * 全部分类大布局
	 */
	private RelativeLayout classifyLayout;
	/**
	 * 区域大布局
	 */
	private RelativeLayout areaLayout;
	/**
	 * 排序大布局
	 */
	private RelativeLayout sortLayout;
	/**
	 * 筛选大布局
	 */
	private RelativeLayout filterLayout;
	/**
	 * 分类标题
	 */
	TextView classifyText;
	/**
	 * 区域标题
	 */
	TextView areaText;
	/**
	 * 排序标题
	 */
	TextView sortText;
	
	PullListView listView;
	ProviderAdapter adapter;
	/**
	 * Shared with the adapter, which is built from this same list in initViews.
	 */
	List<YProvider> providers = new ArrayList<YProvider>();
	/**
	 * 筛选弹出时所依附的布局
	 */
	private LinearLayout anchorLayout;
	/**
	 * 阴影布局
	 */
	LinearLayout shadeLayout;
	
	/** 类型ID **/
	int professionalId = -1;
	/**
	 * City id sent as "homeid"; it stays -1 unless applyIntentFilters finds a located city.
	 */
	int homeId = -1;
	/**
	 * 1-based page number sent with each request.
	 */
	int pageNumber = 1;
	/**
	 * While unset, both coordinates are sent as the text "-1.0", because String.valueOf on a
	 * double always includes the decimal part.
	 */
	double latitude = -1;
	double longitude = -1;
	/**
	 * Each flag below is -1 when not applied and 1 when on. The intent can preset free call (type
	 * 9) or service support (type 10).
	 */
	int qualificationFilter = -1;
	int identityFilter = -1;
	int freeCallFilter = -1;
	int serviceSupportFilter = -1;
	int urgentHelpFilter = -1;
	int jobSearchFilter = -1;
	/**
	 * Sent as "orders"; it starts at -1 like the filters.
	 */
	int sortOrder = -1;

	boolean loading = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Inflated with no parent, so rootView is the layout's own root and every lookup below
		// goes through it.
		rootView = LayoutInflater.from(this).inflate(R.layout.activity_homepage_providerlist, null, false);
		setContentView(rootView);
		app = (MyApplication) getApplication();
		instance = new WeakReference<HomePageProviderListActivity>(this);
		// Order matters. The views must exist before applyIntentFilters writes the labels.
		// initFilterPopup runs after the filters are set because it highlights options from
		// freeCallFilter and serviceSupportFilter.
		initViews();
		applyIntentFilters();
		initFilterPopup();
		showLoading("");
		loadProviders();
	}

	public void applyIntentFilters(){
		// With a located city, its id becomes homeId and the area label shows the whole-city text.
		// Otherwise no area filter is sent and the label shows the not-located text.
		if(app.getCity()!=null){
			homeId = app.getCity().getId();
			areaText.setText("全城");
		} else {
			areaText.setText("未定位");
		}
		// type defaults to -1 when the extra is missing, and title is null when it is absent.
		int type = getIntent().getIntExtra("type", -1);
		String title = getIntent().getStringExtra("title");
		titleText.setText(title);
		// Any type up to 8, including the missing -1, becomes the category id, and the title
		// becomes the category label. For example, type 3 gives professionalId 3, type 9 sets only
		// the free call flag, and type 11 changes nothing.
		if(type<=8){
			professionalId = type;
			classifyText.setText(title);
		} else if(type==9){
			freeCallFilter = 1;
		} else if(type==10){
			serviceSupportFilter = 1;
		}
	}

	private void initViews(){
		//返回
		backButton = (ImageView) rootView.findViewById(R.id.homepage_providerlist_retrun);
		backButton.setOnClickListener(new FinishClickListener(this));
		//标题
		titleText = (TextView) rootView.findViewById(R.id.homepage_providerlist_title);

		anchorLayout = (LinearLayout)rootView.findViewById(R.id.linearlayout);
		shadeLayout = (LinearLayout)rootView.findViewById(R.id.shadeLayout);
		classifyLayout = (RelativeLayout)rootView.findViewById(R.id.fragment_provider_classify_layout);
		areaLayout = (RelativeLayout)rootView.findViewById(R.id.fragment_provider_area_layout);
		sortLayout = (RelativeLayout)rootView.findViewById(R.id.fragment_provider_sort_layout);
		filterLayout = (RelativeLayout)rootView.findViewById(R.id.fragment_provider_shaixuan_layout);
		// All four bar sections share the one listener instance.
		classifyLayout.setOnClickListener(filterClickListener);
		areaLayout.setOnClickListener(filterClickListener);
		sortLayout.setOnClickListener(filterClickListener);
		filterLayout.setOnClickListener(filterClickListener);
		classifyText = (TextView)rootView.findViewById(R.id.fragment_provider_classify_textview);
		areaText = (TextView)rootView.findViewById(R.id.fragment_provider_area_textview);
		sortText = (TextView)rootView.findViewById(R.id.fragment_provider_sort_textview);
		listView = (PullListView) rootView.findViewById(R.id.fragment_provider_listview);
		adapter = new ProviderAdapter(providers, this);
		listView.setAdapter(adapter);

		// Both pull directions are enabled, and both report to the RefreshLoadListener set below.
		listView.setPullDownEnabled(true);
		listView.setPullUpEnabled(true);
		listView.getHeader().setProgressDrawable(getResources().getDrawable(R.drawable.progress_circular));
		listView.getFooter().setProgressDrawable(getResources().getDrawable(R.drawable.progress_circular));
		listView.setOnItemClickListener(new ProviderItemClickListener(this));
		listView.setRefreshListener(new RefreshLoadListener(this));
		listView.setOnTouchListener(new FilterDismissTouchListener(this));
	}
	
	/**
	 * A field initializer runs while the object is constructed, before onCreate. So this listener
	 * already exists when initViews assigns it, even though it is declared further down.
	 */
	private View.OnClickListener filterClickListener = new FilterClickListener(this);

	/**
	 * 弹出全部分类
	 */
	public void creatAllClassLayout(View anchor)
	{
		// Top-level categories are the rows whose parent id is 0.
		List<Bundle> classitems = loadClassItems(0);
		Bundle all = new Bundle();
		// The prepended entry uses id -1, the same value professionalId uses for no category;
		// index 0 puts it first.
		all.putInt("id", -1);
		all.putInt("parent_id", -1);
		all.putString("name", "全部分类");
		classitems.add(0, all);
		// The popup is given shadeLayout as its shade view.
		AddressPopupWindow classPopupWindow = new AddressPopupWindow(
				HomePageProviderListActivity.this, R.layout.popu_allclass_window,
				shadeLayout);
		classPopupWindow.show(anchor);
		ClassAdapter adapter = new ClassAdapter(HomePageProviderListActivity.this,
				classitems);
		classPopupWindow.setClassAdapter(adapter);
		classPopupWindow.setListener(new ClassifyResultCallback(this, anchor));
		// 显示popuwindow
		classPopupWindow.showClasses(anchor.getId(), 1);
	}
	
	/**
	 * Opens a new type database helper on each call and closes the DAO once the rows are read. The
	 * list created first is replaced by the DAO's result.
	 */
	private List<Bundle> loadClassItems(int parent_id){
		List<Bundle> provinceItems = new ArrayList<Bundle>();
		ProviderTypeDbHelper dbHelper = new ProviderTypeDbHelper(this);
		ProviderTypeDao dao = new ProviderTypeDao(dbHelper.getReadableDatabase());
		provinceItems = dao.getProviderTypesByParent(parent_id);
		dao.close();
		return provinceItems;
	}
	
	/**
	 * 弹出区域
	 */
	void showAreaPopup(View anchor)
	{		
		// Areas are the children of the located city. Without a located city, a toast asks the
		// user to locate first and no popup opens.
		if(app.getCity()!=null){
			List<YCity> provinceItems = loadCities(app.getCity().getId());
			// 全部
			YCity all = new YCity(-1, -1, 2, "全城");
			// The whole-city entry goes first, ahead of the city's districts.
			provinceItems.add(0, all);
			/** 全部区域 **/
			AddressPopupWindow provincePopupWindow = new AddressPopupWindow(HomePageProviderListActivity.this,
					R.layout.popu_address_window, shadeLayout);
			provincePopupWindow.show(anchor);
			ProvinceAdapter adapter = new ProvinceAdapter(HomePageProviderListActivity.this, provinceItems);
			provincePopupWindow.setCityAdapter(adapter);
			provincePopupWindow.setListener(new AreaResultCallback(this, anchor));
			// 显示popuwindow
			provincePopupWindow.showProvinces(anchor.getId());
		} else {
			Toast.makeText(this, "请先定位", Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * Same pattern as loadClassItems, but against the city database, which must be opened before
	 * its DAO is built.
	 */
	private List<YCity> loadCities(int parentID){
		List<YCity> provinceItems = new ArrayList<YCity>();
		CityDatabase cityDatabase = new CityDatabase(this);
		cityDatabase.open();
		CityDao cityDao = new CityDao(cityDatabase.getDatabase());
		provinceItems = cityDao.getCitiesByParentId(parentID);
		cityDao.close();
		return provinceItems;
	}

	/**
	 * 弹出排序
	 */
	void showSortPopup(View anchor)
	{
		/** 排序数据 **/
		List<String> ordernames = new ArrayList<String>();
		// The items appear in this order at positions 0, 1 and 2 of the popup.
		ordernames.add("默认排序");
		ordernames.add("离我最近");
		ordernames.add("人气最高");
		AddressPopupWindow popup = new AddressPopupWindow(HomePageProviderListActivity.this,
				R.layout.popu_sort_window, shadeLayout);
		SortPopupAdapter ordernameAdapter = new SortPopupAdapter(HomePageProviderListActivity.this,
				ordernames);
		popup.show(anchor);
		popup.setPopupAdapter(ordernameAdapter);
		popup.setListener(new SortResultCallback(this, anchor));
		popup.showPopupItems(anchor.getId());
	}

	/**
	 * Sends every filter field as a string on each call, with the page size fixed at 20. For
	 * example, type 9 in city 5 on page 1 sends homeid "5", professionalid "-1", isfreecall "1"
	 * and page "1".
	 */
	final void loadProviders(){
		RequestParams params = new RequestParams();
		params.put("latitude", String.valueOf(latitude));
		params.put("longitude", String.valueOf(longitude));
		params.put("homeid", String.valueOf(homeId));
		params.put("isqualification", String.valueOf(qualificationFilter));
		params.put("isidentity", String.valueOf(identityFilter));
		params.put("professionalid", String.valueOf(professionalId));
		params.put("isfreecall", String.valueOf(freeCallFilter));
		params.put("isservicesupport", String.valueOf(serviceSupportFilter));
		params.put("isurgenthelp", String.valueOf(urgentHelpFilter));
		params.put("isjobsearch", String.valueOf(jobSearchFilter));
		params.put("orders", String.valueOf(sortOrder));
		params.put("page", String.valueOf(pageNumber));
		params.put("pageSize", "20");
		sendRequest(new ProviderListCallback(this, params, HttpUtil.SERVER + "/combination/combinationqueryprovider"), 0);
	}

	/**
	 * Builds the filter popup once, full width and as tall as its content.
	 */
	private void initFilterPopup(){
		View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_fragment_provider_shaixuan, null);
		filterPopup = new PopupWindow(contentView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		filterPopup.setOutsideTouchable(false);
		ToggleButton toggleButton1 = (ToggleButton) contentView.findViewById(R.id.dialog_fragment_provider_toggle_shenfenrenzheng);
		ToggleButton toggleButton2 = (ToggleButton) contentView.findViewById(R.id.dialog_fragment_provider_toggle_zizhirenzheng);
		TextView textView3 = (TextView) contentView.findViewById(R.id.dialog_fragment_provider_textview_yihuqiuzhi);
		TextView textView4 = (TextView) contentView.findViewById(R.id.dialog_fragment_provider_textview_mianfeidianxun);
		TextView textView5 = (TextView) contentView.findViewById(R.id.dialog_fragment_provider_textview_shangmenfuwu);
		TextView textView6 = (TextView) contentView.findViewById(R.id.dialog_fragment_provider_textview_jingjifuwu);
		TextView textView7 = (TextView) contentView.findViewById(R.id.dialog_fragment_provider_shaixuan_ok);
		toggleButton1.setOnCheckedChangeListener(new ProviderSortCheckListener(this));
		toggleButton2.setOnCheckedChangeListener(new ProviderFilterCheckListener(this));
		// Options preset by the intent are shown as selected from the start, matching the flags
		// that loadProviders already sends.
		if(freeCallFilter==1){
			textView4.setBackgroundResource(R.drawable.shape_ygreen);
			textView4.setTextColor(getResources().getColor(R.color.cWhite));
		}
		if(serviceSupportFilter==1){
			textView5.setBackgroundResource(R.drawable.shape_ygreen);
			textView5.setTextColor(getResources().getColor(R.color.cWhite));
		}
		textView3.setOnClickListener(new ProviderPriceToggleListener(this));
		textView4.setOnClickListener(new ProviderLevelToggleListener(this));
		textView5.setOnClickListener(new ToggleFilterAListener(this));
		textView6.setOnClickListener(new ToggleFilterBListener(this));
		textView7.setOnClickListener(new ResetFilterListener(this));
	}

	/**
	 * Shows the popup below the anchor bar with the shade visible, or dismisses it and hides the
	 * shade, so the two stay in step.
	 */
	final void toggleFilterPopup(){
		if(!filterPopup.isShowing()){
			filterPopup.showAsDropDown(anchorLayout);
			shadeLayout.setVisibility(View.VISIBLE);
		} else {
			filterPopup.dismiss();
			// INVISIBLE keeps the shade's layout space, unlike GONE.
			shadeLayout.setVisibility(View.INVISIBLE);
		}
	}
	
}
