package com.lx.xingcheng.utils;

import com.lx.xingcheng.entity.PlaceInfo;

import java.util.Comparator;

/**
 * 
 * @Description 用于比较两个PlaceInfo，"@"排在最前，"#"排在最后，其余按字母排序，用于ListView
 */

public class LetterIndexComparator implements Comparator {
	@Override
	public int compare(Object o1, Object o2) {
		PlaceInfo place0 = (PlaceInfo) o1;
		PlaceInfo place1 = (PlaceInfo) o2;
		return compareKeys(place0, place1);
	}

	/**
	 * Equal addresses compare as 0. Otherwise place0 sorts first when it is "@" or place1 is "#",
	 * and after when place0 is "#" or place1 is "@". Any other pair falls back to plain String
	 * order of the addresses.
	 */
	public int compareKeys(PlaceInfo place0, PlaceInfo place1) {
		if (place0.getAddress().equals(place1.getAddress())) {
			return 0;
		}
		if (!place0.getAddress().equals("@") && !place1.getAddress().equals("#")) {
			if (!place0.getAddress().equals("#") && !place1.getAddress().equals("@")) {
				return place0.getAddress().compareTo(place1.getAddress());
			} else {
				return 1;
			}
		} else {
			return -1;
		}
	}
}
