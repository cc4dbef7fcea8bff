/*
 * Volley success listener for the geocoder request. It turns the JSON reply into PoiItem2 objects
 * in the activity's poiList and tells the adapter to redraw.
 */
package com.lx.xingcheng.tencentmap;

import android.text.TextUtils;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PoiResponseListener implements Response.Listener {
	final SelectDetailsAddressActivity activity;

	PoiResponseListener(SelectDetailsAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Object response) {
		// The cast holds because the activity registers this listener only on a JsonObjectRequest.
		parsePois((JSONObject) response);
	}

	// 解析返回的JSON字符串并更新界面ListView
	public void parsePois(JSONObject response) {
		String rawString = response.toString();
		if (!TextUtils.isEmpty(rawString)) {
			try {
				JSONObject jsObj = new JSONObject(rawString);
				String status = jsObj.getString("status");
				String result = jsObj.getString("result");
				// Only status "0" replaces the list. A missing "status" or "result" key makes
				// getString throw, and that path leaves the old rows in place.
				if ("0".equals(status)) {
					activity.poiList.clear();
					String pois = new JSONObject(result).getString("pois");
					JSONArray jsArray = new JSONArray(pois);
					for (int i = 0; i < jsArray.length(); i++) {
						PoiItem2 poi = new PoiItem2();
						JSONObject jsonPoi = jsArray.getJSONObject(i);
						// optString gives "" for an absent key, so a POI that lacks a field is
						// still added, with that field blank.
						poi.setId(jsonPoi.optString("id"));
						poi.setTitle(jsonPoi.optString("title"));
						poi.setAddress(jsonPoi.optString("address"));
						poi.setCategory(jsonPoi.optString("category"));
						poi.setDistance(jsonPoi.optString("_distance"));
						activity.poiList.add(poi);
					}
					activity.adapter.notifyDataSetChanged();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
