/*
 * Keeps one payment option checked in the order-confirm list. Each row's iconCheck carries the tag
 * "1" when checked and "0" otherwise. On a check, every checked row is reset to the nocheck image,
 * and then the row at position gets the checked image.
 */
package com.lx.xingcheng.activity.privatedoctor;

import android.view.View;
import android.widget.ImageView;

import com.lx.xingcheng.R;
import com.lx.xingcheng.adapter.OnItemCheckListener;

class ItemCheckSelector implements OnItemCheckListener {
    final PrivateDoctorOrderConfirmActivity activity;

    ItemCheckSelector(PrivateDoctorOrderConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChecked(int position) {
        // Only rows currently attached to the ListView are visited, and position is compared with
        // the child index. Every visited row's icon must already have a tag, or toString fails.
        int lineCount = activity.paymentList.getChildCount();

        for (int i = 0; i < lineCount; i++) {
            // cancel last selected item
            View mView = activity.paymentList.getChildAt(i);
            ImageView mImageViewLast = (ImageView) mView
                    .findViewById(R.id.iconCheck);
            String check = mImageViewLast.getTag().toString();

            if ("1".equals(check)) {
                mImageViewLast.setImageDrawable(activity
                        .getResources().getDrawable(
                                R.drawable.nocheck));
                mImageViewLast.setTag("0");
            }
            
            if(i == position){
                // select current item
                ImageView currImageView = (ImageView) mView
                        .findViewById(R.id.iconCheck);
                currImageView.setImageDrawable(activity.getResources()
                        .getDrawable(R.drawable.checked));
                currImageView.setTag("1");
            }
        }
    }
}
