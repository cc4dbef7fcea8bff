/*
 * Screen for picking an address. It shows a map, a label with the current address and a list of
 * nearby POIs, and it returns the address to its caller with result code 101, either on back or on
 * a row tap. While resumed it receives location fixes, and the first fix after each resume centres
 * the map, fills the label and fetches POIs for that spot. Lifting a finger off the map starts two
 * independent lookups for the new map centre. GeocodeTask updates the label through the handler,
 * and an HTTP geocoder call is parsed by PoiResponseListener into poiList.
 */
package com.lx.xingcheng.tencentmap;

import com.lx.xingcheng.http.HttpUtil;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.lx.xingcheng.R;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.tencentmap.mapsdk.map.GeoPoint;
import com.tencent.tencentmap.mapsdk.map.MapActivity;
import com.tencent.tencentmap.mapsdk.map.MapView;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class SelectDetailsAddressActivity extends MapActivity implements
		OnTouchListener, TencentLocationListener {
	private MapView mapView;
	private ListView listView;
	private RequestQueue requestQueue;
	private TencentLocationManager locationManager;
	private CenterOverlay centerOverlay;

	TextView addressText;
	String address;
	PoiAdapter adapter;
	/**
	 * Shared with PoiAdapter and refilled by PoiResponseListener; ItemClickListener reads it by
	 * row position.
	 */
	List<PoiItem2> poiList = new ArrayList<PoiItem2>();
	private TencentLocation location;
	private String apiKey = "YOUR_TENCENT_MAP_KEY"; // 请更改成您的key

	/**
	 * A value of 1 means the next successful fix does the first-fix work. The value then becomes 2
	 * until the next resume or pause sets it back to 1.
	 */
	private int locateState = 1;
	/**
	 * Created while the activity is constructed on the main thread. Messages posted from
	 * GeocodeTask's worker thread are therefore handled there and can touch views.
	 */
	Handler handler = new AddressHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_details_adress);
		initViews();
		locationManager = TencentLocationManager.getInstance(this);
		locationManager.setCoordinateType(1); // 坐标系为国测局坐标
		requestQueue = Volley.newRequestQueue(this.getApplicationContext());
	}

	@Override
	protected void onResume() {
		super.onResume();
		requestLocation();
		locateState = 1;
	}

	@Override
	protected void onPause() {
		super.onPause();
		stopLocation();
		locateState = 1;
	}

	@Override
	public void onBackPressed() {
		Intent intent = new Intent();
		// Returns whatever address is current, which is null if no fix or lookup has set it yet.
		intent.putExtra("address", address);
		this.setResult(101, intent);
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		// Stops the Volley queue created in onCreate so its dispatch threads do not outlive the
		// activity.
		requestQueue.stop();
		super.onDestroy();
	}

	private void requestLocation() {
		TencentLocationRequest request = TencentLocationRequest.create();
		request.setRequestLevel(3);
		// Only the first fix after resume sends a geocoder request, so the POI list stays on a
		// center the user has picked since.
		request.setInterval(5000);
		locationManager.requestLocationUpdates(request, this);
	}

	private void stopLocation() {
		locationManager.removeUpdates(this);
	}

	private void initViews() {
		mapView = (MapView) findViewById(R.id.select_details_adress_mapview);
		mapView.setBuiltInZoomControls(false); // 禁用原来的缩放控制条
		mapView.getController().setZoom(17);
		mapView.setOnTouchListener(this);
		centerOverlay = new CenterOverlay(this);
		// The overlay is added before any fix arrives, and it skips drawing until its centre is
		// set.
		mapView.addOverlay(centerOverlay);
		addressText = (TextView) findViewById(R.id.select_details_adress_adress);
		listView = (ListView) findViewById(R.id.select_details_adress_listview);
		adapter = new PoiAdapter(this, poiList);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ItemClickListener(this));
	}

	// 将定位得到的经纬度转换为以微度表示的GeoPoint
	private static GeoPoint toGeoPoint(TencentLocation location) {
		// Degrees become microdegrees, truncated toward zero, so 39.9123456 gives 39912345.
		return new GeoPoint((int) (location.getLatitude() * 1E6),
				(int) (location.getLongitude() * 1E6));
	}

	private void sendRequest(String url) {
		// Only the success listener is registered. A failed request updates nothing, and the list
		// keeps its previous rows.
		JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.GET, url,
				(JSONObject) null, new PoiResponseListener(this), null);
		requestQueue.add(jsObjRequest);
		requestQueue.start();
	}

	@Override
	public void onLocationChanged(TencentLocation location, int error,
			String reason) {
		if (error == TencentLocation.ERROR_OK) {
			this.location = location;
			centerOverlay.setCenter(toGeoPoint(this.location));
			mapView.invalidate();
			if (locateState == 1) {
				sendRequest(HttpUtil.GEOCODER + "/ws/geocoder/v1/?location="
						+ location.getLatitude() + ',' + location.getLongitude()
						+ "&key=" + apiKey + "&get_poi=1");
			}
			// Only the first fix after resume moves the camera, sets the address and fetches the
			// POIs. Later fixes only move the marker.
			if (this.location != null && locateState == 1) {
				mapView.getController()
						.animateTo(toGeoPoint(this.location));
				// The address is the fix's address followed by its street, with no separator
				// between them.
				address = this.location.getAddress()
						+ this.location.getStreet();
				addressText.setText("\u6211\u7684\u5f53\u524d\u4f4d\u7f6e\uff1a"
						+ this.location.getAddress()
						+ this.location.getStreet());
				locateState = 2;
			}
		}
	}

	@Override
	public void onStatusUpdate(String name, int status, String desc) {
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// Only the finger lift triggers a lookup, so one drag makes one pair of requests rather
		// than one per move event.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			reverseGeocodeCenter();
		}
		// Returning false leaves the event unconsumed, so the map still pans and zooms as usual.
		return false;
	}

	private void reverseGeocodeCenter() { // 从地图中心获取经纬度并逆向地址解析
		GeoPoint point = mapView.getMapCenter(); // 获取地图中心
		// The worker thread and the HTTP request run independently, so the label and the POI list
		// can update in either order.
		new Thread(new GeocodeTask(this, point)).start(); // 逆向地址解析时使用独立的线程调用接口
		// Microdegrees go back to degrees, so 39912345 becomes 39.912345.
		double lat = (point.getLatitudeE6()) / 1E6;
		double lon = (point.getLongitudeE6()) / 1E6;
		sendRequest(HttpUtil.GEOCODER + "/ws/geocoder/v1/?location=" + lat
				+ ',' + lon + "&key=" + apiKey + "&get_poi=1");
		Toast.makeText(this, lat + "," + lon, Toast.LENGTH_SHORT).show();
	}
}
