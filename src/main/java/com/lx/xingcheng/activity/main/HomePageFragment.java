/*
 * Builds the home screen: a list of hot providers below a header that holds a banner pager, six
 * indicator buttons and ten category tiles. Providers are fetched once the city is known, either
 * when the view is created (from MyApplication) or on the first location broadcast, and again on
 * each pull-down. HotProviderCallback fills the shared providers list and posts to the static
 * handler. That handler finds the current fragment through homePageRef and redraws the list. The
 * helper listeners in this package read and write the package-private fields directly.
 */
package com.lx.xingcheng.activity.main;

import com.lx.xingcheng.http.HttpUtil;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.lx.xingcheng.R;
import com.lx.xingcheng.adapter.FragmentListPagerAdapter;
import com.lx.xingcheng.adapter.ProviderListAdapter;
import com.lx.xingcheng.application.MyApplication;
import com.lx.xingcheng.base.BaseFragment;
import com.lx.xingcheng.db.CityDao;
import com.lx.xingcheng.db.CityDatabase;
import com.lx.xingcheng.entity.YCity;
import com.lx.xingcheng.entity.YProvider;
import com.lx.xingcheng.slidingmenu.SlidingMenu;
import com.lx.xingcheng.view.MyRoundImageView;
import com.lx.xingcheng.view.pullListView.PullListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */
public class HomePageFragment extends BaseFragment {
    /**
     * One handler serves the whole class. HotProviderCallback posts message 101 to it, and
     * HomePageHandler looks up the live fragment through homePageRef instead of holding one.
     */
    static Handler handler = new HomePageHandler();
    /**
     * The reference is weak so that a posted message does not keep a destroyed fragment alive. It
     * is replaced in every onCreateView, so messages reach the newest instance.
     */
    static WeakReference<HomePageFragment> homePageRef;
    private View rootView;
    private LayoutInflater inflater;
    private MyApplication app;
    private MyRoundImageView centerIcon;
    private LinearLayout addressLayout;
    private LinearLayout headerLayout;
    private RadioButton tabButton1, tabButton2, tabButton3,
            tabButton4, tabButton5, tabButton6;
    private ViewPager bannerPager;
    /**
     * Banner indicators in page order: index n is checked when page n is selected. initHeader
     * fills this list with exactly six buttons.
     */
    List<RadioButton> tabButtons = new ArrayList<RadioButton>();
    TextView locationText;
    PullListView listView;
    private RelativeLayout microBusinessLayout, ticketLayout, driverLayout,
            whiteCollarLayout, agentLayout, repairLayout, teacherLayout,
            moreLayout, freeConsultLayout, doorServiceLayout;
    SlidingMenu slidingMenu;
    /**
     * Banner pages: the two fixed image pages sit at indexes 0 and 1, followed by one page per
     * provider appended by addProviderFragments.
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();
    /**
     * This same list object is handed to the adapter in initViews, so callbacks change its
     * contents in place rather than assigning a new list.
     */
    List<YProvider> providers = new ArrayList<YProvider>();
    FragmentListPagerAdapter bannerAdapter;
    ProviderListAdapter adapter;
    boolean locationLoaded = false;//位置是否加载完毕标志

