/*
 * Makes the payment list a single choice. When a row is checked, every row whose icon tag is "1"
 * is cleared, and then only the row at the given position is marked.
 */
package com.lx.xingcheng.activity.order;

import android.widget.ImageView;

import com.lx.xingcheng.R;
import com.lx.xingcheng.adapter.OnItemCheckListener;

class PaymentOptionSelectListener implements OnItemCheckListener {

	final OrderConfirmActivity activity;

	PaymentOptionSelectListener(OrderConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemChecked(int position) {

		int optionCount = activity.paymentList.getChildCount();
		for (int i = 0; i < optionCount; i++) {
			ImageView iconCheck = (ImageView) activity.paymentList
					.getChildAt(i).findViewById(R.id.iconCheck);
			// State is read from the tag, not from the image, so each branch updates the drawable
			// and the tag together. Example: checking row 2 while row 0 is checked sets row 0 to
			// "0" and row 2 to "1".
			final String checkIconTag = iconCheck.getTag().toString();
			if ("1".equals(checkIconTag)) {

				iconCheck.setImageDrawable(activity.getResources().getDrawable(
						R.drawable.nocheck));
				iconCheck.setTag("0");
			}
			if (i == position) {
				iconCheck.setImageDrawable(activity.getResources().getDrawable(
						R.drawable.checked));
				iconCheck.setTag("1");
			}

		}

	}

}
