/*
 * Caches the customer text views of a row, kept under the user tag id.
 */
package com.lx.xingcheng.activity.privatedoctor;

import android.widget.TextView;

class UserViewHolder {
    final ServiceListAdapter adapter;
    
    UserViewHolder(ServiceListAdapter adapter){
    	this.adapter = adapter;
    }
    
    TextView userNameView;
    TextView userInfoView;
    TextView signatureView;
}
