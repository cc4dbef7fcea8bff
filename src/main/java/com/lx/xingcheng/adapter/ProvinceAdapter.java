/*
 * Lists YCity names as popup_address_p_item rows with a gray right arrow. Each getView reads
 * viewId and selectedIndex_p through SharedPreferencesUtil. When viewId equals the value given to
 * setSelectedIndex, the row at selectedIndex_p is gray with blue text. Every row starts from white
 * with black, so recycled rows lose old highlights. Rows reuse a ProvinceViewHolder kept in the
 * view tag.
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

public class ProvinceAdapter extends BaseAdapter {
	private List<YCity> cities;
	private Context context;
	private int selectedIndex;//查看哪一项被点击或被选中
	
	/**
	 * Returns the adapter's own list, not a copy.
	 */
	public List<YCity> getItems(){
		return cities;
	}
	public ProvinceAdapter(Context context,List<YCity> cities) {
		this.context = context;
		this.cities = cities;
		
	}
	
	/**
	 * Only stores the value; the caller must refresh the list for the rows to restyle.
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
		View view = null;
		ProvinceViewHolder holder = null;
		
		if(v == null) {
			view = LayoutInflater.from(context).inflate(R.layout.popup_address_p_item, null);
			holder = new ProvinceViewHolder(this);
			holder.nameText = (TextView)view.findViewById(R.id.tv_2);
			holder.arrowIcon = (ImageView)view.findViewById(R.id.arrow);
 			view.setTag(holder);
		} else{
			view =  v;
			holder = (ProvinceViewHolder) view.getTag();
		}
		
		holder.nameText.setText(cities.get(position).getName());
		holder.arrowIcon.setImageResource(R.drawable.arrow_right_gray);
		
		// Both default to -1 when unset; the stored values must be Integers for the casts.
		int index = (Integer) SharedPreferencesUtil.get(context,"viewId", new Integer(-1));
		int subClassIndex = (Integer) SharedPreferencesUtil.get(
				context,"selectedIndex_p", new Integer(-1));
		
		// Colours change only when selectedIndex equals the stored viewId. Example: viewId 0,
		// selectedIndex 0, selectedIndex_p 3. Row 3 turns gray with blue text and the others white
		// with black. On no match every row shows white with black.
		view.setBackgroundColor(context.getResources().getColor(R.color.cWhite));
		holder.nameText.setTextColor(context.getResources().getColor(R.color.cBlack));
		// With nothing stored, viewId reads -1 while selectedIndex starts at 0, so no row is
		// highlighted until the two values match.
		if(selectedIndex == index){
			if(subClassIndex == -1 || subClassIndex != position){
				view.setBackgroundColor(context.getResources().getColor(R.color.cWhite));  
				holder.nameText.setTextColor(context.getResources().getColor(R.color.cBlack));                	
			}else if(subClassIndex != -1 && subClassIndex == position){
				view.setBackgroundColor(context.getResources().getColor(R.color.cGray));  
				holder.nameText.setTextColor(context.getResources().getColor(R.color.cBlue));             			
			}
		}
		
		return view;
	}

}
