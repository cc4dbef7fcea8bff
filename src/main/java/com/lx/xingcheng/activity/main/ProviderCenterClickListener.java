/*
 * Handles taps in ProviderCenterFragment. The clock icon switches MainActivity to tab 3, and each
 * service-center row starts its own activity. Every launch first stores the new Intent in the
 * fragment's package-visible intent field, so that field holds the most recently started intent.
 * Any other id does nothing. This includes the avatar, which the fragment also wires to this
 * listener.
 */
package com.lx.xingcheng.activity.main;

import android.content.Intent;
import android.view.View;

import com.lx.xingcheng.R;
import com.lx.xingcheng.activity.auditing.Audtingmain;
import com.lx.xingcheng.activity.privatedoctor.ProviderDoctorActivity;
import com.lx.xingcheng.activity.provider.ProviderBiographicalDataActivity;
import com.lx.xingcheng.activity.provider.ProviderServiceSupportActivity;
import com.lx.xingcheng.activity.service.ConsultBizActivity;
import com.lx.xingcheng.activity.service.ServiceBizActivity;

class ProviderCenterClickListener implements View.OnClickListener {
    final ProviderCenterFragment fragment;

    ProviderCenterClickListener(ProviderCenterFragment providerCenterFragment) {
        this.fragment = providerCenterFragment;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The cast requires the fragment to be hosted by MainActivity, or it throws
            // ClassCastException. Index 3 is one that MainTabClickListener never passes to
            // highlightTab.
            case R.id.imageView_servicecenter_clock:
                ((MainActivity) this.fragment.getActivity()).selectTab(3);
                return;
            case R.id.relativelayout_beservicer_customerbiz:
                // The fragment starts the activity itself, so it runs with the fragment's host as
                // the launching context.
                this.fragment.intent = new Intent(this.fragment.getActivity(), ProviderDoctorActivity.class);
                this.fragment.startActivity(this.fragment.intent);
                return;
            case R.id.relativelayout_beservicer_consultbiz:
                this.fragment.intent = new Intent(this.fragment.getActivity(), ConsultBizActivity.class);
                this.fragment.startActivity(this.fragment.intent);
                return;
            case R.id.relativelayout_beservicer_servicebiz:
                this.fragment.intent = new Intent(this.fragment.getActivity(), ServiceBizActivity.class);
                this.fragment.startActivity(this.fragment.intent);
                return;
            case R.id.relativelayout_beservicer_qualification:
                // The qualification row leads to Audtingmain in the auditing package.
                this.fragment.intent = new Intent(this.fragment.getActivity(), Audtingmain.class);
                this.fragment.startActivity(this.fragment.intent);
                return;
            case R.id.relativelayout_beservicer_lvli:
                this.fragment.intent = new Intent(this.fragment.getActivity(), ProviderBiographicalDataActivity.class);
                this.fragment.startActivity(this.fragment.intent);
                return;
            case R.id.relativelayout_beservicer_service_support:
                this.fragment.intent = new Intent(this.fragment.getActivity(), ProviderServiceSupportActivity.class);
                this.fragment.startActivity(this.fragment.intent);
                return;
            // The avatar's id, imageView_beservicer_icon, falls through to here.
            default:
                return;
        }
    }
}
