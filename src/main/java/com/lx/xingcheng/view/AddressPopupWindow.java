/*
 * Shows a full-width drop-down popup under an anchor view that hosts a two-column address list, a
 * two-column category list or a single sort list. show must run first, because it inflates the
 * layout into contentView, where showProvinces, showClasses and showPopupItems look up their
 * ListViews; the matching adapter must already be set through its setter. Each show* method binds
 * its adapter, attaches item click listeners that keep a reference to this window, and makes the
 * shared container visible. Dismissal hides the container again through AddressDismissListener.
 * Column selections persist between openings in shared preferences under selectedIndex_p and
 * selectedIndex_c.
 */
package com.lx.xingcheng.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.lx.xingcheng.R;
import com.lx.xingcheng.adapter.CityAdapter;
import com.lx.xingcheng.adapter.ClassAdapter;
import com.lx.xingcheng.adapter.ProvinceAdapter;
import com.lx.xingcheng.adapter.SortPopupAdapter;
import com.lx.xingcheng.adapter.SubClassAdapter;
import com.lx.xingcheng.db.CityDao;
import com.lx.xingcheng.db.CityDatabase;
import com.lx.xingcheng.db.ProviderTypeDao;
import com.lx.xingcheng.db.ProviderTypeDbHelper;
import com.lx.xingcheng.db.ServiceTypeDao;
import com.lx.xingcheng.db.ServiceTypeDbHelper;
import com.lx.xingcheng.entity.YCity;
import com.lx.xingcheng.utils.ScreenUtils;
import com.lx.xingcheng.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

public class AddressPopupWindow extends PopupWindow{
	
	Context context;
	private int layoutResId;
	private View contentView;
	List<YCity> cities;
	CityAdapter areaAdapter;
	ProvinceAdapter cityAdapter;
	List<Bundle> classes;
	SortPopupAdapter popupAdapter;
	ClassAdapter classAdapter;
	SubClassAdapter subClassAdapter;
	ValueCallback listener;
	
	/**
	 * Supplied by the caller and only ever toggled: VISIBLE while a list is shown, INVISIBLE after
	 * dismissal, so it keeps its layout space.
	 */
	private LinearLayout container= null;
	
	public AddressPopupWindow (Context context, int layoutResId, LinearLayout container) {

		// 传入父容器
		this.context = context;
		this.layoutResId = layoutResId;
		this.container = container;
	}
	
	public void setListener(ValueCallback listener)
	{
		this.listener = listener;
	}
	
