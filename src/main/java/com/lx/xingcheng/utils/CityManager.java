/*
 * Keeps the three levels of a place picker (cities, districts, towns) in one lazily created shared
 * instance. Each load method stores its source list and refills a parallel name list and id list,
 * so index i in both refers to the same entry. For districts and towns, the source list is the one
 * found under a key in a map. The get methods map a picked position back to its YCity. The
 * returned name and id lists are this instance's own lists, cleared and refilled by the next load
 * of that level.
 */
package com.lx.xingcheng.utils;

import com.lx.xingcheng.entity.YCity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CityManager {

	public static CityManager instance;

	private ArrayList<String> cityNames = new ArrayList<String>();
	private ArrayList<String> districtNames = new ArrayList<String>();
	private ArrayList<String> townNames = new ArrayList<String>();

	public ArrayList<String> cityIds = new ArrayList<String>();
	public ArrayList<String> districtIds = new ArrayList<String>();
	public ArrayList<String> townIds = new ArrayList<String>();

	private List<YCity> cities = new ArrayList<YCity>();
	private List<YCity> districts = new ArrayList<YCity>();
	private List<YCity> towns = new ArrayList<YCity>();

	private CityManager() {
	}
	public ArrayList<String> getCityIds()
	{
		return cityIds;
	}
	public ArrayList<String> getDistrictIds()
	{
		return districtIds;
	}
	/**
	 * Builds the instance on the first call and returns that same one afterwards.
	 */
	public static CityManager getInstance() {
		if (instance == null) {
			instance = new CityManager();
		}
		return instance;
	}

	/**
	 * Returns null when position is past the end; position must not be negative, since a negative
	 * value reaches List.get.
	 */
	public YCity getCity(int position) {
		return cities != null && cities.size() > position ? cities
				.get(position) : null;
	}

	public ArrayList<String> loadCities(List<YCity> cities) {
		this.cities = cities;
		if (cityIds.size() > 0)
		{
			cityIds.clear();
		}
		if (cityNames.size() > 0) {
			cityNames.clear();
		}
		for (int i = 0; i < this.cities.size(); i++) {
			cityNames.add(this.cities.get(i).getName());
			cityIds.add(""+this.cities.get(i).getId());
		}

		return cityNames;
	}

	public YCity getDistrict(int position) {
		if (districts != null && districts.size() > 0
				&& districts.size() > position) {
			return districts.get(position);
		} else {
			return null;
		}
	}

	/**
	 * The map must hold a list under the given key, because size() is called on it with no empty
	 * list substituted, as loadTowns does.
	 */
	public ArrayList<String> loadDistricts(
			HashMap<Integer, List<YCity>> districtsMap,
			Integer indexSelectedDistrict) {
		if (districtIds.size() > 0) {
			districtIds.clear();
		}
		if (districtNames.size() > 0) {
			districtNames.clear();
		}
		this.districts = districtsMap.get(indexSelectedDistrict);
		for (int i = 0; i < this.districts.size(); i++) {
			districtNames.add(this.districts.get(i).getName());
			districtIds.add(""+this.districts.get(i).getId());
		}
		return districtNames;
	}

	public YCity getTown(int position) {
		if (towns != null && towns.size() > 0 && towns.size() > position) {
			return towns.get(position);
		} else {
			return null;
		}
	}

	public ArrayList<String> loadTowns(
			HashMap<Integer, List<YCity>> townsMap,
			Integer indexSelectedTown) {
		if (townIds.size() > 0) {
			townIds.clear();
		}
		if (townNames.size() > 0) {
			townNames.clear();
		}
		// A missing key yields an empty town level, so the returned name list is empty rather than
		// still holding the previous towns.
		this.towns = townsMap.get(indexSelectedTown);
		if (towns == null) {
			towns = new ArrayList<YCity>();
		}
		for (int i = 0; i < towns.size(); i++) {
			townNames.add(towns.get(i).getName());
			townIds.add(""+towns.get(i).getId());
		}
		return townNames;
	}

}
