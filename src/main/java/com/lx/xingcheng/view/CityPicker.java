/*
 * A three-column province, city and county selector. Construction queries CityFinder for every
 * level-1 entry and groups all level-2 and level-3 entries by parent id. After inflation, the
 * wheels are filled through the shared CityManager instance: the first province is selected, then
 * the wheel shows the districts whose parent is the first id CityManager reports, then the towns
 * under the first district id. Selection listeners on the three wheels are attached last. The
 * getters map each wheel's selected index back to a YCity through CityManager.
 */
package com.lx.xingcheng.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.lx.xingcheng.R;
import com.lx.xingcheng.db.CityFinder;
import com.lx.xingcheng.entity.YCity;
import com.lx.xingcheng.utils.CityManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 
 * @Description 选择区域
 */

public class CityPicker extends LinearLayout {
	int provinceIndex;
	int cityIndex;
	int countyIndex;
	ScrollerNumberPicker provincePicker;
	ScrollerNumberPicker cityPicker;
	ScrollerNumberPicker countyPicker;
	VisibilityListener pickerListener;
	CityManager cityData;
	private Context context;
	private CityFinder cityDao;
	private List<YCity> level1Cities = new ArrayList<YCity>();
	/**
	 * Keyed by parent id: cityMap holds level-2 entries and countyMap holds level-3 entries.
	 */
	HashMap<Integer, List<YCity>> cityMap = new HashMap<Integer, List<YCity>>();
	HashMap<Integer, List<YCity>> countyMap = new HashMap<Integer, List<YCity>>();

	@SuppressLint("HandlerLeak")
	Handler handler = new CityPickerHandler(this);

	public CityPicker(Context context) {
		super(context);
		this.provinceIndex = -1;
		this.cityIndex = -1;
		this.countyIndex = -1;
		this.context = context;
		// Loading runs in the constructor so the lists exist before onFinishInflate fills the
		// wheels.
		this.initData();
	}

	public CityPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.provinceIndex = -1;
		this.cityIndex = -1;
		this.countyIndex = -1;
		this.context = context;
		this.initData();
	}

	public YCity getSelectedProvince() {
		// Valid only after onFinishInflate; before that the wheel fields are null.
		int offset = this.provincePicker.getSelectedIndex();
		return this.cityData.getCity(offset);
	}

	public YCity getSelectedCity() {
		int offset = this.cityPicker.getSelectedIndex();
		return this.cityData.getDistrict(offset);
	}

	public YCity getSelectedCounty() {
		int offset = this.countyPicker.getSelectedIndex();
		return this.cityData.getTown(offset);
	}

	private void initData() {
		this.cityDao = new CityFinder(this.context);
		this.level1Cities = this.cityDao.findCities("level = 1");
		this.cityMap = this.groupByParent(2);
		this.countyMap = this.groupByParent(3);
	}

	@SuppressLint("UseSparseArrays")
	private HashMap<Integer, List<YCity>> groupByParent(int level) {
		// Builds lists of children per parent id, in query order; for example, towns with parent
		// ids 5, 7, 5 give {5: [first, third], 7: [second]}. An empty query gives an empty map.
		HashMap<Integer, List<YCity>> cityPiecesMap = new HashMap<Integer, List<YCity>>();
		List<YCity> townList = this.cityDao.findCities("level = " + level);
		Iterator<YCity> iterator = townList.iterator();

		while (iterator.hasNext()) {
			YCity town = iterator.next();
			if (cityPiecesMap.containsKey(town.getParentId())) {
				List<YCity> callback = cityPiecesMap.get(town.getParentId());
				callback.add(town);
				cityPiecesMap.put(town.getParentId(), callback);
			} else {
				List<YCity> callback2 = new ArrayList<YCity>();
				callback2.add(town);
				cityPiecesMap.put(town.getParentId(), callback2);
			}
		}

		return cityPiecesMap;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		LayoutInflater.from(this.getContext()).inflate(R.layout.city_picker, this);
		this.cityData = CityManager.getInstance();
		this.provincePicker = (ScrollerNumberPicker) this.findViewById(R.id.province);
		this.cityPicker = (ScrollerNumberPicker) this.findViewById(R.id.city);
		this.countyPicker = (ScrollerNumberPicker) this.findViewById(R.id.couny);
		this.provincePicker.setValues(this.cityData.loadCities(this.level1Cities));
		this.provincePicker.setSelection(0);
		// The id string from CityManager is parsed to an int key into cityMap; a non-numeric id
		// throws NumberFormatException, and an empty id list throws IndexOutOfBoundsException.
		this.cityPicker.setValues(this.cityData.loadDistricts(this.cityMap, Integer.valueOf(Integer.parseInt(this.cityData.getCityIds().get(0)))));
		this.cityPicker.setSelection(0);
		this.countyPicker.setValues(this.cityData.loadTowns(this.countyMap, Integer.valueOf(Integer.parseInt(this.cityData.getDistrictIds().get(0)))));
		this.countyPicker.setSelection(0);
		this.provincePicker.setOnNumberSelectedListener(new ProvincePickerListener(this));
		this.cityPicker.setOnNumberSelectedListener(new DistrictPickerListener(this));
		this.countyPicker.setOnNumberSelectedListener(new TownPickerListener(this));
	}
}
