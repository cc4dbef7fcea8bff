package com.lx.xingcheng.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lx.xingcheng.R;
import com.lx.xingcheng.db.ProviderTypeDao;
import com.lx.xingcheng.db.ProviderTypeDbHelper;
import com.lx.xingcheng.view.ScrollerNumberPicker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择分类: two wheels, the provider categories (parent id 0) and the types under the chosen one.
 * Commit returns 305 with "result" ("category type") and "type_id"; cancel returns nothing.
 */
public class ChooseTypeActivity extends Activity {
	ScrollerNumberPicker parentPicker;
	ScrollerNumberPicker childPicker;
	/** Bundles of id, parent_id, name from the provider_type table. */
	List<Bundle> parentTypes;
	List<Bundle> childTypes;
	/** The types under each category, by category id. */
	Map<Integer, List<Bundle>> childTypeMap = new HashMap<Integer, List<Bundle>>();
	Intent resultIntent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_type);
		loadTypes();
		parentPicker = (ScrollerNumberPicker) findViewById(R.id.chooseType_parent);
		childPicker = (ScrollerNumberPicker) findViewById(R.id.chooseType_child);
		parentPicker.setValues(toPickerData(parentTypes));
		parentPicker.setSelection(0);
		// The child wheel starts with the types of the first category.
		childTypes = parentTypes.isEmpty() ? new ArrayList<Bundle>()
				: childTypeMap.get(parentTypes.get(0).getInt("id"));
		childPicker.setValues(toPickerData(childTypes));
		childPicker.setSelection(0);
		parentPicker.setOnNumberSelectedListener(new ChooseTypeParentListener(this));
		childPicker.setOnNumberSelectedListener(new ChooseTypeChildListener(this));
		View.OnClickListener clickListener = new ChooseTypeClickListener(this);
		findViewById(R.id.chooseType_cancel).setOnClickListener(clickListener);
		findViewById(R.id.chooseType_commit).setOnClickListener(clickListener);
	}

	private void loadTypes() {
		ProviderTypeDbHelper dbHelper = new ProviderTypeDbHelper(this);
		ProviderTypeDao dao = new ProviderTypeDao(dbHelper.getReadableDatabase());
		parentTypes = dao.getProviderTypesByParent(0);
		for (Bundle parent : parentTypes) {
			childTypeMap.put(parent.getInt("id"), dao.getProviderTypesByParent(parent.getInt("id")));
		}
		dao.close();
	}

	/** The names of the given types, in order, for a wheel; null for no list. */
	ArrayList<String> toPickerData(List<Bundle> types) {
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
