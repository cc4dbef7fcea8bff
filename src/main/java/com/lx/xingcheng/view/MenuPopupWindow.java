/*
 * Displays a menu popup built from a caller-supplied view, either full-screen at the bottom of the
 * parent or as a short drop-down under it. show sizes and positions the window, then wires every
 * menu row it finds to one shared MenuClickListener, which reports the chosen item to menuListener
 * and dismisses. Dismissal hides the container through MenuDismissListener. setMenuListener must
 * be called before any row is clicked.
 */
package com.lx.xingcheng.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.lx.xingcheng.R;
import com.lx.xingcheng.utils.ScreenUtils;

public class MenuPopupWindow extends PopupWindow {

	private Context context;
	private boolean fullScreen;
	MenuItemListener menuListener;
	private View contentView;
	private LinearLayout container= null;

	/**
	 * A single listener instance serves every row and tells them apart by view id.
	 */
	private View.OnClickListener clickListener = new MenuClickListener(this);

	public MenuPopupWindow (Context context, View contentView, LinearLayout container, boolean fullScreen) {

		// 传入父容器
		this.context = context;
		this.container = container;
		this.contentView = contentView;
		this.fullScreen = fullScreen;
	}

	public void setMenuListener(MenuItemListener menuListener)
	{
		this.menuListener = menuListener;
	}
	public void show(View parent) {
		int screenWidth = ScreenUtils.getScreenWidth(this.context);
		int screenHeight = ScreenUtils.getScreenHeight(this.context);
		if (fullScreen)
		{
			this.setHeight(screenHeight);
		}
		else{
		// Outside full-screen mode the height is a fixed 180 pixels, not scaled by screen density.
		this.setHeight(180);
		}
		this.setWidth(screenWidth);
		this.setContentView(contentView);

		this.setFocusable(true);
		this.setOutsideTouchable(true);

		this.setBackgroundDrawable(new BitmapDrawable() );

		this.setTouchInterceptor(new MenuOutsideTouchListener(this));
		this.setOnDismissListener(new MenuDismissListener(this));
		
		if (fullScreen)
		{
			this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
		}
		else{
			// The drop-down offset comes from the vice_paddingleft dimension, converted to pixels
			// and truncated to int.
			int offsetY = (int) this.context.getResources().getDimension(R.dimen.vice_paddingleft);
			this.showAsDropDown(parent, 0, offsetY);
		}

		// Listeners are attached after showing. Each lookup is null-checked, so layouts that omit
		// some rows still work; ll_1 has no case in MenuClickListener, so clicking it only
		// dismisses the menu.
		LinearLayout ll1 = (LinearLayout)contentView.findViewById(R.id.ll_1);
		if (ll1!=null)
			ll1.setOnClickListener(clickListener);

		LinearLayout checkOwner = (LinearLayout)contentView.findViewById(R.id.checkOwner);
		if (checkOwner!=null)
			checkOwner.setOnClickListener(clickListener);

		LinearLayout sortDesc = (LinearLayout)contentView.findViewById(R.id.sortDesc);
		if (sortDesc!=null)
			sortDesc.setOnClickListener(clickListener);

		LinearLayout collect = (LinearLayout)contentView.findViewById(R.id.collect);
		if (collect!=null)
			collect.setOnClickListener(clickListener);

		LinearLayout complain = (LinearLayout)contentView.findViewById(R.id.complain);
		if (complain!=null)
			complain.setOnClickListener(clickListener);

		LinearLayout share = (LinearLayout)contentView.findViewById(R.id.share);
		if (share!=null)
			share.setOnClickListener(clickListener);

		LinearLayout menu_cancle = (LinearLayout)contentView.findViewById(R.id.menu_cancle);
		if (menu_cancle!=null)
			menu_cancle.setOnClickListener(clickListener);

	}

	public void showContainer ()
	{
		this.container.setVisibility(View.VISIBLE);
	}

	public void hideContainer ()
	{
		this.container.setVisibility(View.INVISIBLE);
	}
}
