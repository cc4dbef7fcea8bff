package com.lx.xingcheng.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lx.xingcheng.R;
import com.lx.xingcheng.db.ServiceTypeDao;
import com.lx.xingcheng.db.ServiceTypeDbHelper;
import com.lx.xingcheng.view.ScrollerNumberPicker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择服务类型: two wheels, the service categories (parent id 0) and the types under the chosen
 * one. Commit returns 305 with "result" ("category type") and "type_id"; cancel returns nothing.
 */
public class ChooseServiceTypeActivity extends Activity {
	ScrollerNumberPicker categoryPicker;
	ScrollerNumberPicker subTypePicker;
	/** Bundles of id, parent_id, logo, name from the service_type table. */
	List<Bundle> categories;
	List<Bundle> subTypes;
	/** The types under each category, by category id. */
	Map<Integer, List<Bundle>> subTypeMap = new HashMap<Integer, List<Bundle>>();
	Intent resultIntent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_type);
		loadTypes();
		categoryPicker = (ScrollerNumberPicker) findViewById(R.id.chooseType_parent);
		subTypePicker = (ScrollerNumberPicker) findViewById(R.id.chooseType_child);
		categoryPicker.setValues(getNames(categories));
		categoryPicker.setSelection(0);
		// The second wheel starts with the types of the first category.
		subTypes = categories.isEmpty() ? new ArrayList<Bundle>()
				: subTypeMap.get(categories.get(0).getInt("id"));
		subTypePicker.setValues(getNames(subTypes));
		subTypePicker.setSelection(0);
		categoryPicker.setOnNumberSelectedListener(new ServiceTypeLoadListener(this));
		subTypePicker.setOnNumberSelectedListener(new ServiceTypeLoadingListener(this));
		View.OnClickListener clickListener = new ServiceTypeClickListener(this);
		findViewById(R.id.chooseType_cancel).setOnClickListener(clickListener);
		findViewById(R.id.chooseType_commit).setOnClickListener(clickListener);
	}

	private void loadTypes() {
		ServiceTypeDbHelper dbHelper = new ServiceTypeDbHelper(this);
		ServiceTypeDao dao = new ServiceTypeDao(dbHelper.getReadableDatabase());
		categories = dao.getServiceTypesByParent(0);
		for (Bundle category : categories) {
			subTypeMap.put(category.getInt("id"), dao.getServiceTypesByParent(category.getInt("id")));
		}
		dao.close();
	}

	/** The names of the given types, in order, for a wheel; null for no list. */
	ArrayList<String> getNames(List<Bundle> types) {
		if (types == null) {
			return null;
		}
		ArrayList<String> names = new ArrayList<String>();
		for (Bundle type : types) {
			names.add(type.getString("name"));
		}
		return names;
	}
}
