/*
 * Caches the child views of one consult-service row, so the adapter can bind data to recycled rows
 * without repeating findViewById calls.
 */
package com.lx.xingcheng.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lx.xingcheng.R;

class ConsultBizViewHolder {
    // item项的小图标
    ImageView iconImage;
    // 上架或下架
    ImageView stateImage;
    // 名称
    TextView nameText;
    // 内容
    TextView contentText;
    // 价格
    TextView priceText;
    // 状态
    TextView stateText;
    // 咨询数
    TextView countText;
    // 价格单位
    TextView priceUnitText;
    // 编辑
    LinearLayout editLayout;
    // 上架或下架
    LinearLayout stateLayout;
    // 分享
    LinearLayout shareLayout;
    // 内容页
    RelativeLayout itemLayout;

    /**
     * Looks up every child by id once from the inflated row. The row layout must contain all
     * twelve ids with matching widget types; otherwise a field stays null and its first use during
     * binding fails, or the cast throws. The three action layouts and the item layout must keep
     * these ids, because the shared click listener switches on them.
     */
    public ConsultBizViewHolder(View rowView) {
        iconImage = ((ImageView) rowView
                .findViewById(R.id.imageView_consultbiz_item_icon));
        stateImage = ((ImageView) rowView
                .findViewById(R.id.imageView_consultbiz_state));
        nameText = ((TextView) rowView
                .findViewById(R.id.textView_consultbiz_name));
        contentText = ((TextView) rowView
                .findViewById(R.id.textView_consultbiz_content));
        priceText = ((TextView) rowView
                .findViewById(R.id.textView_consultbiz_price));
        stateText = ((TextView) rowView
                .findViewById(R.id.textView_consultbiz_state));
        countText = ((TextView) rowView
                .findViewById(R.id.textView_consultbiz_count));
        priceUnitText = ((TextView) rowView
                .findViewById(R.id.textView_consultbiz_priceunit));
        editLayout = ((LinearLayout) rowView
                .findViewById(R.id.linearlayout_consultbiz_edit));
        stateLayout = ((LinearLayout) rowView
                .findViewById(R.id.linearlayout_consultbiz_state));
        shareLayout = ((LinearLayout) rowView
                .findViewById(R.id.linearlayout_consultbiz_share));
        itemLayout = (RelativeLayout) rowView.findViewById(R.id.relativelayout);
    }
}
