/*
 * Dialog button handler that, whatever button index arrives, tells the activity held by its
 * EditServiceClickListener to update the service with option 2.
 */
package com.lx.xingcheng.activity.service;

import android.content.DialogInterface;

class DialogOptionTwoListener implements DialogInterface.OnClickListener {

    final EditServiceClickListener holder;

    DialogOptionTwoListener(EditServiceClickListener s1)
    {
        holder = s1;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        holder.activity.updateService(2);
    }
}
