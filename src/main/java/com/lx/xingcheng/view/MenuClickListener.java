/*
 * Routes a click on a menu row to the owner's menuListener with the matching MenuItemListener
 * constant; unknown ids report nothing. owner.menuListener is dereferenced without a null check.
 */
package com.lx.xingcheng.view;

import android.view.View;

import com.lx.xingcheng.R;

class MenuClickListener implements View.OnClickListener {
	final MenuPopupWindow owner;
	
	MenuClickListener (MenuPopupWindow menuPopupWindow)
	{
		this.owner = menuPopupWindow;
	}

	@Override
	public void onClick(View v) {
		
		switch(v.getId())
		{
		    case R.id.checkOwner:
		    	owner.menuListener.onMenuItemSelected(MenuItemListener.CHECK_OWNER);
		        break;  
		    case R.id.sortDesc:
		    	owner.menuListener.onMenuItemSelected(MenuItemListener.SORT_DESC);
		        break;  
		    case R.id.collect:
		    	owner.menuListener.onMenuItemSelected(MenuItemListener.COLLECT);
		        break;  
		    case R.id.complain:
		    	owner.menuListener.onMenuItemSelected(MenuItemListener.COMPLAIN);
		        break;
		    case R.id.share:
		    	owner.menuListener.onMenuItemSelected(MenuItemListener.SHARE);
		        break;
		    case R.id.menu_cancle:
		    	owner.menuListener.onMenuItemSelected(MenuItemListener.CANCLE);
		        break;
		    default:  
		        break;  
		}
		
		// Dismissal runs on every click, including the default case, so clicking any wired view
		// closes the menu.
		owner.dismiss();
	}

}
