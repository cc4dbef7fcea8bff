/*
 * Shows a searchable, letter-indexed city list next to a location fix from the Baidu
 * LocationClient. onCreate builds the views, starts location updates, shows a loading dialog and
 * runs loadCityRunnable on a new thread. Fields such as cityModels, cityItems, cityAdapter,
 * handler and loadingDialog are package-private, so the listener and runnable classes built with
 * this activity can reach them. toCityItems turns CityModel rows into PlaceInfo items tagged with
 * an index letter. filterCities then narrows and sorts them and hands them to the adapter.
 */
package com.lx.xingcheng.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.lx.xingcheng.R;
import com.lx.xingcheng.adapter.SortAdapter;
import com.lx.xingcheng.entity.CityModel;
import com.lx.xingcheng.entity.PlaceInfo;
import com.lx.xingcheng.utils.LetterIndexComparator;
import com.lx.xingcheng.utils.PinyinUtils;
import com.lx.xingcheng.utils.SideBar;
import com.lx.xingcheng.view.ClearEditText;
import com.lx.xingcheng.view.LoadingDialogFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SelectCityActivity extends Activity {
	private ImageView backButton;
	private TextView dialogText;
	private SideBar sideBar;
	ListView cityListView;
	private ClearEditText filterEdit;//检索
	List<PlaceInfo> cityItems;
	List<CityModel> cityModels=new ArrayList<CityModel>();
	SortAdapter cityAdapter;
	boolean firstLoad=true;
	LetterIndexComparator cityComparator;
	Handler handler;
	Dialog loadingDialog;
	String gpsCity;
	LocationClient locationClient;
	TextView locationAddress;
	/**
	 * Built when the activity is created and started on its own thread once, near the end of
	 * initViews.
	 */
	Runnable loadCityRunnable=new CityLoadRunnable(this);
	
	 @Override
	 protected void onCreate(Bundle savedInstanceState) {
	 	super.onCreate(savedInstanceState);
        setContentView(R.layout.select_city_activity);
        initViews();
    }
	 private void initViews(){
		 this.cityComparator=new LetterIndexComparator();
		 
		 //返回按钮
		 backButton=(ImageView)findViewById(R.id.select_city_back_btn);
		 //右边待选索引条
		 sideBar=(SideBar)findViewById(R.id.select_city_sidrbar);
		 //当前选择字母,点击字母要显示大字母
		 dialogText=(TextView)findViewById(R.id.select_city_dialog);
		 sideBar.setTextView(dialogText);
		 //搜索框
		 filterEdit=(ClearEditText)findViewById(R.id.select_city_filter_edit);
		 //城市列表
		 cityListView=(ListView)findViewById(R.id.select_city_country_listview);
		 //gps定位地址
		 locationAddress=(TextView)findViewById(R.id.location_address);
		 //定位监听器
		 locationClient = new LocationClient(SelectCityActivity.this);
		 CityLocationListener locationListener = new CityLocationListener(this);
		 locationClient.registerLocationListener(locationListener);
		 LocationClientOption option = new LocationClientOption();
		 option.setOpenGps(true);// 打开gps
		 // The client asks for a fix every 5*1000 = 5000 ms, with GPS on, bd09ll coordinates and
		 // address details.
		 option.setScanSpan(5*1000);
		 option.setCoorType("bd09ll"); // 设置坐标类型
		 option.setIsNeedAddress(true);
		 locationClient.setLocOption(option);
		 locationClient.start();
		 handler=new CityListHandler(this);
		 loadingDialog=(new LoadingDialogFactory()).createLoadingDialog(SelectCityActivity.this, "");       
		 loadingDialog.show();
		 // handler and loadingDialog are assigned just before this thread starts, so both are
		 // already set when the runnable runs.
		 new Thread(loadCityRunnable).start();
		 sideBar.setOnTouchingLetterChangedListener(new CityLetterSelectListener(this));
		 //gps定位以后，返回
		 locationAddress.setOnClickListener(new GpsCityClickListener(this));
		 //点击确定
		 cityListView.setOnItemClickListener(new CityItemClickListener(this));
		 //搜索
		 filterEdit.addTextChangedListener(new CitySearchTextWatcher(this));
		 //取消
		 backButton.setOnClickListener(new CancelClickListener(this));
	 }
	 
	/**
	 * Copies each CityModel's area id and name into a new PlaceInfo, keeping the input order, and
	 * stores an index letter in its address field.
	 */
	List<PlaceInfo> toCityItems(List<CityModel> cities){
		List<PlaceInfo> retValue=new ArrayList<PlaceInfo>();
		for(int i=0;i<cities.size();i++){
			PlaceInfo place=new PlaceInfo();
			int jdm = (cities.get(i)).getArea_id();
			String name=(cities.get(i)).getArea_name();
			place.setCode(jdm);  //id
			place.setName(name);//地址
			// The index letter is the first character of the name's pinyin, uppercased, so a
			// pinyin starting with "s" gives "S". Anything outside A to Z is filed under "#".
			String pinyin=PinyinUtils.toPinyin(name).substring(0, 1).toUpperCase();
			if(pinyin.matches("[A-Z]")){
				place.setAddress(pinyin.toUpperCase());//填充字母//区分英文和中文
			}else{
				place.setAddress("#");//字母列表最后
			}
			retValue.add(place);
		}
		return retValue;
	}
	
	/**
	 * Requires cityItems and cityAdapter to be set. An empty or null search keeps every city.
	 * Otherwise a city matches if its name contains the text anywhere or its pinyin starts with
	 * it.
	 */
	void filterCities(String search){
		List<PlaceInfo> filteredCities=new ArrayList<PlaceInfo>();
		if(!TextUtils.isEmpty(search)){
			filteredCities.clear();
			for(PlaceInfo cityItem:this.cityItems){
				String cityName=cityItem.getName();
				if(cityName.indexOf(search.toString())!=-1||PinyinUtils.toPinyin(cityName).startsWith(search.toString())){
					filteredCities.add(cityItem);
				}
			}
		}else{
			// With no search this is the same list object as cityItems, not a copy, so the sort
			// below reorders cityItems itself.
			filteredCities=this.cityItems;
		}
		Collections.sort(filteredCities, this.cityComparator);//排序
		this.cityAdapter.setList(filteredCities);
	}

}
