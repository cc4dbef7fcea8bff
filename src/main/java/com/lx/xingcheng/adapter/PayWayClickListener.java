/*
 * Handles a tap on a payment row's check icon: for iconCheck it draws the checked image and tags
 * the view "1", then for any view it reports the fixed row position to the adapter's
 * OnItemCheckListener.
 */
package com.lx.xingcheng.adapter;

import android.view.View;
import android.widget.ImageView;

import com.lx.xingcheng.R;

class PayWayClickListener implements View.OnClickListener {

	private final int position;
	final PayWayAdapter adapter;
	
	PayWayClickListener(PayWayAdapter adapter,int position){
		this.adapter = adapter;
		this.position = position;
		
	}

	@Override
	public void onClick(View v) {
		ImageView iconCheck = (ImageView)v;
		switch(v.getId()){
			case R.id.iconCheck:
				iconCheck.setImageDrawable(adapter.context.getResources().getDrawable(R.drawable.checked));  
				iconCheck.setTag("1");
				break;
			default:
				break;
		}
		adapter.listener.onItemChecked(position);

	}

}
