/*
 * Shows a list of Bundles as popup_allclass_p_item rows, each with the Bundle's "name" text, a
 * gray right arrow and a hidden title icon. A row is gray with blue text when the value given to
 * setSelectedIndex equals the viewId stored through SharedPreferencesUtil and the row's position
 * equals the stored selectedIndex_p. Every other row is white with black text. Rows reuse a
 * ClassViewHolder kept in the view tag.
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

public class ClassAdapter extends BaseAdapter {

	private Context context;
	private List<Bundle> classes;
	private int selectedIndex;//查看哪一项被点击或被选中
	
	public ClassAdapter(Context context,List<Bundle>classes) {
		this.context = context;
		this.classes = classes;
	}
	/**
	 * Only stores the value; rows pick it up on their next getView, so the caller must refresh the
	 * list.
	 */
	public void setSelectedIndex(int index){
		selectedIndex = index;//查看哪一项被点击或被选中
	}
	
	@Override
	public int getCount() {
		return classes.size();
	}

	@Override
	public Object getItem(int arg0) {
		return classes.get(arg0);
	}
	
	@Override
	public long getItemId(int arg0) {
		return arg0;
	}
	
	/**
	 * Returns the adapter's own list, not a copy, so changes to it change what the list shows.
	 */
	public List<Bundle> getItems(){
		return classes;
	}

	@Override
	public View getView(int position, View v, ViewGroup arg2) {
		
		View view = null;
		ClassViewHolder holder = null;
		
		if(v == null) {
			view = LayoutInflater.from(context).inflate(R.layout.popup_allclass_p_item, null);
			holder = new ClassViewHolder(this);
			holder.icon = (ImageView)view.findViewById(R.id.title_icon);
			holder.nameText = (TextView)view.findViewById(R.id.tv_2);
			holder.arrowIcon = (ImageView)view.findViewById(R.id.arrow);
 			view.setTag(holder);
		} else{
			view =  v;
			holder = (ClassViewHolder) view.getTag();
		}
		
		holder.icon.setVisibility(View.INVISIBLE);
		holder.nameText.setText(classes.get(position).getString("name"));
		holder.arrowIcon.setImageResource(R.drawable.arrow_right_gray);
		
		
		// Both values default to -1 when unset and are read again on every getView; the stored
		// values must be Integers.
		int index = (Integer) SharedPreferencesUtil.get(context,"viewId", new Integer(-1));
		int subClassIndex = (Integer) SharedPreferencesUtil.get(context,"selectedIndex_p", new Integer(-1));
		
		// Colours change only when selectedIndex equals the stored viewId. Example: viewId 1,
		// selectedIndex 1, selectedIndex_p 2. Row 2 turns gray with blue text and the others white
		// with black. On no match every row is reset to white with black text.
		if(selectedIndex == index){
			if(subClassIndex == -1 || subClassIndex != position){
				view.setBackgroundColor(context.getResources().getColor(R.color.cWhite));  
				holder.nameText.setTextColor(context.getResources().getColor(R.color.cBlack));                	
			}else if(subClassIndex != -1 && subClassIndex == position){
				view.setBackgroundColor(context.getResources().getColor(R.color.cGray));  
				holder.nameText.setTextColor(context.getResources().getColor(R.color.cBlue));             			
			}
		}
		
		// This is the exact opposite of the check above, so it resets any recycled row that kept a
		// highlight.
		if(selectedIndex != index){
			view.setBackgroundColor(context.getResources().getColor(R.color.cWhite));
			holder.nameText.setTextColor(context.getResources().getColor(R.color.cBlack));
		}
		return view;
	}

}
