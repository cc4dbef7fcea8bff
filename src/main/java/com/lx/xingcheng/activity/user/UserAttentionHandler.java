/*
 * Applies follow-list results to the fragment reached through UserAttentionCallback.instance.
 * Cases 1 and 6 replace or empty users. Cases 2 and 3 show an error or network notice and switch
 * to the empty layout. Case 4 confirms an unfollow, and case 5 reports a failed unfollow and
 * reloads. Nothing is done once the weak reference is cleared.
 */
package com.lx.xingcheng.activity.user;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.lx.xingcheng.entity.YUser;

import java.util.List;

/**
 * 我的关注--用户 的Handler
 */
class UserAttentionHandler extends Handler {
    /**
     * Overwritten from the weak reference at each message.
     */
    UserAttentionCallback fragment;

    @Override
    @SuppressWarnings("unchecked")
    public void handleMessage(Message msg) {
        if (UserAttentionCallback.instance.get() == null) return;
        fragment = UserAttentionCallback.instance.get();
        switch (msg.what) {
            case 1:
                // 关注的用户列表
                fragment.dismissLoading();
                fragment.users.clear();
                // The unchecked cast needs what 1 to carry a List<YUser>, as
                // UserAttentionLoadCallback sends.
                fragment.users.addAll((List<YUser>) msg.obj);
                fragment.adapter.notifyDataSetChanged();
                fragment.userLayout.setVisibility(View.VISIBLE);
                fragment.noUserLayout.setVisibility(View.GONE);
                break;
            case 2:
                fragment.dismissLoading();
                fragment.showToast((String) msg.obj);
                fragment.userLayout.setVisibility(View.GONE);
                fragment.noUserLayout.setVisibility(View.VISIBLE);
                break;
            case 3:
                fragment.dismissLoading();
                fragment.showToast("网络异常");
                fragment.userLayout.setVisibility(View.GONE);
                fragment.noUserLayout.setVisibility(View.VISIBLE);
                break;
            case 4:
                fragment.showToast("取消关注成功");
                break;
            case 5:
                // 取消关注失败，重新加载列表
                if (msg.obj != null) {
                    fragment.showToast((String) msg.obj);
                } else {
                    fragment.showToast("网络异常");
                }
                // The row was removed locally before the request, so reloading brings the list
                // back in step with the server.
                fragment.loadUsers();
                break;
            case 6:
                // 未关注任何用户
                fragment.dismissLoading();
                fragment.users.clear();
                fragment.adapter.notifyDataSetChanged();
                fragment.userLayout.setVisibility(View.GONE);
                fragment.noUserLayout.setVisibility(View.VISIBLE);
                break;
        }
    }
}
