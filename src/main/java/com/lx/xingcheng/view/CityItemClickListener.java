/*
 * Handles a tap on the first-level city list in AddressPopupWindow. It stores the tapped index in
 * shared preferences, highlights the row and looks up the city's children with queryCities. A city
 * without children is reported through the popup's listener and the popup closes. Otherwise the
 * children are loaded into the second ListView as dialog.areaAdapter, which
 * CountyItemClickListener later reads.
 */
package com.lx.xingcheng.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.lx.xingcheng.R;
import com.lx.xingcheng.adapter.CityAdapter;
import com.lx.xingcheng.entity.YCity;
import com.lx.xingcheng.utils.SharedPreferencesUtil;

import java.util.List;

class CityItemClickListener implements AdapterView.OnItemClickListener
{
    final AddressPopupWindow dialog;
    private final int viewId;
    private final ListView listView;

    CityItemClickListener(AddressPopupWindow dialog, int viewId, ListView listView)
    {
        this.dialog = dialog;
        this.viewId = viewId;
        this.listView = listView;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
    {
        SharedPreferencesUtil.put(dialog.context, "viewId", Integer.valueOf(viewId));
        SharedPreferencesUtil.put(dialog.context, "selectedIndex_p", Integer.valueOf(position));
        // Writing -1 for selectedIndex_c drops any child choice made under a previously tapped
        // city.
        SharedPreferencesUtil.put(dialog.context, "selectedIndex_c", Integer.valueOf(-1));
        this.dialog.cityAdapter.notifyDataSetChanged();
        view.setBackgroundColor(this.dialog.context.getResources().getColor(R.color.cGray));
        TextView textView = (TextView)view.findViewById(R.id.tv_2);
        textView.setTextColor(this.dialog.context.getResources().getColor(R.color.cBlue));
        YCity city = this.dialog.cities.get(position);
        List<YCity> cities = this.dialog.queryCities(city.getId());
        // Null and empty results are treated alike: the city is a leaf and is itself the selected
        // value.
        if ((cities == null) || (cities.size() == 0))
        {
            city = (YCity)this.dialog.cityAdapter.getItem(position);
            this.dialog.listener.onValueSelected(city);
            if (this.dialog != null)
                this.dialog.dismiss();
        }
        else
        {
            // A new adapter is built on each tap, so the second list shows only the tapped city's
            // children.
            this.dialog.areaAdapter = new CityAdapter(this.dialog.context, cities);
            this.dialog.areaAdapter.setSelectedIndex(position);
            this.listView.setAdapter(this.dialog.areaAdapter);
            this.dialog.areaAdapter.notifyDataSetChanged();
        }
    }
}
