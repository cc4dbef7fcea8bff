/*
 * Lists Bundles as popup_allclass_c_item rows showing each Bundle's "name" string, and marks at
 * most one with a gray background, blue text and a visible icon. Each getView reads
 * selectedIndex_p and selectedIndex_c through SharedPreferencesUtil. A row is marked only when
 * selectedIndex_p equals the value given to setSelectedIndex and selectedIndex_c equals its
 * position. Rows reuse a SubClassViewHolder kept in the view tag.
 */
package com.lx.xingcheng.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lx.xingcheng.R;
import com.lx.xingcheng.utils.SharedPreferencesUtil;

import java.util.List;

public class SubClassAdapter extends BaseAdapter {

	private List<Bundle> subClasses;
	private Context context;
	private int selectedIndex;//查看哪一项被点击或被选中

	public SubClassAdapter(Context context,List<Bundle> subClasses) {
		this.context = context;
		this.subClasses = subClasses;
		
	}
	/**
	 * Only stores the value; the caller must refresh the list for the rows to restyle.
	 */
	public void setSelectedIndex(int index){
		selectedIndex = index;//查看哪一项被点击或被选中
	}
	
	@Override
	public int getCount() {
		return subClasses.size();
	}

	@Override
	public Object getItem(int arg0) {
		return subClasses.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}
	
	@Override
	public View getView(int position, View v, ViewGroup arg2) {
		
		// Both default to -1 when unset and are read again on every getView; the stored values
		// must be Integers.
		int subClassindex = (Integer) SharedPreferencesUtil.get(
				context, "selectedIndex_p", new Integer(-1));
		int subClassChildindex = (Integer) SharedPreferencesUtil.get(
				context,"selectedIndex_c", new Integer(-1));
		
		View view = null;
		SubClassViewHolder holder = null;
		
		if(v == null) {
			view = LayoutInflater.from(context).inflate(R.layout.popup_allclass_c_item, null);
			holder = new SubClassViewHolder(this);
			holder.icon = (ImageView)view.findViewById(R.id.title_icon);
			holder.nameText = (TextView)view.findViewById(R.id.tv_2);
 			view.setTag(holder);
		} else{
			view =  v;
			holder = (SubClassViewHolder) view.getTag();
		}
		
		// Rows are highlighted only when selectedIndex equals the stored parent index. Otherwise every
		// row gets the child background, black text and a hidden icon.
		if(selectedIndex == subClassindex){
			// Example: selectedIndex 1, selectedIndex_p 1 and selectedIndex_c 0 mark row 0 only.
			// The two branches cover every position, so each recycled row is fully restyled.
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
		
		holder.nameText.setText(subClasses.get(position).getString("name"));
		
		return view;
	}


}
