/*
 * Turns a place-search reply into PoiItem entries for LocationPoiActivity and signals the outcome
 * through that activity's static handler.
 */
package com.lx.xingcheng.activity.topic;

import com.android.volley.Response;
import com.tencent.tencentmap.mapsdk.search.PoiItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the geocoder's nearby places (status "0", result.pois[] with title and address) into the
 * list, then posts 1; any other reply posts 2.
 */
class GeocodeResponseListener implements Response.Listener<JSONObject> {
	final LocationPoiActivity activity;

	GeocodeResponseListener(LocationPoiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject response) {
		try {
			if ("0".equals(response.getString("status"))) {
				JSONArray pois = response.getJSONObject("result").getJSONArray("pois");
				// Clearing first makes each reply replace the list rather than add to it.
				activity.poiItems.clear();
				for (int i = 0; i < pois.length(); i++) {
					JSONObject jsonPoi = pois.getJSONObject(i);
					PoiItem poi = new PoiItem();
					poi.name = jsonPoi.getString("title");
					poi.address = jsonPoi.getString("address");
					activity.poiItems.add(poi);
				}
				LocationPoiActivity.handler.sendEmptyMessage(1);
			} else {
				LocationPoiActivity.handler.sendEmptyMessage(2);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			LocationPoiActivity.handler.sendEmptyMessage(2);
		}
	}
}
