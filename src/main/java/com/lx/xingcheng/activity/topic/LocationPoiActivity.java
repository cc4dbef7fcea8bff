/*
 * Shows a list of points of interest near the device's current position. Location updates from the
 * Tencent location SDK run only between onResume and onPause. Each successful fix builds a
 * geocoder URL from its latitude and longitude and queues a Volley GET whose reply goes to
 * GeocodeResponseListener. The list shows poiItems through PoiAdapter. The loading indicator shown
 * in onCreate is dismissed by the shared static LocationPoiHandler, which reaches the current
 * screen through the static weak reference activityRef.
 */
package com.lx.xingcheng.activity.topic;

import com.lx.xingcheng.http.HttpUtil;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.lx.xingcheng.R;
import com.lx.xingcheng.adapter.PoiAdapter;
import com.lx.xingcheng.application.MyApplication;
import com.lx.xingcheng.base.MyFragmentActivity;
import com.lx.xingcheng.view.pullListView.PullListView;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.tencentmap.mapsdk.search.PoiItem;

import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class LocationPoiActivity extends MyFragmentActivity implements TencentLocationListener {
	private ImageView returnButton;
	private LinearLayout noLayout;
	private PullListView listView;
	
	/**
	 * PoiAdapter is constructed with this list in initViews. Message 1 of LocationPoiHandler asks
	 * the adapter to redraw after the list changes.
	 */
	List<PoiItem> poiItems; 
	PoiAdapter adapter;
	
	private TencentLocationManager locationManager;
	private RequestQueue requestQueue;
	private String apiKey="YOUR_TENCENT_MAP_KEY";
	private MyApplication app;
	
	/**
	 * A weak reference lets the static handler reach the screen without keeping a finished
	 * activity alive. Each onCreate overwrites it, so it always points to the newest instance.
	 */
	static WeakReference<LocationPoiActivity>activityRef;
	/**
	 * The handler is static and shared by every instance, and it holds no activity of its own; it
	 * looks the screen up through activityRef each time a message arrives.
	 */
	static Handler handler = new LocationPoiHandler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_location_poi);
		// The reference is stored before any request is started, so the handler can already find
		// this activity when a reply arrives.
		activityRef = new WeakReference<LocationPoiActivity>(this);
		this.app =(MyApplication) getApplication();
		
		initViews();

		//腾讯定位
		locationManager = TencentLocationManager.getInstance(this);
		locationManager.setCoordinateType(1);
		requestQueue =Volley.newRequestQueue(getApplicationContext());
		// The indicator stays up until the handler receives message 1 or 2.
		showLoading("");
		
		//标题点击
		TextView titleText=(TextView)this.findViewById(R.id.activityTitle);
		titleText.setOnClickListener(new LocationTitleClickListener(this));
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Updates are started here and removed in onPause, so location is only tracked while the
		// screen is in the foreground.
		startLocationUpdates();
	}

	@Override
	protected void onPause() {
		super.onPause();
		stopLocationUpdates();
	}
	private void startLocationUpdates(){

		TencentLocationRequest request = TencentLocationRequest.create();
		request.setRequestLevel(3);
		// A 5000 ms interval means that, while resumed, a new fix and therefore a new geocode
		// request can arrive about every five seconds.
		request.setInterval(5000);
		// This activity is the listener, so fixes arrive in onLocationChanged.
		locationManager.requestLocationUpdates(request, this);
	}
	
	private void stopLocationUpdates(){
		locationManager.removeUpdates(this);
	}
	
	//初始化控件
	private void initViews() {
		this.returnButton =(ImageView)this.findViewById(R.id.location_poi_return);
		this.returnButton.setOnClickListener(new LocationReturnClickListener(this));
		
		this.noLayout =(LinearLayout)this.findViewById(R.id.location_poi_no_layout);
		this.noLayout.setOnClickListener(new LocationNoLayoutClickListener(this));
		
		//列表
		this.listView =(PullListView)this.findViewById(R.id.location_list);
		// Both pull gestures are disabled; the list changes only through geocode replies.
		this.listView.setPullDownEnabled(false);
		this.listView.setPullUpEnabled(false);
		this.listView.getHeader().setProgressDrawable(getResources().getDrawable(R.drawable.progress_circular));
		this.listView.getFooter().setProgressDrawable(getResources().getDrawable(R.drawable.progress_circular));
		this.poiItems =new ArrayList<PoiItem>();
		this.adapter = new PoiAdapter(LocationPoiActivity.this, poiItems);
		this.listView.setAdapter(adapter);
		listView.setOnItemClickListener(new LocationItemClickListener(this));
	}

	
	@Override
	protected void onDestroy() {
		// Stops the queue's dispatchers so pending geocode requests are not processed for a
		// destroyed screen.
		requestQueue.stop();
		super.onDestroy();
	}
	

	@Override
	public void onLocationChanged(TencentLocation location, int error, String reason) {
		// A fix reported with any error code is ignored and produces no request.
		if (TencentLocation.ERROR_OK == error){
			String baseUrl =HttpUtil.GEOCODER + "/ws/geocoder/v1/?location=";
			// For example, latitude 39.9 and longitude 116.4 give
			// "<GEOCODER>/ws/geocoder/v1/?location=39.9,116.4&key=<apiKey>&get_poi=1".
			String url=baseUrl +location.getLatitude() +"," +location.getLongitude()
					+"&key=" +apiKey+"&get_poi=1";
			requestGeocode(url);
		}
	}

	@Override
	public void onStatusUpdate(String name, int status, String desc) {
	}
	
	/**
	 * 请求地址
	 * @param url
	 */
	private void requestGeocode(String url){
		// This is a GET with no body. GeocodeResponseListener receives the parsed JSON along with
		// a reference to this activity.
		JsonObjectRequest request =new JsonObjectRequest(Request.Method.GET, url, (JSONObject) null, new GeocodeResponseListener(this), null);
		requestQueue.add(request);
		requestQueue.start();
	}
}
