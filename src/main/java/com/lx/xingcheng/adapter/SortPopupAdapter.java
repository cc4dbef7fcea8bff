/*
 * Lists sort options for a popup and highlights the option saved as chosen. Each getView reads the
 * stored viewId and selectedIndex from shared preferences, and a row is highlighted only when the
 * stored viewId equals the id given to setSelectedId and the stored index equals the row's
 * position.
 */
package com.lx.xingcheng.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lx.xingcheng.R;
import com.lx.xingcheng.utils.SharedPreferencesUtil;

import java.util.List;

public class SortPopupAdapter extends BaseAdapter{

	private boolean flagOne = false;
	private boolean flagTwo = false;
	private boolean flagThree = false;
	private boolean flagFour = false;
	private List<String> items;
	private Context context;
	/**
	 * Stays 0 until setSelectedId is called, so before that only a stored viewId of 0 can match.
	 */
	private int selectedId;
	
	public SortPopupAdapter(Context context, List<String> items) {
		this.context = context;
		this.items = items;
	}
	public void setSelectedId(int selectedId) {
        this.selectedId = selectedId;
    }
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("CutPasteId") @Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// Both default to -1 when nothing is stored, so no row is highlighted; e.g. stored viewId
		// 3, index 2 and selectedId 3 make row 2 grey with blue text.
		int m = (Integer) SharedPreferencesUtil.get(context, "viewId", new Integer(-1));
		int n = (Integer) SharedPreferencesUtil.get(context, "selectedIndex", new Integer(-1));
		if(convertView == null ){
			convertView = LayoutInflater.from(context).inflate(R.layout.popup_sort_item, null);
		}
		//创建控件对象
		final TextView tv = (TextView) convertView.findViewById(R.id.tv_2);
		final ImageView iv = (ImageView) convertView.findViewById(R.id.iv_2);
		// Colours are always set, so a recycled row does not keep its previous colours.
		if(m==selectedId && n != -1 && n== position){
			//更改颜色
			convertView.setBackgroundColor(context.getResources().getColor(R.color.cGray));
			tv.setTextColor(context.getResources().getColor(R.color.cBlue));
		}else{
			convertView.setBackgroundColor(context.getResources().getColor(R.color.cWhite));
			tv.setTextColor(context.getResources().getColor(R.color.cBlack));
		}
		// The icon is hidden on every row, selected or not.
		iv.setVisibility(View.INVISIBLE);
		//设置控件的文本
		tv.setText(items.get(position));
		return convertView;
	}

}
