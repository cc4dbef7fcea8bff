/*
 * Applies results posted by ServiceListCallback and PrivateServiceCallback to
 * ProviderServiceFragment, found through its static instance reference; if that returns null, the
 * message is dropped. Code 103 shows the service count, rebuilds the list adapter from
 * fragment.services, and shows the empty-list message when there are no services. Code 105 updates
 * both private-service entries from their shelf state. Codes 104 and 106 only dismiss the loading
 * indicator.
 */
package com.lx.xingcheng.activity.provider;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.lx.xingcheng.adapter.ServiceListAdapter;

class ProviderServiceFragmentHandler extends Handler {

    ProviderServiceFragment fragment;

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (ProviderServiceFragment.instance.get() != null) {
            fragment = ProviderServiceFragment.instance.get();

            switch (msg.what) {
                case 103:
                    fragment.dismissLoading();
                    fragment.serviceNumView.setText(fragment.services.size()+"");
                    fragment.servicesAdapter = new ServiceListAdapter(fragment.services, fragment.getActivity());
                    fragment.serviceList.setAdapter(fragment.servicesAdapter);
                    if (fragment.services.size() == 0) {
                        fragment.serviceListMessageView.setVisibility(View.VISIBLE);
                    }
                    
                    break;
                case 104:
                    fragment.dismissLoading();
                    break;
                case 105:
                    fragment.dismissLoading();
                    // An isshelves value of 1 passes false to the update method and any other
                    // value passes true, so 0 gives true.
                    if(fragment.telConsultingService.getIsshelves() == 1){//上架状态
                    	fragment.updateTelConsulting(false);
                    }else{
                    	fragment.updateTelConsulting(true);
                    }
                    if(fragment.privateDoctorService.getIsshelves() == 1){
                    	fragment.updatePrivateDoctor(false);
                    }else{
                    	fragment.updatePrivateDoctor(true);
                    }
                    break;
                case 106:
                    fragment.dismissLoading();
                    break;
            }
        }
    }
}
