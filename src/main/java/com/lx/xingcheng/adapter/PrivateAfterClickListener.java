/*
 * Routes clicks from after-sale rows by view id: the cancel button opens the cancel dialog for the
 * tagged row, and the phone icon calls that row's number; the tag is the Integer position set in
 * getItemView.
 */
package com.lx.xingcheng.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.lx.xingcheng.R;

class PrivateAfterClickListener implements View.OnClickListener {
	private final PrivateAfterAdapter adapter;


	PrivateAfterClickListener(final PrivateAfterAdapter adapter) {
		this.adapter = adapter;

	}

	@Override
	public void onClick(final View view) {
		switch (view.getId()) {
			case R.id.button_privateafter_item_comment:
				this.adapter.clickedPosition = (Integer) view.getTag();
				this.adapter.showCancelDialog(this.adapter.clickedPosition);
				break;
			case R.id.imageView_privateafter_item_phone: 
				this.adapter.clickedPosition = (Integer) view.getTag();
				this.adapter.current = this.adapter.items.get(this.adapter.clickedPosition);
                // ACTION_CALL dials at once instead of opening the dialer, which needs the
                // CALL_PHONE permission.
                Intent intent = new Intent(Intent.ACTION_CALL,Uri.parse("tel:"+this.adapter.current.getMyphone()));
                this.adapter.context.startActivity(intent);
				break;
			
			
		}
	}
}
