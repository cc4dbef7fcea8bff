/*
 * Reverse-geocodes one map point on whatever thread runs it, then joins the names of the "AD" and
 * "ST" entries in list order. It posts the text as message 100 to the activity's handler, so the
 * label is updated on that handler's thread.
 */
package com.lx.xingcheng.tencentmap;

import android.os.Message;

import com.tencent.tencentmap.mapsdk.map.GeoPoint;
import com.tencent.tencentmap.mapsdk.search.GeocoderSearch;
import com.tencent.tencentmap.mapsdk.search.ReGeocoderResult;
import com.tencent.tencentmap.mapsdk.search.ReGeocoderResult.ReGeocoderAddress;

import java.util.List;

class GeocodeTask implements Runnable {
	private final GeoPoint point;
	final SelectDetailsAddressActivity activity;

	GeocodeTask(SelectDetailsAddressActivity activity, GeoPoint point) {
		this.activity = activity;
		this.point = point;
	}

	@Override
	public void run() {
		GeocoderSearch geocoderSearch = new GeocoderSearch(activity);
		try {
			ReGeocoderResult regeocoderResult = geocoderSearch
					.searchFromLocation(point);
			List<ReGeocoderAddress> addresses = regeocoderResult.addresslist;
			// No message is sent when the list is null or empty, so the label keeps its old text;
			// any exception is printed and dropped.
			if (addresses != null && addresses.size() > 0) {
				StringBuilder sb = new StringBuilder();
				// Names are joined with no separator: an "AD" entry "X" followed by an "ST" entry
				// "Y" gives "XY". Entries of any other type are skipped.
				for (ReGeocoderAddress addr : addresses) {
					if (addr.type.equals("AD")) {
						sb.append(addr.name);
					}
					if (addr.type.equals("ST")) {
						sb.append(addr.name);
					}
				}
				Message msg = activity.handler.obtainMessage(100);
				msg.obj = sb.toString();
				activity.handler.sendMessage(msg);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
