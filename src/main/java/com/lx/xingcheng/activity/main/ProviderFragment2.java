/*
 * Shows a paged, filterable list of services, with header bars for category, area and sort and a
 * filter popup. The listener classes store the filter choices in package fields, and
 * requestServices sends all of them, with the current page, to the combination query endpoint
 * through ServicesCallback. Results come back as messages to the static handler, which finds this
 * fragment through the static weak reference and appends to the shared services list that the
 * adapter shows. To start a fresh query, callers first set page to 1 and clear services, as the
 * refresh and filter-confirm listeners do.
 */
package com.lx.xingcheng.activity.main;

import com.lx.xingcheng.http.HttpUtil;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.loopj.android.http.RequestParams;
import com.lx.xingcheng.R;
import com.lx.xingcheng.adapter.ClassAdapter;
import com.lx.xingcheng.adapter.ProvinceAdapter;
import com.lx.xingcheng.adapter.ServiceListAdapter;
import com.lx.xingcheng.adapter.SortPopupAdapter;
import com.lx.xingcheng.application.MyApplication;
import com.lx.xingcheng.base.BaseFragment;
import com.lx.xingcheng.db.CityDao;
import com.lx.xingcheng.db.CityDatabase;
import com.lx.xingcheng.db.ServiceTypeDao;
import com.lx.xingcheng.db.ServiceTypeDbHelper;
import com.lx.xingcheng.entity.YCity;
import com.lx.xingcheng.entity.YServices;
import com.lx.xingcheng.view.AddressPopupWindow;
import com.lx.xingcheng.view.pullListView.PullListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ProviderFragment2 extends BaseFragment {

    /**
     * Shared by all instances of the fragment. It reaches the live fragment only through instance,
     * so a message that arrives after the fragment has been collected is dropped.
     */
    static Handler handler = new ProviderFragmentHandler2();

    MyApplication app;

    private View rootView;
    //筛选窗口
    PopupWindow filterWindow;
    /**
     * Dimming overlay that is made visible while the filter window is open. It is also handed to
     * each AddressPopupWindow.
     */
    LinearLayout shadeLayout;

    private LinearLayout linearLayout;

    private RelativeLayout classifyLayout; // 类别
    private RelativeLayout areaLayout; // 区域
    private RelativeLayout sortLayout; // 排序
    private RelativeLayout filterLayout; // 筛选

    TextView classifyText; // 类别文字
    TextView areaText;   // 区域文字
    TextView sortText; // 排序文字

    PullListView listView;
    ServiceListAdapter adapter;

    /**
     * Every filter field starts at -1, and the listeners set it to 1 for on and back to -1 for
     * off. All fields are sent as strings, so latitude goes out as "-1.0" and homeId as "-1" until
     * a city is known.
     */
    int professionalId = -1, homeId = -1;
    double latitude = -1.0D, longitude = -1.0D;
    int qualificationFlag = -1; // 资质认证
    int identityFlag = -1; // 身份认证
    int freeFlag = -1; // 免费电讯
    int supportFlag = -1; // 上门服务
    int orderType = -1; // 排序类型
    /**
     * Next page to request. ServicesCallback increments it after each successful response, so once
     * page 1 has loaded it holds 2.
     */
    int page = 1; // 页码

    /**
     * Set in onCreateView before the first request is sent, so the handler can find this fragment
     * when results arrive.
     */
    static WeakReference<ProviderFragment2> instance;

    /**
     * Backing list of the adapter. It is cleared and appended in place rather than reassigned,
     * because the adapter was built on this exact instance.
     */
    List<YServices> services = new ArrayList();

    private View.OnClickListener classifyClickListener = new ClassifyClickListener(this);

    /**
     * Set by FilterTouchListener when a tap closes the filter window. ServiceItemClickListener
     * then skips one click and resets it.
     */
    boolean suppressItemClick = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_provider, container, false);
        app = (MyApplication)getActivity().getApplication();
        instance = new WeakReference(this);
        initViews();
        initFilterWindow();
        updateCurrentCity();
        showLoading("");
        requestServices();
        return rootView;
    }


    /**
     * Finds the header bars and the list and shares one ClassifyClickListener among all four bars.
     * It also connects the list's adapter, pull gestures, item clicks and touches to their
     * listener classes.
     */
    private void initViews() {
        linearLayout = (LinearLayout) rootView.findViewById(R.id.linearlayout);
        shadeLayout = (LinearLayout)rootView.findViewById(R.id.shadeLayout);
        classifyLayout = (RelativeLayout) rootView.findViewById(R.id.fragment_provider_classify_layout);
        areaLayout = (RelativeLayout) rootView.findViewById(R.id.fragment_provider_area_layout);
        sortLayout = (RelativeLayout) rootView.findViewById(R.id.fragment_provider_sort_layout);
        filterLayout = (RelativeLayout) rootView.findViewById(R.id.fragment_provider_shaixuan_layout);
        classifyLayout.setOnClickListener(classifyClickListener);
        areaLayout.setOnClickListener(classifyClickListener);
        sortLayout.setOnClickListener(classifyClickListener);
        filterLayout.setOnClickListener(classifyClickListener);

        classifyText = (TextView) rootView.findViewById(R.id.fragment_provider_classify_textview);
        areaText= (TextView) rootView.findViewById(R.id.fragment_provider_area_textview);
        sortText = (TextView) rootView.findViewById(R.id.fragment_provider_sort_textview);
        listView = (PullListView)rootView.findViewById(R.id.fragment_provider_listview);
        // The adapter holds the services list itself, so later changes to that list appear after
        // notifyDataSetChanged.
        adapter = new ServiceListAdapter(services, getActivity());
        listView.setAdapter(adapter);
        listView.setPullDownEnabled(true);
        listView.setPullUpEnabled(true);
        listView.getHeader().setProgressDrawable(getResources().getDrawable(R.drawable.progress_circular));
        listView.getFooter().setProgressDrawable(getResources().getDrawable(R.drawable.progress_circular));
        listView.setOnItemClickListener(new ServiceItemClickListener(this));
        listView.setRefreshListener(new ListRefreshListener(this));
        listView.setOnTouchListener(new FilterTouchListener(this));
    }

    // 更新当前城市
    public void updateCurrentCity() {

        // homeId is updated from the city's id only when a city is known. Otherwise it keeps its
        // earlier value, which is -1 at first.
        if(app.getCity() != null) {
            // 记录条件
            homeId = app.getCity().getId().intValue();
            areaText.setText("");

        } else {
            areaText.setText("");
        }
    }

    /**
     * Builds the category list from the top-level rows (parent 0) of the local service-type
     * database and puts a leading entry whose ids are -1 in front. It shows the list in a popup
     * anchored on the clicked bar, and ProviderClassifyListener handles the choice.
     */
    public void showClassifyPopup(View mView) {

        List<Bundle> mClasses = queryClassifies(0);
        Bundle firstClass = new Bundle();
        firstClass.putInt("", -1);
        firstClass.putInt("parent_id", -1);
        firstClass.putString("name", "");

        mClasses.add(0, firstClass);

        AddressPopupWindow mPopWindow = new AddressPopupWindow(getActivity(), R.layout.popu_allclass_window, shadeLayout);
        mPopWindow.show(mView);
        mPopWindow.setClassAdapter(new ClassAdapter(getActivity(), mClasses));
        mPopWindow.setListener(new ProviderClassifyListener(this, mView));
        mPopWindow.showClasses(mView.getId(), 2);

    }

    /**
     * Reads the child service types of parentId as Bundles and closes the DAO before returning.
     * The empty list created first is replaced by the DAO's result.
     */
    private List<Bundle> queryClassifies(int parentId) {
        List mClasses = new ArrayList();
        ServiceTypeDbHelper helper = new ServiceTypeDbHelper(getActivity());
        ServiceTypeDao dao = new ServiceTypeDao(helper.getReadableDatabase());
        mClasses = dao.getServiceTypesByParent(parentId);
        dao.close();

        return mClasses;
    }


    /**
     * Lists the children of the current city from the local city database, with a leading YCity
     * whose ids are -1, in a popup handled by ProviderAreaListener. When there is no current city
     * it only shows a toast.
     */
    void showAreaPopup(View mView) {

        if(app.getCity() != null) {
            List mProvinces = queryCities(app.getCity().getId().intValue());
            YCity top = new YCity(Integer.valueOf(-1), Integer.valueOf(-1), Integer.valueOf(2), "");
            mProvinces.add(0, top);

            AddressPopupWindow mPopWindow = new AddressPopupWindow(getActivity(), R.layout.popu_address_window, shadeLayout);
            mPopWindow.show(mView);
            mPopWindow.setCityAdapter(new ProvinceAdapter(getActivity(), mProvinces));
            mPopWindow.setListener(new ProviderAreaListener(this, mView));
            mPopWindow.showProvinces(mView.getId());
        } else {
            Toast.makeText(getActivity(), "", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the city database, reads the cities whose parent is parentId, and closes them through
     * the DAO before returning.
     */
    private List<YCity> queryCities(int parentId) {
        List mProvinces = new ArrayList();
        CityDatabase database = new CityDatabase(getActivity());
        database.open();
        CityDao address = new CityDao(database.getDatabase());
        mProvinces = address.getCitiesByParentId(parentId);
        address.close();
        return mProvinces;
    }


    /**
     * Shows four fixed sort options in a popup anchored on the clicked bar. ProviderSortListener
     * receives the chosen item.
     */
    final void showSortPopup(View mView) {

        List mSortList = new ArrayList();
        mSortList.add("");
        mSortList.add("");
        mSortList.add("");
        mSortList.add("");

        AddressPopupWindow mPopWindow = new AddressPopupWindow(getActivity(), R.layout.popu_sort_window, shadeLayout);
        SortPopupAdapter adapter = new SortPopupAdapter(getActivity(), mSortList);
        mPopWindow.show(mView);
        mPopWindow.setPopupAdapter(adapter);
        mPopWindow.setListener(new ProviderSortListener(this, mView));
        mPopWindow.showPopupItems(mView.getId());

    }

    // 初始化筛选弹出框
    private void initFilterWindow() {

        View mView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_fragment_service_shaixuan, null);
        // -1 and -2 are the ViewGroup.LayoutParams values MATCH_PARENT for the width and
        // WRAP_CONTENT for the height.
        filterWindow = new PopupWindow(mView, -1, -2);
        // Outside touches do not close it. It is closed by toggleFilterWindow,
        // dismissFilterWindow, the confirm button, list touches through FilterTouchListener, or
        // hiding the fragment.
        filterWindow.setOutsideTouchable(false);

        // Controls in the window only set fields. No request is made until the confirm text runs
        // FilterConfirmListener.
        ToggleButton toggleIdentity = (ToggleButton)mView.findViewById(R.id.dialog_fragment_provider_toggle_shenfenrenzheng);
        ToggleButton toggleQualification = (ToggleButton)mView.findViewById(R.id.dialog_fragment_provider_toggle_zizhirenzheng);

        TextView freeVisit = (TextView)mView.findViewById(R.id.dialog_fragment_provider_textview_mianfeidianxun); // 免费电讯
        TextView support = (TextView)mView.findViewById(R.id.dialog_fragment_provider_textview_shangmenfuwu); // 上门服务
        TextView confirmText = (TextView)mView.findViewById(R.id.dialog_fragment_provider_shaixuan_ok); // 确定
        // 设置点击事件
        toggleIdentity.setOnCheckedChangeListener(new ToggleOrderListener(this));
        toggleQualification.setOnCheckedChangeListener(new QualificationCheckListener2(this));
        freeVisit.setOnClickListener(new FreeVisitToggleListener(this));
        support.setOnClickListener(new SupportToggleListener(this));
        confirmText.setOnClickListener(new FilterConfirmListener(this));
    }

    /**
     * Opens the filter window below linearLayout and shows the shade, or closes both if the window
     * is already open.
     */
    final void toggleFilterWindow() {
        if(!filterWindow.isShowing()) {
            // 显示布局
            filterWindow.showAsDropDown(linearLayout);
            shadeLayout.setVisibility(View.VISIBLE);
        } else {
            filterWindow.dismiss();
            shadeLayout.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Returns true only when the window was open and has now been closed, so a caller can tell
     * whether anything was dismissed.
     */
    public boolean dismissFilterWindow() {

        boolean isDismissed = false;
        if(filterWindow.isShowing()) {
            shadeLayout.setVisibility(View.INVISIBLE);
            filterWindow.dismiss();
            isDismissed = true;
        }
        return isDismissed;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding the fragment closes an open filter window so it does not stay over other content.
        // Showing it again rereads the current city, which may have changed in the meantime.
        if(hidden) {
            if(filterWindow.isShowing()) {
                shadeLayout.setVisibility(View.INVISIBLE);
                filterWindow.dismiss();
            }
        } else {
            updateCurrentCity();
        }
    }

    /**
     * Sends every filter field and the page as strings, with a fixed page size of 20. The result
     * arrives later through ServicesCallback and the handler, so callers must clear services
     * themselves when starting over.
     */
    final void requestServices() {
        RequestParams params = new RequestParams();
        params.put("latitude", String.valueOf(latitude)); // 纬度
        params.put("longitude", String.valueOf(longitude)); // 经度
        params.put("homeid", String.valueOf(homeId));
        params.put("isqualification", String.valueOf(qualificationFlag)); // 是否通过资质认证
        params.put("isidentity", String.valueOf(identityFlag)); // 是否通过身份认证
        params.put("professionalid", String.valueOf(professionalId));
        params.put("isfree", String.valueOf(freeFlag)); // 是否免费电讯
        params.put("isservicesupport", String.valueOf(supportFlag)); // 是否上门服务
        params.put("orders", String.valueOf(orderType)); // 排序类型
        params.put("page", String.valueOf(page));
        params.put("pageSize", "20");
        sendRequest(new ServicesCallback(this, params, HttpUtil.SERVER + "/combination/combinationquery"), 0);
    }
}