    /**
     * Keeps the sliding menu that MenuToggleListener opens when the avatar is tapped.
     */
    public HomePageFragment(SlidingMenu menu) {
        super();
        slidingMenu = menu;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_home_page, container, false);
        // Set before any request is sent, so the handler can find this instance when the response
        // arrives.
        homePageRef = new WeakReference<HomePageFragment>(this);
        app = (MyApplication) this.getActivity().getApplication();
        this.inflater = LayoutInflater.from(getActivity());
        // Registered on every view creation and unregistered in onDestroyView, which keeps one
        // registration per view.
        registerLocationReceiver();
        initViews();
        // If the city is already ready, for example after a city was chosen earlier, providers
        // load now instead of waiting for a broadcast. On a recreated view the flag is still true,
        // so the kept providers list is shown without a new request.
        if (app.isCityReady()) {
            if (!locationLoaded) {//首次获得位置时，加载热门商家
                locationLoaded = true;
                loadHotProviders();
            }
            locationText.setText(app.getCity().getName());
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        this.centerIcon.setDefaultImageResId(R.drawable.user_icon_moren);
        if (app.isLoggedIn()) {
            // The user's image path is appended to the server base. For example, the path
            // "/u/1.png" becomes HttpUtil.SERVER + "/u/1.png".
            centerIcon.setImageUrl(HttpUtil.SERVER + app.getYUser().getImage(),
                    app.getImageLoaderManager().imageLoader);
        } else {
            centerIcon.setImageResource(R.drawable.user_icon_moren);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with registerLocationReceiver in onCreateView, so each created view registers the
        // receiver once and removes it once.
        this.getActivity().unregisterReceiver(locationReceiver);
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        centerIcon = (MyRoundImageView) rootView.findViewById(R.id.imageView_center_icon);
        centerIcon.setOnClickListener(new MenuToggleListener(this));
        addressLayout = (LinearLayout) rootView.findViewById(R.id.fragment_home_address);
        // The listener fields are assigned by their initializers, which run before the constructor
        // body, so they are non-null by the time this runs.
        addressLayout.setOnClickListener(addressClickListener);
        locationText = (TextView) rootView.findViewById(R.id.fragment_home_location);
        listView = (PullListView) rootView.findViewById(R.id.fragment_home_listView);
        listView.setPullDownEnabled(true);
        // Only pull-down is enabled. RefreshListener.onRefresh reloads the hot providers, and its
        // onLoadMore is empty.
        listView.setPullUpEnabled(false);
        listView.getHeader().setProgressDrawable(getResources().getDrawable(R.drawable.progress_circular));
        listView.getFooter().setProgressDrawable(getResources().getDrawable(R.drawable.progress_circular));
        listView.setRefreshListener(new RefreshListener(this));
        // The header must be built before the adapter because headerLayout is passed to the
        // adapter's constructor. Swapping these calls would pass null.
        initHeader();
        adapter = new ProviderListAdapter(this.getActivity(), providers, headerLayout);
        listView.setAdapter(adapter);
    }

    /**
     * 初始化列表头
     */
    private void initHeader() {
        headerLayout = (LinearLayout) inflater.inflate(
                R.layout.fragment_home_page_list_item_top, null);
        headerLayout.requestFocus();
        tabButton1 = (RadioButton) headerLayout.findViewById(R.id.home_fragment_radioButton1);
        tabButton2 = (RadioButton) headerLayout.findViewById(R.id.home_fragment_radioButton2);
        tabButton3 = (RadioButton) headerLayout.findViewById(R.id.home_fragment_radioButton3);
        tabButton4 = (RadioButton) headerLayout.findViewById(R.id.home_fragment_radioButton4);
        tabButton5 = (RadioButton) headerLayout.findViewById(R.id.home_fragment_radioButton5);
        tabButton6 = (RadioButton) headerLayout.findViewById(R.id.home_fragment_radioButton6);
        // Cleared first so a second onCreateView does not keep the previous view's buttons.
        // Without the clear, index 0 would still point at an old, detached button.
        tabButtons.clear();
        tabButtons.add(tabButton1);
        tabButtons.add(tabButton2);
        tabButtons.add(tabButton3);
        tabButtons.add(tabButton4);
        tabButtons.add(tabButton5);
        tabButtons.add(tabButton6);
        bannerPager = (ViewPager) headerLayout.findViewById(R.id.home_fragment_viewPager);
        bannerPager.setOnPageChangeListener(new PageChangeListener(this));
        // 设置轮播图片
        fragments.clear();
        // The two fixed image pages take indexes 0 and 1, so provider pages and their indicators
        // start at index 2.
        fragments.add(new ImageAdverFragment(R.drawable.app_adver_icon1, 1));
        fragments.add(new ImageAdverFragment(R.drawable.app_adver_icon2, 2));
        bannerAdapter = new FragmentListPagerAdapter(getFragmentManager(),
                fragments);
        bannerPager.setAdapter(bannerAdapter);
        microBusinessLayout = (RelativeLayout) headerLayout
                .findViewById(R.id.relativelayout_home_page_weishang);
        ticketLayout = (RelativeLayout) headerLayout
                .findViewById(R.id.relativelayout_home_page_qiangpiao);
        driverLayout = (RelativeLayout) headerLayout
                .findViewById(R.id.relativelayout_home_page_siji);
        whiteCollarLayout = (RelativeLayout) headerLayout
                .findViewById(R.id.relativelayout_home_page_daibu);
        agentLayout = (RelativeLayout) headerLayout
                .findViewById(R.id.relativelayout_home_page_daili);
        repairLayout = (RelativeLayout) headerLayout
                .findViewById(R.id.relativelayout_home_page_yishi);
        teacherLayout = (RelativeLayout) headerLayout
                .findViewById(R.id.relativelayout_home_page_jiaoshi);
        moreLayout = (RelativeLayout) headerLayout
                .findViewById(R.id.relativelayout_home_page_gengduo);
        freeConsultLayout = (RelativeLayout) headerLayout
                .findViewById(R.id.relativelayout_home_page_mianfeizixun);
        doorServiceLayout = (RelativeLayout) headerLayout
                .findViewById(R.id.relativelayout_home_page_shangmenfuwu);
        // All ten tiles share one listener, which tells them apart by view id.
        microBusinessLayout.setOnClickListener(homeItemClickListener);
        ticketLayout.setOnClickListener(homeItemClickListener);
        driverLayout.setOnClickListener(homeItemClickListener);
        whiteCollarLayout.setOnClickListener(homeItemClickListener);
        agentLayout.setOnClickListener(homeItemClickListener);
        repairLayout.setOnClickListener(homeItemClickListener);
        teacherLayout.setOnClickListener(homeItemClickListener);
        moreLayout.setOnClickListener(homeItemClickListener);
        freeConsultLayout.setOnClickListener(homeItemClickListener);
        doorServiceLayout.setOnClickListener(homeItemClickListener);
    }

    /**
     * 添加轮播广告
     */
    final void addProviderFragments() {
        // Each provider becomes a banner page after the fixed ones and reveals the indicator two
        // places along. With two providers, pages 2 and 3 are added and buttons 2 and 3 become
        // visible. Of the six buttons, indexes 2 to 5 are the ones left for provider pages.
        for (int i = 0; i < providers.size(); i++) {
            ProviderAdverFragment fragment = new ProviderAdverFragment(providers.get(i), app);
            fragments.add(fragment);
            tabButtons.get(i + 2).setVisibility(View.VISIBLE);
        }
    }

    /**
     * 注册位置信息广播接收器
     */
    private void registerLocationReceiver() {
        IntentFilter filter = new IntentFilter();
        // The receiver only gets broadcasts sent with exactly this action string.
        filter.addAction("com.lx.yunque.service.location");
        getActivity().registerReceiver(locationReceiver, filter);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 100 is the request code AddressClickListener uses to start SelectCityActivity.
        if (requestCode == 100) {
            // Only result code 1 with non-null data carries a chosen city. Any other result leaves
            // the current city as it was.
            if (resultCode == 1 && data != null) {
                // Falls back to 7 when the picker sends no area id.
                int id = data.getIntExtra("area_id", 7);
                String city = data.getStringExtra("city");
                YCity nCity = new YCity();
                nCity.setId(id);
                nCity.setName(city);
                // A city picked from the list is stored with the id and name exactly as sent. A
                // GPS city is instead looked up by name in the local city database, so the stored
                // city carries the database's fields.
                if (!data.getBooleanExtra("isGPS", false)) {
                    // Neither branch changes locationLoaded, so choosing a city here updates the
                    // label without refetching providers.
                    app.setCity(nCity);
                    app.setCityReady(true);
                    locationText.setText(nCity.getName());
                } else {
                    CityDatabase db = new CityDatabase(getActivity());
                    db.open();
                    CityDao dao = new CityDao(db.getDatabase());
                    YCity cCity = dao.findCityByName(city);
                    // A name missing from the database falls back to a fixed city, so this branch
                    // still ends with a ready city.
                    if (cCity == null) {
                        cCity = new YCity(7, 144, 2, "深圳市");
                    }
                    dao.close();
                    app.setCity(cCity);
                    app.setCityReady(true);
                    locationText.setText(cCity.getName());
                }
            }
        }
    }

    /**
     * 加载商家信息
     */
    final void loadHotProviders(){
        // Sends the application's stored coordinates to the hot-provider endpoint. The callback
        // then replaces providers with the response and posts message 101, which redraws the list
        // and ends the pull-down state.
        RequestParams params = new RequestParams();
        params.put("latitude", String.valueOf(app.getLongitude()));
        params.put("longitude", String.valueOf(app.getLatitude()));
        sendRequest(new HotProviderCallback(this, params, HttpUtil.SERVER + "/provider/hotprovider"), 0);
    }

    /**
     * 监听位置变化广播
     */
    private BroadcastReceiver locationReceiver = new LocationReceiver(this);

    /**
     * 城市选择点击事件
     */
    private View.OnClickListener addressClickListener = new AddressClickListener(this);

    /**
     * tab项目点击事件
     */
    private View.OnClickListener homeItemClickListener = new HomePageItemClickListener(this);

}
