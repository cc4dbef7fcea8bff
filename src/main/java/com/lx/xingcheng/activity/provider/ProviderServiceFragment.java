/*
 * Shows a provider's service page inside ProviderHomePageActivity. The page holds the work
 * address, four feature flags, the phone-consulting and private-doctor blocks, and the first page
 * of services. onCreateView reads the provider from the host's "provider" extra, finds and fills
 * the views, shows the loading indicator, then starts two requests whose callbacks are built with
 * this fragment. updateTelConsulting and updatePrivateDoctor read telConsultingService and
 * privateDoctorService, so those fields must be set before either call.
 */
package com.lx.xingcheng.activity.provider;

import com.lx.xingcheng.http.HttpUtil;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.lx.xingcheng.R;
import com.lx.xingcheng.adapter.ServiceListAdapter;
import com.lx.xingcheng.base.BaseFragment;
import com.lx.xingcheng.entity.PrivateService;
import com.lx.xingcheng.entity.YProvider;
import com.lx.xingcheng.entity.YServices;
import com.lx.xingcheng.view.MyListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 服务提供界面
 */
public class ProviderServiceFragment extends BaseFragment {
    /**
     * Static, so it tracks whichever instance last ran onCreateView. It is weak so the fragment
     * can still be collected after it is gone.
     */
    static WeakReference<ProviderServiceFragment> instance;
    private View rootView;                  //rootview对象
    private YProvider provider;             //服务提供者对象
    private TextView workAddressView;             //工作地址
    private TextView workAddressDetailsView;
    private TextView freeConsultingView;                //免费电询
    private TextView homeServiceView;                   //上门服务
    private TextView urgentHelpView;                    //紧急救助
    private TextView jobSearchView;                     //技能求职
    private ImageView freeConsultingIcon;
    private ImageView homeServiceIcon;
    private ImageView urgentHelpIcon;
    private ImageView jobSearchIcon;
    private LinearLayout telConsultingLayout;           //电话咨询
    private ImageView telConsultingImg;
    private TextView telConsultingInfo;
    private TextView telConsultingPrice;
    private LinearLayout privateDoctorLayout;           //私人医生
    private ImageView privateDoctorImg;
    private TextView privateDoctorInfo;
    private TextView privateDoctorPrice;
    /**
     * These fields are package-private, unlike the views above, so other classes in this package
     * can read and fill them.
     */
    TextView serviceNumView;                //服务总数目
    MyListView serviceList;                 //服务列表
    TextView serviceListMessageView;        //服务列表提示信息
    List<YServices> services = new ArrayList<>();
    ServiceListAdapter servicesAdapter;
    /**
     * updateTelConsulting reads its introduce text and price, so this field must be set before
     * that call or it throws NullPointerException.
     */
    PrivateService telConsultingService;
    /**
     * Read the same way by updatePrivateDoctor.
     */
    PrivateService privateDoctorService;

    /**
     * Static, so a single handler is shared by all instances. It is created when the class is
     * first initialised and bound to that thread's looper.
     */
    static Handler handler = new ProviderServiceFragmentHandler();

