/*
 * Handles a tap on the first list when the popup shows Bundle entries. It stores the index as
 * selectedIndex_p, resets selectedIndex_c, highlights the row and asks queryChildren for that
 * entry's children. A childless entry is reported at once and the popup closes. Otherwise the
 * children, headed by a synthetic entry, go into dialog.subClassAdapter on the second list, where
 * BundleItemClickListener handles the taps.
 */
package com.lx.xingcheng.view;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.lx.xingcheng.R;
import com.lx.xingcheng.adapter.SubClassAdapter;
import com.lx.xingcheng.utils.SharedPreferencesUtil;

import java.util.List;

class ParentItemClickListener
  implements AdapterView.OnItemClickListener
{
  final AddressPopupWindow dialog;
  private final int viewId;
  private final int parentId;
  private final ListView listView;

  ParentItemClickListener(AddressPopupWindow dialog, int viewId, int parentId, ListView listView)
  {
    this.dialog = dialog;
    this.viewId = viewId;
    this.parentId = parentId;
    this.listView = listView;
  }

  @Override
  public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
  {
    SharedPreferencesUtil.put(this.dialog.context, "viewId", Integer.valueOf(this.viewId));
    SharedPreferencesUtil.put(this.dialog.context, "selectedIndex_p", Integer.valueOf(position));
    SharedPreferencesUtil.put(this.dialog.context, "selectedIndex_c", Integer.valueOf(-1));
    this.dialog.classAdapter.notifyDataSetChanged();
    view.setBackgroundColor(this.dialog.context.getResources().getColor(R.color.cGray));
    TextView textView = (TextView)view.findViewById(R.id.tv_2);
    textView.setTextColor(this.dialog.context.getResources().getColor(R.color.cBlue));
    // The returned list is changed below by inserting at index 0, so it must be mutable.
    List<Bundle> children = this.dialog.queryChildren(position, this.dialog.classes, this.parentId);
    Bundle selected;
    Bundle allItem;
    if (children.size() == 0)
    {
      selected = (Bundle)this.dialog.classAdapter.getItem(position);
      this.dialog.listener.onValueSelected(selected);
      if (this.dialog != null)
        this.dialog.dismiss();
      return;
    }
    // An "all" entry heads the child list
    allItem = new Bundle();
    // Id -1 is the marker BundleItemClickListener tests to map this entry back to the parent at
    // selectedIndex_p.
    allItem.putInt("id", -1);
    allItem.putInt("parent_id", 0);
    allItem.putString("name", "全部");
    // After insertion, real children start at position 1, one later than in the queried list.
    children.add(0, allItem);
    this.dialog.subClassAdapter = new SubClassAdapter(this.dialog.context, children);
    this.dialog.subClassAdapter.setSelectedIndex(position);
    this.listView.setAdapter(this.dialog.subClassAdapter);
    this.dialog.subClassAdapter.notifyDataSetChanged();
  }
}
