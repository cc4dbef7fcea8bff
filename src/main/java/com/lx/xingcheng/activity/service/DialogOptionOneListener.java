/*
 * Dialog button handler that, whatever button index arrives, tells the activity held by its
 * EditServiceClickListener to update the service with option 1.
 */
package com.lx.xingcheng.activity.service;

import android.content.DialogInterface;

class DialogOptionOneListener implements DialogInterface.OnClickListener {

    final EditServiceClickListener holder;

    DialogOptionOneListener(EditServiceClickListener s1)
    {
        holder = s1;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        holder.activity.updateService(1);
    }
}