    /**
     * One listener instance serves both service blocks and is attached only while a block is open.
     */
    private View.OnClickListener serviceClickListener = new ProviderServiceDetailClickListener(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base result is ignored and the freshly inflated layout is returned instead.
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the framework adds the returned view to the container
        // itself.
        rootView = inflater.inflate(R.layout.fragment_provider_renderservices, container, false);
        instance = new WeakReference<>(this);
        // The cast requires the host to be ProviderHomePageActivity, otherwise it throws
        // ClassCastException. A missing extra leaves provider null, and fillProviderInfo then
        // throws.
        provider = (YProvider) ((ProviderHomePageActivity) getActivity()).getIntent().getSerializableExtra("provider");
        // Order matters here: views must be found before fillProviderInfo writes to them, and
        // provider must be read before both loads use its id.
        initViews();
        fillProviderInfo();
        showLoading("");
        loadPrivateDoctor();
        loadServices();
        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // onHiddenChanged fires on hide or show transactions; when the page becomes visible again
        // the host scrolls back to the top.
        if (!hidden) {
            ProviderHomePageActivity activity = (ProviderHomePageActivity) getActivity();
            activity.scrollToTop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Scrolls the host to the top on every resume as well, with the same host cast.
        ProviderHomePageActivity activity = (ProviderHomePageActivity) getActivity();
        activity.scrollToTop();
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        workAddressView = (TextView) rootView.findViewById(R.id.fragment_provider_renderservices_workaddress);
        workAddressDetailsView = (TextView) rootView.findViewById(R.id.fragment_provider_renderservices_workaddress_details);
        //免费电询 上门服务 紧急救助 技能求职
        freeConsultingView = (TextView) rootView.findViewById(R.id.fragment_provider_renderservices_textview_mianfeidianxun);
        homeServiceView = (TextView) rootView.findViewById(R.id.fragment_provider_renderservices_textview_shangmenfuwu);
        urgentHelpView = (TextView) rootView.findViewById(R.id.fragment_provider_renderservices_textview_jingjifuwu);
        jobSearchView = (TextView) rootView.findViewById(R.id.fragment_provider_renderservices_textview_yihuqiuzhi);
        freeConsultingIcon = (ImageView) rootView.findViewById(R.id.fragment_provider_renderservices_imageview_mianfeidianxun);
        homeServiceIcon = (ImageView) rootView.findViewById(R.id.fragment_provider_renderservices_imageview_shangmenfuwu);
        urgentHelpIcon = (ImageView) rootView.findViewById(R.id.fragment_provider_renderservices_imageview_jingjifuwu);
        jobSearchIcon = (ImageView) rootView.findViewById(R.id.fragment_provider_renderservices_imageview_yihuqiuzhi);
        //电话咨询
        telConsultingLayout = (LinearLayout) rootView.findViewById(R.id.provider_telConsulting);
        telConsultingImg = (ImageView) rootView.findViewById(R.id.telConsultingImg);
        telConsultingInfo = (TextView) rootView.findViewById(R.id.telConsultingInfo);
        telConsultingPrice = (TextView) rootView.findViewById(R.id.telConsultingPrice);
        //私人医生
        privateDoctorLayout = (LinearLayout) rootView.findViewById(R.id.providerPrivateDoctor);
        privateDoctorImg = (ImageView) rootView.findViewById(R.id.privateDoctorImg);
        privateDoctorInfo = (TextView) rootView.findViewById(R.id.privateDoctorInfo);
        privateDoctorPrice = (TextView) rootView.findViewById(R.id.privateDoctorPrice);
        //服务列表
        serviceNumView = (TextView) rootView.findViewById(R.id.providerHome_service_num);
        serviceListMessageView = (TextView) rootView.findViewById(R.id.providerHome_servicelist_message);
        serviceList = (MyListView) rootView.findViewById(R.id.providerHome_serviceList);
        // Taps on service rows go to ProviderServiceItemClickListener, which is built with this
        // fragment.
        serviceList.setOnItemClickListener(new ProviderServiceItemClickListener(this));
    }

    /**
     * 填充提供者信息
     */
    private void fillProviderInfo() {

        // For each of the four flags below, only a value equal to 1 switches the row to the green
        // check icon, green text and new label. Any other value leaves the row as it was inflated
        // from the layout.
        workAddressView.setText(provider.getFromTheplace());
        workAddressDetailsView.setText(provider.getInputAddress());
        //免费电询 上门服务 紧急救助 技能求职

        if (provider.getFreeCall() == 1) {
            freeConsultingIcon.setImageResource(R.drawable.green_gougou);
            freeConsultingView.setTextColor(getResources().getColor(R.color.yGreen));
            freeConsultingView.setText("已开通免费电询");
        }
        if (provider.getServiceSupport() == 1) {
            homeServiceIcon.setImageResource(R.drawable.green_gougou);
            homeServiceView.setTextColor(getResources().getColor(R.color.yGreen));
            homeServiceView.setText("已开通上门服务");

        }
        if (provider.getUrgentHelp() == 1) {
            urgentHelpIcon.setImageResource(R.drawable.green_gougou);
            urgentHelpView.setTextColor(getResources().getColor(R.color.yGreen));
            urgentHelpView.setText("已开通交友功能");
        }
        if (provider.getJobSearch() == 1) {
            jobSearchIcon.setImageResource(R.drawable.green_gougou);
            jobSearchView.setTextColor(getResources().getColor(R.color.yGreen));
            jobSearchView.setText("已开通技能求职");
        }
    }

    /**
     * 加载服务列表
     */
    private void loadServices() {
        RequestParams params = new RequestParams();
        // The provider id is sent as a string built by concatenation.
        params.put("proid", "" + provider.getId());
        params.put("page", "1");
        // With page "1" and pageSize "3", at most the first three services are requested.
        params.put("pageSize", "3");
        String URL = HttpUtil.SERVER + "/provider/findserbyproid";
        // Results return through ServiceListCallback, which receives this fragment together with
        // the request.
        ServiceListCallback callback = new ServiceListCallback(this, params, URL);
        sendRequest(callback, 0);
    }

    /**
     * 加载私人医生服务
     */
    private void loadPrivateDoctor() {
        RequestParams params = new RequestParams();
        params.put("proid", "" + provider.getId());
        String URL = HttpUtil.SERVER + "/provider/getmyprivatedocuter";
        // Built with this fragment, so the private-service reply can reach the update methods and
        // service fields.
        PrivateServiceCallback callback = new PrivateServiceCallback(this, params, URL);
        sendRequest(callback, 0);
    }

    /**
     * 更新电话咨询模块视图
     */
    void updateTelConsulting(boolean isOpen) {
        // isOpen picks the icon and decides whether tapping the block opens details. When closed,
        // the click listener is set to null so taps do nothing. The text and price are filled in
        // either case.
        if (isOpen) {
            telConsultingImg.setImageResource(R.drawable.phone_service);
            telConsultingLayout.setOnClickListener(serviceClickListener);
        } else {
            telConsultingImg.setImageResource(R.drawable.phone_service1);
            telConsultingLayout.setOnClickListener(null);
        }
        telConsultingInfo.setText(telConsultingService.getIntroduce());
        // Prefixing the price with a string turns it into text; if getPrice returns an int,
        // setText(int) would instead treat it as a string resource id.
        telConsultingPrice.setText("" + telConsultingService.getPrice());
    }

    /**
     * 更新私人医生模块视图
     */
    void updatePrivateDoctor(boolean isOpen) {
        // Follows the same scheme as updateTelConsulting for the private-doctor block.
        if (isOpen) {
            privateDoctorImg.setImageResource(R.drawable.privatedoctor_service);
            privateDoctorLayout.setOnClickListener(serviceClickListener);
        } else {
            privateDoctorImg.setImageResource(R.drawable.privatedoctor_service1);
            privateDoctorLayout.setOnClickListener(null);
        }
        privateDoctorInfo.setText(privateDoctorService.getIntroduce());
        privateDoctorPrice.setText("" + privateDoctorService.getPrice());
    }
}
