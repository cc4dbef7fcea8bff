/*
 * Caches the service-part views of one row, stored on the row under the doctor tag id so a
 * recycled row skips findViewById.
 */
package com.lx.xingcheng.activity.privatedoctor;

import android.widget.ImageView;
import android.widget.TextView;

class DoctorViewHolder {
    final ServiceListAdapter adapter;
    
    DoctorViewHolder(ServiceListAdapter adapter){
    	this.adapter = adapter;
    }
    
    ImageView doctorIcon;
    TextView nameView;
    TextView priceView;
    TextView tipView;
    TextView purchaseInfoView;
    
}
