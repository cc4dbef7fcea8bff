/*
 * Routes taps on the provider center screen to the screens they open, keyed by the tapped view's
 * id. Each navigation case builds an Intent into the activity's shared intent field and starts it,
 * while the return button finishes the activity instead. Ids not listed fall to the empty default
 * and are ignored.
 */
package com.lx.xingcheng.activity.provider;

import android.content.Intent;
import android.view.View;

import com.lx.xingcheng.R;
import com.lx.xingcheng.activity.auditing.Audtingmain;
import com.lx.xingcheng.activity.privatedoctor.ProviderDoctorActivity;
import com.lx.xingcheng.activity.service.ConsultBizActivity;
import com.lx.xingcheng.activity.service.ServiceBizActivity;

/**
 * @Filename : com.lx.xingcheng.activity.provider.ProviderCenterClickListener
 */
class ProviderCenterClickListener implements View.OnClickListener {
    /**
     * The screen whose views send clicks here; it supplies the context for each Intent and the
     * intent field that every navigation overwrites.
     */
    final ProviderCenterActivity activity;

    ProviderCenterClickListener(ProviderCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Dispatch uses the view id, so one instance can be registered on every row; a view given
        // this listener whose id is not in the switch does nothing.
        switch (v.getId()) {
            case R.id.relativelayout_beservicer_qualification:
                activity.intent = new Intent(activity, Audtingmain.class);
                activity.startActivity(activity.intent);
                break;
            case R.id.relativelayout_beservicer_servicebiz:
                activity.intent = new Intent(activity, ServiceBizActivity.class);
                activity.startActivity(activity.intent);
                break;
            case R.id.relativelayout_beservicer_consultbiz:
                activity.intent = new Intent(activity, ConsultBizActivity.class);
                activity.startActivity(activity.intent);
                break;
            case R.id.relativelayout_beservicer_customerbiz:
                activity.intent = new Intent(activity, ProviderDoctorActivity.class);
                activity.startActivity(activity.intent);
                break;
            case R.id.relativelayout_beservicer_lvli:
                activity.intent = new Intent(activity, ProviderBiographicalDataActivity.class);
                activity.startActivity(activity.intent);
                break;
            case R.id.relativelayout_beservicer_service_support:
                activity.intent = new Intent(activity, ProviderServiceSupportActivity.class);
                activity.startActivity(activity.intent);
                break;
            // Finishing closes this screen rather than opening another, so no intent is written in
            // this case.
            case R.id.return_button:
                activity.finish();
                break;
            case R.id.relativelayout1:
                activity.intent = new Intent(activity, ProviderStatueActivity.class);
                activity.startActivity(activity.intent);
                break;
            default:
        }
    }
}
