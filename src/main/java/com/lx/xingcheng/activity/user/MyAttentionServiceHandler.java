/*
 * Applies results for the followed-services list to MyAttentionServiceFragment, choosing the
 * action by msg.what. Code 1 shows the list and refreshes the adapter, and code 6 shows the
 * empty-state layout. Code 2 toasts the error text from msg.obj and code 3 shows a fixed toast;
 * both also fall back to the empty layout. Codes 4 and 5 report unfollow results and leave the
 * loading indicator alone, while every other case dismisses it.
 */
package com.lx.xingcheng.activity.user;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class MyAttentionServiceHandler extends Handler {
    MyAttentionServiceFragment fragment;

    @Override
    public void handleMessage(Message msg) {
        // Drops the message once the weak reference is cleared, so no views of a destroyed
        // fragment are touched.
        if (MyAttentionServiceFragment.fragmentRef.get() == null) return;
        fragment = MyAttentionServiceFragment.fragmentRef.get();
        switch (msg.what) {
            case 1:
                fragment.noServiceLayout.setVisibility(View.GONE);
                fragment.serviceLayout.setVisibility(View.VISIBLE);
                fragment.dismissLoading();
                fragment.adapter.notifyDataSetChanged();
                break;
            case 2:
                fragment.dismissLoading();
                String error = (String) msg.obj;
                fragment.showToast(error);
                fragment.serviceLayout.setVisibility(View.GONE);
                fragment.noServiceLayout.setVisibility(View.VISIBLE);
                fragment.dismissLoading();
                break;
            case 3:
                fragment.dismissLoading();
                fragment.showToast("");
                fragment.serviceLayout.setVisibility(View.GONE);
                fragment.noServiceLayout.setVisibility(View.VISIBLE);
                fragment.dismissLoading();
                break;
            case 4:
                fragment.showToast("取消关注成功");
                fragment.adapter.notifyDataSetChanged();
                break;
            case 5:
                // 取消关注失败
                fragment.showToast((String) msg.obj);
                break;
            case 6:
                // 未关注
                fragment.serviceLayout.setVisibility(View.GONE);
                fragment.noServiceLayout.setVisibility(View.VISIBLE);
                fragment.dismissLoading();
                break;
        }
    }
}
