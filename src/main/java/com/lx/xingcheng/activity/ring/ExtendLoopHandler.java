/*
 * Applies the outcome of ExtendLoopFetchTask on the handler's thread. While the fragment is still
 * reachable, each message dismisses loading, and code 1 also builds a new adapter over
 * fragment.loops.
 */
package com.lx.xingcheng.activity.ring;

import android.os.Handler;
import android.os.Message;

import com.lx.xingcheng.adapter.LoopListAdapter;

class ExtendLoopHandler extends Handler {

    ReferrerFragment fragment;

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (ReferrerFragment.fragmentRef.get() != null) {
            fragment = ReferrerFragment.fragmentRef.get();
            fragment.dismissLoading();
            switch (msg.what) {
                case 1:
                    fragment.adapter = new LoopListAdapter(fragment.loops, fragment.getActivity());
                    fragment.listView.setAdapter(fragment.adapter);
                    break;
                // Codes 2 and 3 leave the list as it was.
                default:
                    break;
            }
        }
    }
}
