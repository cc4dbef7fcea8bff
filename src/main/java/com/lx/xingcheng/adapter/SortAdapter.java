/*
 * Shows PlaceInfo names grouped by the upper-cased first character of each address, with a catalog
 * label above the first item of each group. getView asks getSectionForPosition for a row's group
 * and getPositionForSection for the first row in the whole list with that group, showing the label
 * only when the two match, so items must be sorted by address for every group to get its label.
 * setList swaps in a new list and refreshes the view.
 */
package com.lx.xingcheng.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.lx.xingcheng.R;
import com.lx.xingcheng.entity.PlaceInfo;

import java.util.List;

/**
 * 按首字母分组显示地址的适配器
 */
public class SortAdapter extends BaseAdapter implements SectionIndexer
{
	private List<PlaceInfo> items = null;
	private Context context;
	

	
	public SortAdapter(Context context, List<PlaceInfo> items) 
	{
		this.context=context;
		this.items=items;
	}
	
	/**
	 * 为ListView填充数据
	 */
	public void setList(List<PlaceInfo> data){
		items=data;
		notifyDataSetChanged();
	}
	
	public int getCount() 
	{
		return items.size();
	}

	public Object getItem(int position) 
	{
		return items.get(position);
	}

	public long getItemId(int position) 
	{
		return position;
	}
	
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		SortViewHolder holder = null;
		final PlaceInfo item=items.get(position);
		
		if (convertView == null) 
		{//取得视图,提升列表项
			holder = new SortViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.sort_item, null);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.catalog = (TextView) convertView.findViewById(R.id.catalog);
					
			convertView.setTag(holder);
		} 
		else 
		{
			holder = (SortViewHolder)convertView.getTag();
		}
		
		int sectionryId=getSectionForPosition(position);
		// E.g. addresses "Beijing", "beihai", "Chengdu": rows 0 and 1 give 66, whose first row is
		// 0, so only row 0 shows the label; row 2 gives 67 and shows it.
		int sectionPosition=getPositionForSection(sectionryId);
		if (position == sectionPosition) 
		{
			holder.catalog.setVisibility(View.VISIBLE);
			// The label shows the whole address, not just its first letter.
			holder.catalog.setText(item.getAddress());
		} 
		else 
		{
			// GONE on every other row is needed because a recycled view may still show a label.
			holder.catalog.setVisibility(View.GONE);
		}
		holder.title.setText(this.items.get(position).getName());

		return convertView;
	}


	/**
	 * 取该项的首字母作为分组
	 */
	public int getSectionForPosition(int position) 
	{
		// The section is the char code of the address's upper-cased first character, for example
		// 'b' or 'B' gives 66.
		// An empty address throws here.
		return items.get(position).getAddress().toUpperCase().charAt(0);
	}

	/**
	 * 查找首字母属于该分组的第一项位置，没有则返回-1
	 */
	public int getPositionForSection(int section) 
	{
		// Linear scan from the top on every call, and getView calls it once per row bound.
		for (int i = 0; i < getCount(); i++) 
		{
			String sortStr = items.get(i).getAddress().toUpperCase();
			char firstChar = sortStr.charAt(0);
			if (firstChar == section) 
			{
				return i;
			}
		}
		
		return -1;
	}
	
	/**
	 * 不提供分组数组
	 */
	public Object[] getSections() 
	{
		return null;
	}
	
}
