/*
 * Sets text and colours on views whose layout holds a TextView with id tv_1 and, for the style
 * methods, a View with id view_1. The static resources field must be assigned before
 * applyDefaultStyle or applyTopBarStyle is called, since both read colours from it.
 */
package com.lx.xingcheng.utils;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lx.xingcheng.R;

import java.util.List;

public class ViewUtils {

	public static Resources resources;
	
	public static void setTextById(View view, String text){
		if (view == null) return;
		
		TextView tvRowTitle = (TextView) view.findViewById(R.id.tv_1);
		if (tvRowTitle != null)
		{
			tvRowTitle.setText(text);
		}
	}
	
	/**
	 * Looks up tv_1 inside the container with the given id, so a page holding several such rows
	 * can target one of them. A missing container or text view is ignored.
	 */
	public static void setTextInContainer(View view,int viewContainerId,String text)
	{
		ViewGroup vg = (ViewGroup) view.findViewById(viewContainerId);
		if (vg != null)
		{
			TextView tv = (TextView) vg.findViewById(R.id.tv_1);
			if (tv != null)
			{
				tv.setText(text);
			}
		}
	}
	
	public static void applyDefaultStyles(List<View> views)
	{
		if (views == null || views.size() <= 0) return ;
		
		for (View view:views)
		{
			applyDefaultStyle(view);
		}
	}
	
	/**
	 * Unlike setTextById, a view lacking tv_1 or view_1 is not skipped here; both children must
	 * exist.
	 */
	public static void applyDefaultStyle(View view)
	{
		if (view == null) return;
		
		TextView tv = (TextView) view.findViewById(R.id.tv_1);
		View vInnerBorder = view.findViewById(R.id.view_1);
		tv.setTextColor(resources.getColor(R.color.cGrayText));
		vInnerBorder.setBackgroundColor(resources.getColor(R.color.cWhite));
	}
	
	public static void applyTopBarStyle(View view)
	{
		if (view == null) return;
		
		TextView tv = (TextView) view.findViewById(R.id.tv_1);
		View vInnerBorder = view.findViewById(R.id.view_1);
		tv.setTextColor(resources.getColor(R.drawable.top_bar));
		vInnerBorder.setBackgroundColor(resources.getColor(R.drawable.top_bar));
	}
}