	public void show(View parent) {
		LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Each call inflates a fresh view, so the ListViews found later by the show* methods
		// belong to the most recent show call.
		contentView = inflater.inflate(layoutResId, null);
		int screenWidth = ScreenUtils.getScreenWidth(this.context);
		int screenHeight = ScreenUtils.getScreenHeight(this.context);
		// Integer arithmetic gives three fifths of the screen height, e.g. a 1920 px screen yields
		// a 1152 px popup; the width is the full screen width.
		this.setHeight(screenHeight * 3 / 5);		
		this.setWidth(screenWidth);
		this.setContentView(contentView);

		this.setFocusable(true);
		this.setOutsideTouchable(true);

		// PopupWindow needs a background drawable for its outside-touch and back-key handling; an
		// empty BitmapDrawable provides one without drawing anything.
		this.setBackgroundDrawable(new BitmapDrawable());
		
		this.setTouchInterceptor(new AddressOutsideTouchListener(this));
		this.setOnDismissListener(new AddressDismissListener(this));
		
		this.showAsDropDown(parent, 0, 0);
	}
	public void showContainer ()
	{
		this.container.setVisibility(View.VISIBLE);
	}
	public void hideContainer ()
	{
		this.container.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * Opens the city database, reads the rows whose parent id matches, and closes the DAO before
	 * returning the list.
	 */
	final List<YCity> queryCities(int parentId)
	{
		CityDatabase cityDatabase = new CityDatabase(context);
		cityDatabase.open();
		CityDao cityDao = new CityDao(cityDatabase.getDatabase());
		List<YCity> cities = cityDao.getCitiesByParentId(parentId);
		cityDao.close();
		return cities;
	}
	
	//用来显示省份
	public void showProvinces(int selectedId)
	{
		ListView lv_p = (ListView) contentView.findViewById(R.id.p_address);
		ListView lv_c = (ListView) contentView.findViewById(R.id.c_address);
		cityAdapter.setSelectedIndex(selectedId);
		lv_p.setAdapter(cityAdapter);
		cities = cityAdapter.getItems();
		// viewId reads as -1 when absent; whenever it differs from selectedId, both stored column
		// indices are reset to -1 so an earlier selection does not carry over.
		int oldId = (Integer) SharedPreferencesUtil.get(context, "viewId", new Integer(-1));
		if (oldId != selectedId)
		{
			SharedPreferencesUtil.put(context, "selectedIndex_p", new Integer(-1));
			SharedPreferencesUtil.put(context, "selectedIndex_c", new Integer(-1));
		}
		
		lv_p.setOnItemClickListener(new CityItemClickListener(this, selectedId, lv_c));
		
		lv_c.setOnItemClickListener(new CountyItemClickListener(this));
		this.showContainer();
	}
	
	//用来显示类别
	public void showClasses(int selectedId, int type)
	{
		ListView lv_p = (ListView) contentView.findViewById(R.id.p_class);
		ListView lv_c = (ListView) contentView.findViewById(R.id.c_class);
		classAdapter.setSelectedIndex(selectedId);
		lv_p.setAdapter(classAdapter);
		classes = classAdapter.getItems();
		
		// 如果父节点的id与原来的id不一致，则更新做的一些特殊处理
		int oldId = (Integer) SharedPreferencesUtil.get(context, "viewId", new Integer(-1));
		if (oldId != selectedId)
		{
			SharedPreferencesUtil.put(context, "selectedIndex_p", new Integer(-1));
			SharedPreferencesUtil.put(context, "selectedIndex_c", new Integer(-1));
		}
		
		// A stored parent index other than -1 rebuilds the child column at once, so the list
		// reopens showing that parent's children.
		int oldSelectedIndex_p = (Integer)SharedPreferencesUtil.get(context, "selectedIndex_p", new Integer(-1));
		Log.i("oldSelectedIndex_p", ""+oldSelectedIndex_p);
		if (oldSelectedIndex_p != -1)
		{
			List<Bundle> citiesTemp = queryChildren(oldSelectedIndex_p, classes, type); 
			Bundle itemBundle = new Bundle();
			itemBundle.putInt("id", -1);
			itemBundle.putInt("parent_id", 0);
			itemBundle.putString("name", "全部");
			// A synthetic 全部 entry with id -1 and parent_id 0 goes in at position 0, shifting
			// every real child down one row; e.g. three children become four rows.
			citiesTemp.add(0,itemBundle);
			subClassAdapter = new SubClassAdapter(context,citiesTemp);
			subClassAdapter.setSelectedIndex(oldSelectedIndex_p);
			lv_c.setAdapter(subClassAdapter);
		}
		
		lv_p.setOnItemClickListener(new ParentItemClickListener(this, selectedId, type, lv_c));
		
		lv_c.setOnItemClickListener(new BundleItemClickListener(this));
		this.showContainer();
	}
	
	// 查询Bundle的子节点
	protected List<Bundle> queryChildren (int i, List<Bundle> classes, int type)
	{
		// i is a position in classes, not an id, so it must be below classes.size(). Type 1 reads
		// provider types and type 2 service types, both keyed by the "id" of classes.get(i); any
		// other type returns null.
		List<Bundle> citiesTemp = null;
		if (type == 1)
		{
			citiesTemp = new ArrayList<Bundle>();
			ProviderTypeDbHelper mySQLiteHelper = new ProviderTypeDbHelper(context);
			ProviderTypeDao classDao = new ProviderTypeDao(mySQLiteHelper.getReadableDatabase());
			citiesTemp = classDao.getProviderTypesByParent(classes.get(i).getInt("id"));
			classDao.close();
		}
		else if (type == 2)
		{
			citiesTemp = new ArrayList<Bundle>();
			ServiceTypeDbHelper mySQLiteHelper = new ServiceTypeDbHelper(context);
			ServiceTypeDao classDao = new ServiceTypeDao(mySQLiteHelper.getReadableDatabase());
			citiesTemp = classDao.getServiceTypesByParent(classes.get(i).getInt("id"));
			classDao.close();
		}

		return citiesTemp;
	}
	
	/**
	 * Single-list variant: marks selectedId in the sort adapter and hands this window and that id
	 * to the click listener.
	 */
	public void showPopupItems(int selectedId)
	{
		ListView lv = (ListView) contentView.findViewById(R.id.popupitemlist);
		popupAdapter.setSelectedId(selectedId);
		lv.setAdapter(popupAdapter);
		
		lv.setOnItemClickListener(new StringItemClickListener(this, selectedId));
		this.showContainer();
	}
	
	public void setPopupAdapter (SortPopupAdapter adapter){
		this.popupAdapter = adapter;
	}
	
	public void setClassAdapter (ClassAdapter adapter){
		this.classAdapter = adapter;
	}
	
	public void setCityAdapter (ProvinceAdapter adapter){
		this.cityAdapter = adapter;
	}
}
