/*
 * Click handler that OrderListAdapter sets on the second button of rows shown in state 4.
 */
package com.lx.xingcheng.adapter;

import android.view.View;

class DisagreeRefundListener implements View.OnClickListener{

	@Override
	public void onClick(View v) {

	}
}
