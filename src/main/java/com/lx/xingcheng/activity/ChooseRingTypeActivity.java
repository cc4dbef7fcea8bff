package com.lx.xingcheng.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lx.xingcheng.R;
import com.lx.xingcheng.db.PlateDao;
import com.lx.xingcheng.db.PlateDbHelper;
import com.lx.xingcheng.view.ScrollerNumberPicker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择圈子类型: two wheels, the ring plates (parent id 0) and the plates under the chosen one.
 * Commit returns 1 with "result" ("plate subplate") and "type_id"; cancel returns nothing.
 */
public class ChooseRingTypeActivity extends Activity {
	ScrollerNumberPicker categoryPicker;
	ScrollerNumberPicker subTypePicker;
	/** Bundles of id, parent_id, name, level from the y_plate table. */
	List<Bundle> categories;
	List<Bundle> subTypes;
	/** The plates under each top plate, by its id. */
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
		// The second wheel starts with the plates under the first top plate.
		subTypes = categories.isEmpty() ? new ArrayList<Bundle>()
				: subTypeMap.get(categories.get(0).getInt("id"));
		subTypePicker.setValues(getNames(subTypes));
		subTypePicker.setSelection(0);
		categoryPicker.setOnNumberSelectedListener(new RingTypeLoadListener(this));
		subTypePicker.setOnNumberSelectedListener(new RingTypeLoadingListener(this));
		View.OnClickListener clickListener = new RingTypeClickListener(this);
		findViewById(R.id.chooseType_cancel).setOnClickListener(clickListener);
		findViewById(R.id.chooseType_commit).setOnClickListener(clickListener);
	}

	private void loadTypes() {
		PlateDbHelper dbHelper = new PlateDbHelper(this);
		PlateDao dao = new PlateDao(dbHelper.getReadableDatabase());
		categories = dao.getPlateBundlesByParent(0);
		for (Bundle category : categories) {
			subTypeMap.put(category.getInt("id"), dao.getPlateBundlesByParent(category.getInt("id")));
		}
		dao.close();
	}

	/** The names of the given plates, in order, for a wheel; null for no list. */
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
