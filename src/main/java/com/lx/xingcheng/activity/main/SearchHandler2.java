/*
 * Applies SearchCallback results to SearchActivity, which it finds through its static weak
 * reference. For what 1, arg1 picks the services adapter or the providers adapter. When arg2 is 1,
 * meaning a first page, that adapter is set on the list before it is notified, which also switches
 * the list between the two kinds of result. Otherwise the adapter is only notified. Every handled
 * code ends by dismissing the loading indicator.
 */
package com.lx.xingcheng.activity.main;

import android.os.Handler;
import android.os.Message;

class SearchHandler2 extends Handler {
    SearchActivity activity;

    SearchHandler2() {
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        if(SearchActivity.instance.get() != null) {
            this.activity = SearchActivity.instance.get();
            switch(message.what) {
                case 1:
                    // arg1 values other than 0 and 1 skip the adapter work but still dismiss
                    // loading.
                    switch(message.arg1) {
                        case 0:
                            if(message.arg2 == 1) {
                                this.activity.listView.setAdapter(this.activity.servicesAdapter);
                                this.activity.servicesAdapter.notifyDataSetChanged();
                            } else {
                                this.activity.servicesAdapter.notifyDataSetChanged();
                            }
                            break;
                        case 1:
                            if(message.arg2 == 1) {
                                this.activity.listView.setAdapter(this.activity.providersAdapter);
                                this.activity.providersAdapter.notifyDataSetChanged();
                            } else {
                                this.activity.providersAdapter.notifyDataSetChanged();
                            }
                    }

                    this.activity.dismissLoading();
                    break;
                case 2:
                    this.activity.dismissLoading();
                    break;
                case 3:
                    this.activity.dismissLoading();
            }
        }

    }
}
