/*
 * Shows a paged, pull-to-refresh list of service providers, narrowed by category, area, sort order
 * and several on/off filters. The filter values live in package-private fields that this package's
 * listener and callback classes change. requestProviders turns these fields into request
 * parameters, ProviderRequestHandler parses the reply and advances page, and
 * ProviderFragment.handler appends the results through fragmentRef. Each path that restarts the
 * list sets page to 1 and clears providers before calling requestProviders. -1 marks an unset
 * filter or coordinate.
 */
package com.lx.xingcheng.activity.main;

import com.lx.xingcheng.http.HttpUtil;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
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
import com.lx.xingcheng.base.BaseFragment;
import com.lx.xingcheng.base.RequestInfo;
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

public class ProviderFragment extends BaseFragment {
	
	private View rootView;
	MyApplication app;	//公共数据类
	
	//fragment引用
	static WeakReference<ProviderFragment> fragmentRef = null;
	//简单handler
	static final Handler handler = new ProviderFragmentHandler();
	
	/*
	 * 顶部栏
	 */
	private LinearLayout anchorLayout;	//锚点
	/**
	 * Passed to every AddressPopupWindow and shown with the filter popup. It is hidden with
	 * INVISIBLE here and with GONE by PopupTouchListener.
	 */
	LinearLayout shadeLayout;		//背景阴影布局
	private RelativeLayout classifyLayout;
	private RelativeLayout areaLayout;
	private RelativeLayout sortLayout;
	private RelativeLayout filterLayout;
	/**
	 * Label texts updated by ClassifySelectCallback, AreaSelectCallback and SortSelectCallback.
	 */
	TextView classifyText;
	TextView areaText;
	TextView sortText;
	PullListView listView;		//服务商列表
	ProviderAdapter adapter;	//服务商列表适配器
	/**
	 * Handed to ProviderAdapter at creation. Every caller changes it in place with clear or addAll
	 * rather than replacing the list object.
	 */
	List<YProvider> providers = new ArrayList<YProvider>();	//服务商数据
	
	/*
	 * 筛选参数
	 */
	int categoryId = -1;			//服务商一级分类id
	/**
	 * Sent as homeid. updateAreaText resets it to the app city's id whenever the fragment is
	 * created or shown again.
	 */
	int areaId = -1;
	/**
	 * 1-based page to request next. ProviderRequestHandler.onSuccess increments it, and restart
	 * paths set it back to 1.
	 */
	int page = 1;
	/**
	 * SortSelectCallback fills these for sort order 1 and sets them to -1 for the other orders.
	 */
	double latitude = -1;
	double longitude = -1;
	/**
	 * Each flag is -1 (off) or 1 (on), set by the filter popup's listeners; e.g. freeCallFilter 1
	 * is sent as isfreecall "1".
	 */
	int qualificationFilter = -1, identityFilter = -1, freeCallFilter = -1, serviceSupportFilter = -1, urgentHelpFilter = -1, jobSearchFilter = -1;
	/**
	 * Holds -1, 1 or 2 as set by SortSelectCallback, and is sent as orders.
	 */
	int sortOrder = -1;				//排序方式
	
	/*
	 * 筛选弹栏菜单 
	 */
	PopupWindow popupWindow;//筛选弹出框
	/**
	 * Set by PopupTouchListener and reset by ProviderItemClickListener2 on the next item click.
	 */
	boolean ignoreItemClick = false;//忽略点击按钮之后的收尾item点击
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		rootView = inflater.inflate(R.layout.fragment_provider, container, false);
		
