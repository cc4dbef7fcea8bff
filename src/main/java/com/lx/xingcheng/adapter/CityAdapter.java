/*
 * Lists YCity names in popup_address_c_item rows and marks at most one with a gray background,
 * blue text and a visible icon. The choice is not kept here: each getView reads selectedIndex_p
 * and selectedIndex_c through SharedPreferencesUtil. A row is marked only when selectedIndex_p
 * equals the value given to setSelectedIndex and selectedIndex_c equals its position. Rows reuse a
 * CityViewHolder kept in the view tag.
 */
package com.lx.xingcheng.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lx.xingcheng.R;
import com.lx.xingcheng.entity.YCity;
import com.lx.xingcheng.utils.SharedPreferencesUtil;

import java.util.List;

public class CityAdapter extends BaseAdapter {

	private List<YCity> cities;
	private Context context;
	private int selectedIndex;//查看哪一项被点击或被选中

	/**
	 * The list is kept by reference and must not be null, since getCount calls size on it.
	 */
	public CityAdapter(Context context,List<YCity> cities) {
		this.context = context;
		this.cities = cities;
		
	}
	/**
	 * Only stores the value; rows restyle after the caller refreshes the list, for example with
	 * notifyDataSetChanged.
	 */
	public void setSelectedIndex(int index){
		selectedIndex = index;//查看哪一项被点击或被选中
	}
	
	@Override
	public int getCount() {
		return cities.size();
	}

	@Override
	public Object getItem(int arg0) {
		return cities.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}
	
	@Override
	public View getView(int position, View v, ViewGroup arg2) {
		
		// Both indexes default to -1 when unset, and the stored values must be Integers for the
		// casts to unbox.
		int subClassindex = (Integer) SharedPreferencesUtil.get(
				context,"selectedIndex_p", new Integer(-1));
		int subClassChildindex = (Integer) SharedPreferencesUtil.get(
				context,"selectedIndex_c", new Integer(-1));
		
		View view = null;
		CityViewHolder holder = null;
		
		if(v == null) {
			view = LayoutInflater.from(context).inflate(R.layout.popup_address_c_item, null);
			holder = new CityViewHolder(this);
			holder.icon = (ImageView)view.findViewById(R.id.title_icon);
			holder.nameText = (TextView)view.findViewById(R.id.tv_2);
 			view.setTag(holder);
		} else{
			view =  v;
			holder = (CityViewHolder) view.getTag();
		}
		
		// Rows are highlighted only when selectedIndex equals the stored parent index. Otherwise
		// every row gets the plain child style.
		if(selectedIndex == subClassindex){
			// Example: selectedIndex 2, selectedIndex_p 2 and selectedIndex_c 4 mark row 4, while
			// rows 0 to 3 get the plain style. The two branches cover every position, so a
			// recycled row never keeps an old highlight.
			if(subClassChildindex == -1 || subClassChildindex != position){
				view.setBackgroundColor(context.getResources().getColor(R.color.cChildBackColor));
				holder.nameText.setTextColor(context.getResources().getColor(R.color.cBlack)); 
				holder.icon.setVisibility(View.INVISIBLE);
			}else if(subClassChildindex != -1 && subClassChildindex == position){
				view.setBackgroundColor(context.getResources().getColor(R.color.cGray)); 
				holder.nameText.setTextColor(context.getResources().getColor(R.color.cBlue));             			
    			holder.icon.setVisibility(View.VISIBLE);
			}
		}else{
			view.setBackgroundColor(context.getResources().getColor(R.color.cChildBackColor));
			holder.nameText.setTextColor(context.getResources().getColor(R.color.cBlack));
			holder.icon.setVisibility(View.INVISIBLE);
		}
		
		holder.nameText.setText(cities.get(position).getName());
		
		return view;
	}


}
