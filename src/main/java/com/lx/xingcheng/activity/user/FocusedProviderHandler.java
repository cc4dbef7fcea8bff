/*
 * Applies the results of loading and unfollowing followed providers to AttentionServerFragment,
 * choosing the action by msg.what. FocusedProviderLoadCallback sends four of the codes: 1 when the
 * list was filled, 6 when it is empty, 2 with error text in msg.obj, and 3 when the request fails.
 * Codes 4 and 5 report the outcome of an unfollow. For each message the handler fetches the
 * fragment from the static weak reference AttentionServerFragment.instance, and drops the message
 * once that reference is cleared.
 */
package com.lx.xingcheng.activity.user;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * 获取关注服务机构的列表后的回调
 */

class FocusedProviderHandler extends Handler {
    AttentionServerFragment fragment;

    @Override
    public void handleMessage(Message msg) {
        // Returning here drops any message that arrives after the fragment is gone, so none of its
        // views are touched.
        if (AttentionServerFragment.instance.get() == null) return;
        fragment = AttentionServerFragment.instance.get();
        switch (msg.what) {
            case 1:
                fragment.serverLayout.setVisibility(View.VISIBLE);
                fragment.noServerLayout.setVisibility(View.GONE);
                fragment.dismissLoading();
                fragment.serverAdapter.notifyDataSetChanged();
                break;
            case 2:
                fragment.dismissLoading();
                String error = (String) msg.obj;
                fragment.showToast(error);
                fragment.serverLayout.setVisibility(View.GONE);
                fragment.noServerLayout.setVisibility(View.VISIBLE);
                fragment.dismissLoading();
                break;
            case 3:
                fragment.dismissLoading();
                fragment.showToast("");
                fragment.serverLayout.setVisibility(View.GONE);
                fragment.noServerLayout.setVisibility(View.VISIBLE);
                fragment.dismissLoading();
                break;
            case 4:
                fragment.showToast("取消关注成功");
                fragment.serverAdapter.notifyDataSetChanged();
                break;
            case 5:
                // 取消关注失败
                fragment.showToast((String) msg.obj);
                break;
            case 6:
                // 未关注
                fragment.serverLayout.setVisibility(View.GONE);
                fragment.noServerLayout.setVisibility(View.VISIBLE);
                fragment.dismissLoading();
                break;
        }
    }
}
