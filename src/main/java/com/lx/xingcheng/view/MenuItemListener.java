/*
 * Callback for menu popup choices; the constants 32 to 37 are the item ids that MenuClickListener
 * passes to onMenuItemSelected.
 */
package com.lx.xingcheng.view;

public interface MenuItemListener {

	public final static int CHECK_OWNER = 32;
	public final static int SORT_DESC = 33;
	public final static int COLLECT = 34;
	public final static int COMPLAIN = 35;
	public final static int CANCLE = 36;
	public final static int SHARE = 37;

	void onMenuItemSelected (int itemId);
}
