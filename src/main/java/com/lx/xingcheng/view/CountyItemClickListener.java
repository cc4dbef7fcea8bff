/*
 * Handles a tap on the second list after a city with children was chosen. It stores the index as
 * selectedIndex_c, highlights the row and shows its icon, then reports the YCity from
 * dialog.areaAdapter and dismisses the popup.
 */
package com.lx.xingcheng.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lx.xingcheng.R;
import com.lx.xingcheng.entity.YCity;
import com.lx.xingcheng.utils.SharedPreferencesUtil;

class CountyItemClickListener
  implements AdapterView.OnItemClickListener
{
  final AddressPopupWindow dialog;

  CountyItemClickListener(AddressPopupWindow dialog)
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
    // dialog.areaAdapter must have been set by CityItemClickListener before this list can be
    // tapped.
    YCity city = (YCity)this.dialog.areaAdapter.getItem(position);
    this.dialog.listener.onValueSelected(city);
    if (this.dialog != null)
      this.dialog.dismiss();
  }
}
