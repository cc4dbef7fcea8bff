/*
 * Fills four EditText fields from the user held by the host MyHomePageActivity: cloud number,
 * personal profile, native-place city name and creation date. It fills them when its view is
 * created and again each time it is shown after being hidden. It re-reads the activity's user each
 * time, so changes made there appear.
 */
package com.lx.xingcheng.activity.user;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lx.xingcheng.R;
import com.lx.xingcheng.entity.YUser;
import com.lx.xingcheng.utils.DateFormatter;

import java.util.Date;

public class MyInfoFragment extends Fragment{
	private View rootView;
	
	private EditText accountEdit;
	private EditText introEdit;
	private EditText hometownEdit;
	private EditText registerEdit;
	private YUser user;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.myinfo_fragment, container, false);
	    user = ((MyHomePageActivity) getActivity()).user;
        fillViews();
		return rootView;
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if(hidden==false)
		{
			// Re-reading here, not caching, lets a user object replaced on the activity show up
			// when the fragment becomes visible.
			user = ((MyHomePageActivity) getActivity()).user;
			fillViews();
		}
	}
	
	private void fillViews() {

		accountEdit = (EditText) rootView.findViewById(R.id.textView_accountinfo);
		introEdit = (EditText) rootView.findViewById(R.id.textView_privateIntroduction);
		hometownEdit = (EditText) rootView.findViewById(R.id.textView_hometown);
		registerEdit = (EditText) rootView.findViewById(R.id.textView_register);

		// String concatenation turns a null number or profile into the text "null" rather than
		// throwing.
		accountEdit.setText("" + user.getCloudno());
		introEdit.setText(user.getPersonalProfile() + "");

		// A missing city or date skips that field, so on a refill it keeps its earlier text.
		if (user.getYCityByNativePlace() != null)
			hometownEdit.setText(user.getYCityByNativePlace().getName());
		Date d = user.getCreattime();
		if (d != null) {
			String dateStr = DateFormatter.formatDate(d, "yyyy/MM/dd");
			registerEdit.setText(dateStr);
		}
	}
}
