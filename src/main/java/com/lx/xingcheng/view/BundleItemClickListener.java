/*
 * Handles a tap on the AddressPopupWindow's second list. It records the tapped index and
 * highlights the row, then reports the chosen Bundle through the popup's listener and closes the
 * popup. It relies on ParentItemClickListener having filled dialog.subClassAdapter and stored
 * selectedIndex_p first.
 */
package com.lx.xingcheng.view;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lx.xingcheng.R;
import com.lx.xingcheng.utils.SharedPreferencesUtil;

class BundleItemClickListener
  implements AdapterView.OnItemClickListener
{
  final AddressPopupWindow dialog;

  BundleItemClickListener(AddressPopupWindow dialog)
  {
    this.dialog = dialog;
  }

  @Override
  public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
  {
    SharedPreferencesUtil.put(this.dialog.context, "selectedIndex_c", Integer.valueOf(position));
    view.setBackgroundColor(this.dialog.context.getResources().getColor(R.color.cGray));
    TextView textView = (TextView)view.findViewById(R.id.tv_2);
    textView.setTextColor(this.dialog.context.getResources().getColor(R.color.cBlue));

    ImageView icon = (ImageView)view.findViewById(R.id.title_icon);
    icon.setVisibility(View.VISIBLE);
    // Items come from the adapter ParentItemClickListener built, where index 0 is the synthetic
    // entry with id -1.
    Bundle item = (Bundle)this.dialog.subClassAdapter.getItem(position);
    // The "all" entry stands for the selected parent
    if (item.getInt("id") == -1)
    {
      // Falls back to index 0 when no parent index was stored, then swaps in the full parent
      // Bundle from dialog.classes.
      position = ((Integer)SharedPreferencesUtil.get(this.dialog.context, "selectedIndex_p", Integer.valueOf(0))).intValue();
      item = this.dialog.classes.get(position);
    }
    this.dialog.listener.onValueSelected(item);
    if (this.dialog != null)
      this.dialog.dismiss();
  }
}
