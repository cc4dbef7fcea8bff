/*
 * Handles a tap on a plain list of values. It stores the index under selectedIndex and resets
 * selectedIndex_c, then reports the item's toString() text and dismisses the popup.
 */
package com.lx.xingcheng.view;

import android.view.View;
import android.widget.AdapterView;

import com.lx.xingcheng.utils.SharedPreferencesUtil;

class StringItemClickListener
  implements AdapterView.OnItemClickListener
{
  final AddressPopupWindow dialog;
  private final int viewId;

  StringItemClickListener(AddressPopupWindow dialog, int viewId)
  {
    this.dialog = dialog;
    this.viewId = viewId;
  }

  @Override
  public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
  {
    SharedPreferencesUtil.put(this.dialog.context, "viewId", Integer.valueOf(this.viewId));
    SharedPreferencesUtil.put(this.dialog.context, "selectedIndex", Integer.valueOf(position));
    SharedPreferencesUtil.put(this.dialog.context, "selectedIndex_c", Integer.valueOf(-1));
    // The item is passed on as a String, not as the adapter's original object.
    Object value = this.dialog.popupAdapter.getItem(position).toString();
    this.dialog.listener.onValueSelected(value);
    if (this.dialog != null)
      this.dialog.dismiss();
  }
}
