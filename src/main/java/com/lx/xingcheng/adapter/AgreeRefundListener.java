/*
 * Click handler that OrderListAdapter sets on the first button of rows shown in state 4.
 */
package com.lx.xingcheng.adapter;

import android.view.View;

class AgreeRefundListener implements View.OnClickListener{

	@Override
	public void onClick(View v) {

	}
}