		// app and fragmentRef must be set before requestProviders. updateAreaText reads app, and
		// ProviderFragment.handler drops results while fragmentRef holds no fragment.
		app = (MyApplication) getActivity().getApplication();
		fragmentRef = new WeakReference<ProviderFragment>(this);
		// initViews must run before updateAreaText, which writes areaText.
		initViews();			//初始化控件
		initFilterPopup();		//加载筛选筛选弹出菜单
		updateAreaText();		//更新当前所在区域名
		showLoading("");		//展示加载栏
		requestProviders();		//请求服务商
		return rootView;
	}

	public void updateAreaText(){
		// Without a city, areaId keeps its previous value.
		if (app.getCity() != null){
			areaId = app.getCity().getId();
			areaText.setText("");
		}else {
			areaText.setText("");
		}
	}
	
	//初始化控件
	private void initViews(){
		//获取锚点和阴影布局
		anchorLayout = (LinearLayout) rootView.findViewById(R.id.linearlayout);
		shadeLayout = (LinearLayout) rootView.findViewById(R.id.shadeLayout);
		
		/*
		 * 初始化事件
		 */
		classifyLayout = (RelativeLayout) rootView.findViewById(R.id.fragment_provider_classify_layout);
		areaLayout = (RelativeLayout) rootView.findViewById(R.id.fragment_provider_area_layout);
		sortLayout = (RelativeLayout) rootView.findViewById(R.id.fragment_provider_sort_layout);
		filterLayout = (RelativeLayout) rootView.findViewById(R.id.fragment_provider_shaixuan_layout);
		// topBarClickListener is declared further down but is assigned by a field initializer at
		// construction, so it is not null here. TopBarClickListener tells the four layouts apart
		// by view id.
		classifyLayout.setOnClickListener(topBarClickListener);
		areaLayout.setOnClickListener(topBarClickListener);
		sortLayout.setOnClickListener(topBarClickListener);
		filterLayout.setOnClickListener(topBarClickListener);
		
		/*
		 * 顶部栏文字
		 */
		classifyText = (TextView) rootView.findViewById(R.id.fragment_provider_classify_textview);
		areaText = (TextView) rootView.findViewById(R.id.fragment_provider_area_textview);
		sortText = (TextView) rootView.findViewById(R.id.fragment_provider_sort_textview);
		
		/*
		 * 初始化基本控件
		 */	
		//查询服务商列表
		listView = (PullListView) rootView.findViewById(R.id.fragment_provider_listview);
		// The adapter wraps the same providers list that the handler appends to, so
		// notifyDataSetChanged is enough after a change.
		adapter = new ProviderAdapter(providers, getActivity());
		listView.setAdapter(adapter);
		
		//设置可下拉和上拉刷新
		listView.setPullDownEnabled(true);
		listView.setPullUpEnabled(true);
		listView.getHeader().setProgressDrawable(getResources().getDrawable(R.drawable.progress_circular));
		listView.getFooter().setProgressDrawable(getResources().getDrawable(R.drawable.progress_circular));
		//服务商列表点击事件
		listView.setOnItemClickListener(new ProviderItemClickListener2(this));
		//下拉刷新监听
		listView.setRefreshListener(new ProviderPullListener(this));
		
		//触摸监听
		listView.setOnTouchListener(new PopupTouchListener(this));
	}
	
	/**
	 * 
	 * 顶部栏事件监听
	 *
	 */
	private View.OnClickListener topBarClickListener = new TopBarClickListener(this);
	
	/**
	 * 
	 * 分类弹出框
	 * 
	 */
	public void showClassifyWindow(View v){
		// Top-level categories are those with parent 0. An entry with id -1 and parent -1 is put
		// first, so choosing it clears the category filter.
		List<Bundle> list = loadClassifies(0);
		Bundle b = new Bundle();
		b.putInt("", -1);
		b.putInt("parent_id", -1);
		b.putString("name", "");
		list.add(0, b);
		
		// Passing v as the anchor lets ClassifySelectCallback match the classify layout's id,
		// which it needs before it applies the choice.
		AddressPopupWindow addressWindow = new AddressPopupWindow(ProviderFragment.this.getActivity(), R.layout.popu_allclass_window, shadeLayout);
		addressWindow.show(v);
		addressWindow.setClassAdapter(new ClassAdapter(getActivity(), list));
		addressWindow.setListener(new ClassifySelectCallback(this, v));
		addressWindow.showClasses(v.getId(), 1);
		
	}
	
	/**
	 * 加载分类数据
	 */
	private List<Bundle> loadClassifies(int parentId){
		List<Bundle> list = new ArrayList<Bundle>();
		// Opens a new helper and readable database on each call, and calls the DAO's close after
		// the query.
		ProviderTypeDbHelper dbHelper = new ProviderTypeDbHelper(getActivity());
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		ProviderTypeDao dao = new ProviderTypeDao(db);
		list = dao.getProviderTypesByParent(parentId);
		dao.close();
		return list;
	}

	/**
	 * 
	 * 区域弹出框
	 * 
	 */
	void showAreaWindow(View v){
		// The area window lists the cities whose parent is the current city, so it needs
		// app.getCity(); without a city only a toast appears.
		if (app.getCity() != null){
			List<YCity> list = loadCities(app.getCity().getId());
			// Leading entry with id -1, which AreaSelectCallback maps back to the current city's
			// id.
			list.add(0, new YCity(-1, -1, 2, ""));

			AddressPopupWindow addressWindow = new AddressPopupWindow(getActivity(), R.layout.popu_address_window, shadeLayout);
			addressWindow.show(v);
			addressWindow.setCityAdapter(new ProvinceAdapter(getActivity(), list));
			addressWindow.setListener(new AreaSelectCallback(this, v));
			addressWindow.showProvinces(v.getId());
		}else{
			Toast.makeText(getActivity(), "", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 加载城市数据
	 */
	private List<YCity> loadCities(int parentId){
		List<YCity> cities = new ArrayList<YCity>();

		// Same per-call open-and-close pattern as loadClassifies, using CityDatabase and CityDao.
		CityDatabase cityDatabase = new CityDatabase(getActivity());
		cityDatabase.open();
		CityDao cityDao = new CityDao(cityDatabase.getDatabase());
		cities = cityDao.getCitiesByParentId(parentId);
		cityDao.close();
		return cities;
	}

	/**
	 * 排序弹出框
	 */
	final void showSortWindow(View v){
		// These three labels are the strings SortSelectCallback compares the chosen value against,
		// so the two lists must stay in step.
		List<String> sorts = new ArrayList<String>();
		sorts.add("");
		sorts.add("");
		sorts.add("");
		
		// The same AddressPopupWindow class serves the sort list through setPopupAdapter and
		// showPopupItems.
		AddressPopupWindow addressWindow = new AddressPopupWindow(getActivity(), R.layout.popu_sort_window, shadeLayout);
		SortPopupAdapter adapter = new SortPopupAdapter(getActivity(), sorts);
		addressWindow.show(v);
		addressWindow.setPopupAdapter(adapter);
		addressWindow.setListener(new SortSelectCallback(this, v));
		addressWindow.showPopupItems(v.getId());
	}

	/**
	 * 请求服务商
	 */
	final void requestProviders(){
		// Every field goes out as a string built by concatenation; e.g. page 2 gives "2" and
		// latitude -1 gives "-1.0". The page size is fixed at 20.
		RequestParams params = new RequestParams();
		params.put("latitude", latitude + "");
		params.put("longitude", longitude + "");
		params.put("homeid", areaId + "");
		params.put("isqualification", qualificationFilter + "");
		params.put("isidentity", identityFilter + "");
		params.put("professionalid", categoryId + "");
		params.put("isfreecall", freeCallFilter + "");
		params.put("isservicesupport", serviceSupportFilter + "");
		params.put("isurgenthelp", urgentHelpFilter + "");
		params.put("isjobsearch", jobSearchFilter + "");
		params.put("orders", sortOrder + "");
		params.put("page", page + "");
		params.put("pageSize", "20");
		// ProviderRequestHandler receives the reply and forwards the outcome to
		// ProviderFragment.handler.
		RequestInfo info = new ProviderRequestHandler(this, params, HttpUtil.SERVER + "/combination/combinationqueryprovider");
		sendRequest(info, 0);
	}
	
	
	/*
	 * 
	 * --------------------筛选弹出菜单----------------------
	 * 
	 */
	
	/**
	 * 加载筛选筛选弹出菜单
	 */
	private void initFilterPopup(){
		
		//获取布局加载器
		LayoutInflater inflater = LayoutInflater.from(getActivity());
		// Inflated with no parent; the PopupWindow below takes this view as its content.
		View layout = inflater.inflate(R.layout.dialog_fragment_provider_shaixuan, null);
		popupWindow = new PopupWindow(layout, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// Outside touches do not close it. PopupTouchListener on the list, togglePopup and the
		// confirm button close it instead.
		popupWindow.setOutsideTouchable(false);
		
		//初始化控件实例
		ToggleButton shenfenrenzheng = (ToggleButton) layout.findViewById(R.id.dialog_fragment_provider_toggle_shenfenrenzheng);
		ToggleButton zizhirenzheng = (ToggleButton) layout.findViewById(R.id.dialog_fragment_provider_toggle_zizhirenzheng);
		TextView jobSearchText = (TextView)layout.findViewById(R.id.dialog_fragment_provider_textview_yihuqiuzhi);		
		TextView freeCallText = (TextView)layout.findViewById(R.id.dialog_fragment_provider_textview_mianfeidianxun);
		TextView serviceSupportText = (TextView)layout.findViewById(R.id.dialog_fragment_provider_textview_shangmenfuwu);
		TextView urgentHelpText = (TextView)layout.findViewById(R.id.dialog_fragment_provider_textview_jingjifuwu);
		TextView okButton = (TextView) layout.findViewById(R.id.dialog_fragment_provider_shaixuan_ok);
		
		//事件监听
		shenfenrenzheng.setOnCheckedChangeListener(new IdentityCheckListener(this));
		// These listeners only record flags. The list reloads on the confirm button, or on any
		// other reload path, and each reload also sends the current flags.
		zizhirenzheng.setOnCheckedChangeListener(new QualificationCheckListener(this));
		// jobSearchText drives jobSearchFilter through UrgentHelpClickListener, and urgentHelpText
		// drives urgentHelpFilter through AgencyServiceClickListener.
		jobSearchText.setOnClickListener(new UrgentHelpClickListener(this));
		freeCallText.setOnClickListener(new FreeCallClickListener(this));
		serviceSupportText.setOnClickListener(new ServiceSupportClickListener(this));
		urgentHelpText.setOnClickListener(new AgencyServiceClickListener(this));
		okButton.setOnClickListener(new FilterConfirmClickListener(this));
	}
	
	/**
	 * 
	 * 改变筛选弹出菜单状态
	 * 
	 */
	final void togglePopup(){
		// The shade is shown with the drop-down under anchorLayout and hidden with it, which keeps
		// both in step.
		if (!popupWindow.isShowing()){
			popupWindow.showAsDropDown(anchorLayout);
			//展示背景阴影
			shadeLayout.setVisibility(View.VISIBLE);
		}else{
			popupWindow.dismiss();
			shadeLayout.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * 
	 * 隐藏弹出菜单
	 * 
	 * @return	是否隐藏
	 */
	public boolean dismissPopup(){
		// Returns true only if the popup was showing and got closed, so a caller can tell whether
		// anything was dismissed.
		boolean show = false;
		if (popupWindow.isShowing()){
			popupWindow.dismiss();
			shadeLayout.setVisibility(View.INVISIBLE);
			show = true;
		}
		return show;
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Hiding closes the filter popup and shade. Showing again refreshes areaId from the app's
		// city but sends no request.
		if (hidden){//隐藏
			if (popupWindow.isShowing()){
				shadeLayout.setVisibility(View.INVISIBLE);
				popupWindow.dismiss();
			}
		}else{//显示
			updateAreaText();
		}
	}

}
