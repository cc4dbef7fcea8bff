/*
 * Keeps the price field of EditServiceActivity in step with a free check box. Checking it sets
 * isFree to 1, saves the typed price in presentPrice, then locks the field at 0.0. Unchecking it
 * sets isFree to -1, puts presentPrice back in the field and unlocks it.
 */
package com.lx.xingcheng.activity.service;

import android.widget.CompoundButton;

class PriceCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final EditServiceActivity activity;

    PriceCheckedListener(EditServiceActivity serviceactivity)
    {
        activity = serviceactivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if(isChecked){//如果该免费复选框被选中
            activity.isFree = 1;
            // With a blank field, presentPrice keeps its earlier value. For example, typing 12.5
            // and then checking stores 12.5 and shows 0.0.
            if (!activity.newPriceEdit.getText().toString().trim().equals("")){
                try {
                    activity.presentPrice = Double.parseDouble(activity.newPriceEdit.getText().toString().trim());
                } catch (NumberFormatException e) {
                    // Unparseable text also keeps the earlier presentPrice.
                }
            }
            // This must come after the parse. Otherwise the field would already read 0.0, and that
            // would be saved as presentPrice.
            activity.newPriceEdit.setText("0.0");
            activity.newPriceEdit.setEnabled(false);//不允许文本框修改价格
        }
        else{
            activity.isFree = -1;
            // Concatenating the double prints Java's double form, so a stored 12 comes back as
            // 12.0.
            activity.newPriceEdit.setText(activity.presentPrice+"");
            activity.newPriceEdit.setEnabled(true);
        }
    }
}
