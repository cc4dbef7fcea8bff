/*
 * Fragment that inflates fragment_in_service, hands a DoneServiceCallback bound to this fragment
 * to a new JsonRequestHelper, shows loading and starts DoneServiceFetchTask on its own thread.
 * buildItems maps each PrivateCustom in customs, in order, to a ListItem holding a
 * DoctorServiceInfo with name, weeks, price and days left, and a CustomInfo describing the buyer.
 * Its status text is empty; FragmentInService fills that field with the appointment time instead.
 */
package com.lx.xingcheng.activity.privatedoctor;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lx.xingcheng.R;
import com.lx.xingcheng.adapter.ProviderAdapter;
import com.lx.xingcheng.application.MyApplication;
import com.lx.xingcheng.entity.PrivateCustom;
import com.lx.xingcheng.entity.YProvider;
import com.lx.xingcheng.entity.YUser;
import com.lx.xingcheng.request.JsonRequestHelper;
import com.lx.xingcheng.request.RequestListener;
import com.lx.xingcheng.utils.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FragmentDoneService extends Fragment {
	/**
	 * Static, so shared by all instances. Reset at each onCreateView and set in buildItems only
	 * when isProviderUser is true.
	 */
	public static YUser currentUser=null;
	View rootView;
	private MyApplication app;
	private YProvider provider;
	int providerId;
	JsonRequestHelper httpHelper;
	List<PrivateCustom> customs = new ArrayList<PrivateCustom>();
	ProviderAdapter adapter = new ProviderAdapter();
	List<ListItem> items = null;
	/**
	 * Built with this fragment at construction; setListener in onCreateView passes it to
	 * httpHelper.
	 */
	RequestListener callback = new DoneServiceCallback(this);



	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
		 Bundle savedInstanceState) {
		currentUser=null;
		rootView = inflater.inflate(R.layout.fragment_in_service, container,
				false);
		app = (MyApplication) getActivity().getApplication();
		// provider and providerId are filled only when isProviderUser is true; otherwise providerId
		// stays 0.
		if (app.isProviderUser()) {
			provider = app.getProvider();
			providerId = provider.getId();
		}
		httpHelper = new JsonRequestHelper(getActivity());
		httpHelper.setListener(callback);
		// The loading indicator goes up with an empty message before the fetch thread is started.
		httpHelper.showLoading("");
		// Called only after httpHelper, the listener and providerId are in place, because the task
		// receives this fragment.
		loadData();
		return rootView;
	}





	private void loadData() {
		// The thread is independent of the fragment lifecycle and is not stopped when the view
		// goes away.
		Thread t = new Thread(new DoneServiceFetchTask(this));
		t.start();
	}

	/**
	 * Returns a fresh list on each call and does not assign the field items, which the local
	 * variable shadows. When customs is empty, the result is empty.
	 */
	final List<ListItem> buildItems() {

		List<ListItem> items = new ArrayList<ListItem>();
		int i = 0;
		for (PrivateCustom entity : this.customs) {
			ListItem item = new ListItem();
			// The counter starts at 1 and is appended to the service name, so the second entry for
			// service B reads B2.
			i++;
			DoctorServiceInfo info = new DoctorServiceInfo();
			info.setIconRes(R.drawable.provider_moren);
			info.setName(entity.getPrivateService().getName() + i);

			// Truncated whole weeks from creattime to remainingDay. For example, 15 days gives
			// 1,296,000,000 / 604,800,000 = 2.
			info.setBoughtWeeks((int) ((entity.getRemainingDay().getTime()
					- entity.getCreattime().getTime()) / (7 * 86400000L)));
			info.setPrice(entity.getTotalprice().toString());
			info.setStatusText("");

			// Truncated days from now to remainingDay. For example, 50 hours gives 2. Anything at
			// or below 0 becomes 0 below.
			int daysLeft = (int) ((entity.getRemainingDay().getTime()
					- new Date().getTime()) / 86400000L);

			if (daysLeft <= 0) {
				daysLeft = 0;
			}

			info.setDaysLeft(daysLeft);
			info.setTip("购买期内不限次数咨询");
			item.setServiceInfo(info);

			CustomInfo user = new CustomInfo();
			// Set inside the loop, so it is only assigned when customs has at least one entry;
			// otherwise it stays null from onCreateView.
			if (app.isProviderUser()) {
				FragmentDoneService.currentUser = app.getYUser();
			}
			// The summary is sex, age and home city joined by "/". Sex 0 gives 男, any other value 女.
			user.setUserInfo((entity.getYUser().getSex() == 0 ? "男" : "女")
					+ "/"
					+ DateUtils.age(entity.getYUser().getBirthday())
					+ "/"
					+ entity.getYUser().getYCityByHome().getName());
			// The mobile number becomes the detail line, and the nickname and personal profile
			// fill the name and signature.
			user.setUserDetail(entity.getYUser().getMobile());
			user.setUserName(entity.getYUser().getNickname());
			user.setSignature(entity.getYUser().getPersonalProfile());
			item.setUserInfo(user);
			items.add(item);

		}
		return items;
	}

}
